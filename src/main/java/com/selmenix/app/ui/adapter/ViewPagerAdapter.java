/*
 * Shows banner images in a ViewPager, one CENTER_CROP ImageView built per page and loaded with
 * Glide, reporting page clicks by position to IOnItemClick. setData copies into the adapter's own
 * list, and getItemPosition makes every page rebuild on each refresh.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selmenix.app.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表头部的轮播图（BannerBean），点击回调 IOnItemClick
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<BannerBean> mDataList = new ArrayList<>();
    private IOnItemClick mListener;

    public ViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<? extends BannerBean> data) {
        mDataList.clear();
        if (data != null) {
            // Entries are copied into the adapter's list, so later changes to the caller's list do
            // not reach the pager.
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<BannerBean> getDataList() {
        // Returns the internal list itself, not a copy; editing it without setData or
        // notifyDataSetChanged leaves the pager showing the old pages.
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mDataList.get(position).getImg()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The captured position is fixed for this view's life, which holds because
                    // getItemPosition discards every page on refresh.
                    mListener.OnClick(position);
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        //数据刷新时重建页面
        return POSITION_NONE;
    }

    public void setIOnItemClick(IOnItemClick listener) {
        this.mListener = listener;
    }

    public interface IOnItemClick {
        void OnClick(int position);
    }
}
