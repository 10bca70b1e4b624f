/*
 * Lists a chapter's learning items, choosing each row's icon and label from the item's rtype
 * through LiveDetailIconConvert and reporting clicks with that type to an optional listener. Rows
 * are recycled through a ViewHolder kept in the view tag, and setData swaps the backing list and
 * redraws.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.VideoCourseBean;
import com.selmenix.app.bean.ui.LiveListDetailStatus.LiveDetailIconConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程详情里每一章的学习内容（VR视频、平面视频、潜意识CD、习题、笔记），按内容类型显示图标和名称
 */
public class LiveDetailListViewAdapter extends BaseAdapter {

    private Context context;
    private List<VideoCourseBean> mDatas = new ArrayList<>();
    private IOnItemClickListener mListener;

    public LiveDetailListViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VideoCourseBean> datas) {
        // A null argument becomes an empty list so getCount never sees null; a non-null list is
        // kept by reference, so later outside changes show after the next notifyDataSetChanged.
        mDatas = datas == null ? new ArrayList<VideoCourseBean>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public VideoCourseBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_detail_gridview, parent, false);
            holder = new ViewHolder();
            holder.iconIv = (ImageView) convertView.findViewById(R.id.live_detail_icon_iv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.live_detail_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoCourseBean itemData = getItem(position);
        //内容类型：1 VR视频 2 平面视频 3 潜意识CD 6 课程习题 7 课程笔记
        final int type = itemData.getRtype();
        Integer iconRes = LiveDetailIconConvert.getIcon(type);
        // Clearing the drawable when no icon is mapped keeps a recycled row from showing the
        // previous item's icon.
        if (iconRes != null) {
            holder.iconIv.setImageResource(iconRes);
        } else {
            holder.iconIv.setImageDrawable(null);
        }
        String title = LiveDetailIconConvert.getTitle(type);
        // The converter's fixed label wins; the item's own title is used only when no label is
        // mapped for this type.
        holder.titleTv.setText(title != null ? title : itemData.getTitle());
        // The listener is replaced on every bind so a recycled row reports its current item and
        // type, and mListener is read at click time so it can be set after binding.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.IOnClickListener(type, itemData);
                }
            }
        });
        return convertView;
    }

    public void setIOnItemClickListener(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface IOnItemClickListener {
        void IOnClickListener(int type, VideoCourseBean itemData);
    }

    private static class ViewHolder {
        ImageView iconIv;
        TextView titleTv;
    }
}
