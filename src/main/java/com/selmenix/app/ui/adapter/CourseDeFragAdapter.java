/*
 * Grid adapter for the resources of one course chapter. setData replaces the list and refreshes
 * the grid. getView reuses rows through a ViewHolder kept in each view's tag, and picks the icon
 * and label from the item's rtype through LiveDetailIconConvert. It forwards clicks, with the type
 * and the bean, to the listener set through setIOnItemClickListener.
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
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.ui.LiveListDetailStatus.LiveDetailIconConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录里一个章节的资源格子：VR视频、平面视频、潜意识CD、课程习题、课程笔记
 */
public class CourseDeFragAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The adapter's own list. setData clears and refills it instead of keeping the caller's list,
     * so later changes to that list do not reach the grid.
     */
    private List<CommonPartBean> mDatas = new ArrayList<>();
    private IOnItemClickListener mListener;

    public CourseDeFragAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CommonPartBean> list) {
        mDatas.clear();
        // A null list leaves the grid empty instead of failing.
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CommonPartBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then reused. The holder stored in the tag avoids calling
        // findViewById again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_de_frag, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommonPartBean item = getItem(position);
        // 按资源类型显示图标和名称
        Integer icon = LiveDetailIconConvert.getIcon(item.getRtype());
        // A type with no icon clears the image, so a recycled row does not keep the previous
        // item's icon.
        if (icon != null) {
            holder.typeIv.setImageResource(icon);
        } else {
            holder.typeIv.setImageDrawable(null);
        }
        String title = LiveDetailIconConvert.getTitle(item.getRtype());
        // Types the converter knows get its fixed label, and any other type falls back to the
        // item's own title.
        holder.typeTv.setText(title != null ? title : item.getTitle());
        // A fresh listener is set on every bind, so a click refers to the item now shown at this
        // position, not the one the row held before it was reused.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before a listener is set are ignored.
                if (mListener != null) {
                    mListener.IOnClickListener(item.getRtype(), item);
                }
            }
        });
        return convertView;
    }

    public void setIOnItemClickListener(IOnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback that receives the item's rtype together with the item itself.
     */
    public interface IOnItemClickListener {
        void IOnClickListener(int type, CommonPartBean bean);
    }

    static class ViewHolder {
        ImageView typeIv;
        TextView typeTv;

        ViewHolder(View view) {
            typeIv = (ImageView) view.findViewById(R.id.iv_course_de_frag_type);
            typeTv = (TextView) view.findViewById(R.id.tv_course_de_frag_type);
        }
    }
}
