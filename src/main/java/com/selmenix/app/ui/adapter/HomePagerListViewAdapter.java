/*
 * Lists live titles on the home page, one text row per string in the constructor's list. The list
 * is kept by reference, so changes to it appear after notifyDataSetChanged. Rows are recycled
 * through a ViewHolder stored in each view's tag.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenix.app.R;

import java.util.List;

/**
 * 首页直播列表的 ListView Adapter
 */
public class HomePagerListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mDatas;

    public HomePagerListViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the row is inflated and its title view is found once and cached in the tag.
        // Recycled rows skip both steps.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homepager_livelist, parent, false);
            holder = new ViewHolder();
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_homepager_live_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title is set on every bind, so a recycled row shows the current item and not the one
        // it held before.
        holder.mTvTitle.setText(mDatas.get(position));
        return convertView;
    }

    /**
     * Caches the title view of one inflated row.
     */
    static class ViewHolder {
        TextView mTvTitle;
    }
}
