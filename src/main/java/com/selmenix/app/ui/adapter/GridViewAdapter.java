/*
 * Feeds a grid of day cells from a list of timetable entries. Each cell inflates item_live_course
 * only once and keeps its views in a holder stored as the cell's tag. Each bind marks the cell as
 * selected when the entry's flag is set. It shows the course marker only when hasCourse equals 1
 * and puts the entry's date in the text view. Binding a selected entry also records it as the
 * current selection, so getmCurrentSelectedItem can only return an entry that has been drawn.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.CourseTimeTable;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    /**
     * This is set only inside getView and never cleared, so it holds the last flagged entry that
     * was bound, or null until one is.
     */
    private CourseTimeTable mCurrentSelectedItem;
    private Context mContext;
    private List<CourseTimeTable> mDatas;


    public List<CourseTimeTable> getmDatas() {
        return mDatas;
    }

    public GridViewAdapter(Context context,List<CourseTimeTable> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    public CourseTimeTable getmCurrentSelectedItem() {
        return mCurrentSelectedItem;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid requests no cells.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public CourseTimeTable getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view is inflated and tagged; a recycled view already carries the holder
        // from the pass that created it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_course, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 是否是当前选中日期
        if (mDatas.get(position).isSelected) {
            holder.rlLiveItem.setSelected(true);
            mCurrentSelectedItem = mDatas.get(position);
        } else {
            holder.rlLiveItem.setSelected(false);
        }

        // 是否有课程数据
        if (mDatas.get(position).hasCourse == 1) {
            holder.mFlLiveCourseItemData.setVisibility(View.VISIBLE);
        } else {
            holder.mFlLiveCourseItemData.setVisibility(View.GONE);
        }

        holder.mTvLiveCourseItemData.setText(mDatas.get(position).date);

        return convertView;
    }


    static class ViewHolder {

        @InjectView(R.id.tv_live_course_item_data)
        TextView mTvLiveCourseItemData;
        @InjectView(R.id.fl_live_course_item_data)
        FrameLayout mFlLiveCourseItemData;
        @InjectView(R.id.rl_live_item)
        RelativeLayout rlLiveItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
