/*
 * RecyclerView adapter over a list of strings: each holder inflates item_playdeatil_recycler, and
 * ButterKnife then binds its image and text views. The list is held by reference, so the row count
 * follows its current size.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;

import java.util.List;

public class PlayDetailRecyclerAdapter extends RecyclerView.Adapter<PlayDetailRecyclerAdapter.PlayDetailViewHolder>
{

	/**
	 * 上下文对象
	 */
	private Context mContext;

	/**
	 * 数据集合
	 */
	private List<String> mDatas;

	public PlayDetailRecyclerAdapter(Context context, List<String> datas)
	{
		mContext = context;
		mDatas = datas;
	}

	@Override
	public PlayDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Passing the parent with attachToRoot false applies the parent's layout params but leaves
		// attaching the view to RecyclerView.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_playdeatil_recycler, parent, false);
		return new PlayDetailViewHolder(view);
	}

	@Override
	public void onBindViewHolder(PlayDetailViewHolder holder, int position)
	{

	}

	@Override
	public int getItemCount()
	{
		// A null list yields zero rows instead of throwing.
		return mDatas == null ? 0 : mDatas.size();
	}

	/**
	 * 视图持有者类
	 */
	public static class PlayDetailViewHolder extends RecyclerView.ViewHolder
	{
		/**
		 * Both ids must exist in item_playdeatil_recycler for injection to succeed.
		 */
		@InjectView(R.id.iv_item_playdetail_recycler)
		ImageView mIvItemPlaydetailRecycler;
		@InjectView(R.id.tv_item_playdetail_recycler)
		TextView mTvItemPlaydetailRecycler;

		public PlayDetailViewHolder(View view)
		{
			// After super, ButterKnife.inject fills both annotated fields from view, so they are
			// set once the constructor returns.
			super(view);
			//绑定视图
			ButterKnife.inject(this, view);
		}
	}
}
