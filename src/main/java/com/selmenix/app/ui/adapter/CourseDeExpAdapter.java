/*
 * Turns a CourseBean into an expandable list where each chapter is a group row and all of that
 * chapter's parts sit in one child row holding a five-column grid. setExpData has to run first: it
 * fills parentList in chapter order, fills dataset with each chapter mapped to its parts, then
 * refreshes the view. Group rows show the chapter's number, title and expanded state. The child
 * row trims the parts to one per rtype and hands them to a fresh CourseDeFragAdapter, whose taps
 * come back through IOnChildClickListener with the chapter's id.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.utils.NumberConvertUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.RoundProgressBar;
import com.selmenix.app.widget.myscrollview.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDeExpAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Keyed by chapter. A null value marks a chapter with no parts, which the count, view and
     * selectable checks below treat as having nothing to show.
     */
    private Map<ChapterBean, List<CommonPartBean>> dataset = new HashMap<>();
    /**
     * Holds chapters in the order the course lists them, and group positions index into it.
     */
    private List<ChapterBean> parentList = new ArrayList<>();
    /**
     * Called without a null check, so it must be set before any grid item can be tapped.
     */
    private IOnChildClickListener mListener;
    private CourseBean mDatas;

    public CourseDeExpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all current content, so data and its chapter list must be non-null. Example: three
     * chapters give group positions 0 to 2, with one dataset entry each.
     */
    public void setExpData(CourseBean data) {
        mDatas = data;
        parentList.clear();
        dataset.clear();
        for (int i = 0; i < data.getChapters().size(); i++) {
            parentList.add(data.getChapters().get(i));
            dataset.put(parentList.get(i), parentList.get(i).getParts());
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataset.get(parentList.get(groupPosition)).get(childPosition);
    }


    @Override
    public int getGroupCount() {
        if (dataset == null) {
            Toast.makeText(context, "dataset为空", Toast.LENGTH_SHORT).show();
            return 0;
        }
        // The count comes from the map's size, so it equals parentList's size only while every
        // chapter is a distinct key.
        return dataset.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter whose parts are null gets no child row, and a toast is shown each time the
        // list asks for its count.
        if (dataset.get(parentList.get(groupPosition)) == null) {
            ToastUtil.show(context, "请先购买课程");
            return 0;
        }
        // 每个章节只对应一个GridView
        return 1;
    }

    @Override
    public ChapterBean getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they do not survive a reload through setExpData.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.live_detail_exp_parent_item, null);
        }
        // Row tags are stored under layout ids: the group position, plus -1 in the child slot to
        // mark this view as a header rather than a grid row.
        convertView.setTag(R.layout.live_detail_exp_parent_item, groupPosition);
        convertView.setTag(R.layout.live_detail_exp_child_item, -1);
        ImageView statusIv = (ImageView) convertView.findViewById(R.id.iv_item_livelist_de_course_status);
        statusIv.setVisibility(View.GONE);
        TextView num = (TextView) convertView.findViewById(R.id.tv_item_livelist_de_course_num);
        TextView content = (TextView) convertView.findViewById(R.id.tv_item_livelist_de_course_name);
        TextView tryTv = (TextView) convertView.findViewById(R.id.try_tv);
        RoundProgressBar mProgressBar = (RoundProgressBar) convertView.findViewById(R.id.has_see_rpb);

        mProgressBar.setVisibility(View.GONE);
        if (parentList.size() != 0) {

            // The try label, the open-state arrow and the title reflect the chapter only when it
            // has parts. Otherwise the arrow keeps its collapsed image and the title is blank.
            tryTv.setVisibility(parentList.get(groupPosition).getParts() != null ? View.VISIBLE : View.GONE);
            // The chapter number is 1-based, so group 0 is passed as 1. NumberConvertUtil converts
            // it, and the result is upper-cased and put into the format_num_course string.
            String numCourse = NumberConvertUtil.getNum(groupPosition + 1);
            numCourse = numCourse.toUpperCase();
            num.setText(String.format(context.getString(R.string.format_num_course), numCourse));
            ImageView open = (ImageView) convertView.findViewById(R.id.iv_item_livelist_de_down);
            if (parentList.get(groupPosition).getParts() != null) {
                open.setImageResource(isExpanded ? R.drawable.iocn_bffh : R.drawable.iocn_bffhs);
            } else {
                open.setImageResource(R.drawable.iocn_bffhs);
            }
            if (parentList.get(groupPosition).getParts() != null) {
                content.setText(parentList.get(groupPosition).getTitle());
            } else {
                content.setText("");
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and a new row is inflated on every call, so each bind builds a
        // new grid and adapter.
        convertView = inflater.inflate(R.layout.item_my_gridview, null);
        convertView.setTag(R.layout.live_detail_exp_parent_item, groupPosition);
        convertView.setTag(R.layout.item_my_gridview, childPosition);
        TextView pro = (TextView) convertView.findViewById(R.id.learningPro_tv);
        pro.setVisibility(View.GONE);
        MyGridView gridView = (MyGridView) convertView.findViewById(R.id.exp_gridview);
        List<CommonPartBean> childList = parentList.get(groupPosition).getParts();
        // Trims the chapter's own parts list in place before the grid adapter receives it.
        getChildList(childList);
        gridView.setNumColumns(5);
        CourseDeFragAdapter apater = new CourseDeFragAdapter(context);
        apater.setData(childList);
        gridView.setAdapter(apater);
        apater.setIOnItemClickListener(new CourseDeFragAdapter.IOnItemClickListener() {
            @Override
            public void IOnClickListener(int type, CommonPartBean bean) {
                // Adds the chapter id to the tapped part so the receiver knows which group it came
                // from.
                mListener.IOnClickListener(type, bean, parentList.get(groupPosition).getId());
            }
        });
        return convertView;
    }

    // 每种资源类型只保留第一个
    private void getChildList(List<CommonPartBean> childList) {
        // Null lists are left alone. Keys are the rtype as text, and the first part seen for each
        // rtype wins. Example: rtypes 1, 2, 1, 3 keep the parts at indexes 0, 1 and 3.
        if (childList != null) {
            Map<String, CommonPartBean> arrayMap = new HashMap<>();
            for (int i = 0; i < childList.size(); i++) {
                int key = childList.get(i).getRtype();
                if (!arrayMap.containsKey(key + "")) {
                    arrayMap.put(key + "", childList.get(i));
                }
            }
            // The list is rebuilt from the map, so its new order follows HashMap iteration rather
            // than the original part order.
            childList.clear();
            for (Map.Entry<String, CommonPartBean> bean : arrayMap.entrySet()) {
                childList.add(bean.getValue());
            }

        }

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Agrees with getChildrenCount: only chapters with parts have a selectable child.
        return parentList.get(groupPosition).getParts() != null;
    }

    public void setIOnChildListener(IOnChildClickListener mListener) {
        this.mListener = mListener;
    }

    public interface IOnChildClickListener {
        void IOnClickListener(int itemViewType, CommonPartBean item, String chapterId);
    }
}
