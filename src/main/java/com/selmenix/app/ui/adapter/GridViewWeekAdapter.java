/*
 * Shows the week labels as a grid, one text cell per string in the list given to the constructor.
 * The list is held by reference, not copied, so changes to it appear after notifyDataSetChanged.
 * Cells are reused through a ViewHolder kept in each view's tag.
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
 * 直播课表一周的星期栏（DateUtils.get7week()：从今天开始的7天对应的星期）
 */
public class GridViewWeekAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mDatas;

    public GridViewWeekAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws nothing instead of failing.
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
        // The first time, the cell is inflated and its text view cached in the tag. Later calls
        // with a recycled view skip both steps.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_course_week, parent, false);
            holder = new ViewHolder();
            holder.mTvWeek = (TextView) convertView.findViewById(R.id.tv_live_course_item_week);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, so a reused cell never shows its old label.
        holder.mTvWeek.setText(mDatas.get(position));
        return convertView;
    }

    /**
     * Holds the text view, which is found once per inflated cell.
     */
    static class ViewHolder {
        TextView mTvWeek;
    }
}
