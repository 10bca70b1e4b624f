/*
 * Builds an expandable list of course lessons: each group row shows a lesson's number, status,
 * progress ring and chapter title. setExpData copies the result's learnings into parentList and
 * maps each learning to its chapter parts. Each group then has one child row. While the lesson's
 * unlockIn value is zero or more, that child shows an unlock countdown; once it is negative, the
 * child shows a five-column grid of parts. Grid clicks pass through LiveDetailListViewAdapter to
 * the IOnChildClickListener, together with the lesson state and the chapter id.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenix.app.R;
import com.selmenix.app.bean.VideoCourseBean;
import com.selmenix.app.bean.net.MyCourseDetailBean;
import com.selmenix.app.bean.ui.LiveListDetailStatus.LiveDetailIconConvert;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.NumberConvertUtil;
import com.selmenix.app.widget.RoundProgressBar;
import com.selmenix.app.widget.myscrollview.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDetailExpListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private MyCourseDetailBean.ResultBean mDatas;
    /**
     * Maps each learning object to its chapter's parts list. Because it is keyed by the object,
     * learnings that compare equal collapse into a single entry, and that changes getGroupCount.
     */
    private Map<MyCourseDetailBean.ResultBean.LearningsBean, List<VideoCourseBean>> dataset = new HashMap<>();
    /**
     * Keeps the learnings in server order, so a group position maps to its learning.
     */
    private List<MyCourseDetailBean.ResultBean.LearningsBean> parentList = new ArrayList<>();
    private IOnChildClickListener mListener;

    public LiveDetailExpListViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Needs a non-null result and learnings list, and a non-null chapter for every learning,
     * because the loop reads getChapter().getParts() on each one.
     */
    public void setExpData(MyCourseDetailBean.ResultBean mDatas) {
        this.mDatas = mDatas;
        // Both collections are cleared first so that a second call replaces the groups instead of
        // adding to them.
        parentList.clear();
        dataset.clear();
        for (int i = 0; i < mDatas.getLearnings().size(); i++) {
            parentList.add(mDatas.getLearnings().get(i));
            dataset.put(parentList.get(i), parentList.get(i).getChapter().getParts());
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int parentPos, int childPos) {
        return dataset.get(parentList.get(parentPos)).get(childPos);
    }

    @Override
    public int getGroupCount() {
        int count = 0;
        if (dataset == null) {
            Toast.makeText(context, "dataset为空", Toast.LENGTH_SHORT).show();
        } else {
            // The group count is the number of map entries, which matches parentList.size() only
            // while every learning is a distinct key.
            count = dataset.size();
        }
        return count;
    }

    @Override
    public int getChildrenCount(int parentPos) {
        int count = 0;
        if (dataset.get(parentList.get(parentPos)) == null) {
            Toast.makeText(context, "\" + parentList[parentPos] + \" + 数据为空", Toast.LENGTH_SHORT).show();
        } else {
            // A group always has exactly one child, whatever its part count. For example, 12 parts
            // still give one grid child.
            count = 1;
        }
        return count;
    }

    @Override
    public MyCourseDetailBean.ResultBean.LearningsBean getGroup(int parentPos) {
        return parentList.get(parentPos);
    }

    @Override
    public long getGroupId(int parentPos) {
        // The ids are plain positions and change when data changes, which is why hasStableIds
        // returns false.
        return parentPos;
    }

    @Override
    public long getChildId(int parentPos, int childPos) {
        return childPos;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int parentPos, boolean isExpanded, View view, ViewGroup arg) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.live_detail_exp_parent_item, null);
        }
        // The group row is tagged with its position under the parent layout id, and with -1 under
        // the child layout id, so code that reads these tags can tell a group row from a child
        // row.
        view.setTag(R.layout.live_detail_exp_parent_item, parentPos);
        view.setTag(R.layout.live_detail_exp_child_item, -1);
        TextView statusTv = (TextView) view.findViewById(R.id.tv_item_livelist_de_course_status);
        TextView text = (TextView) view.findViewById(R.id.tv_item_livelist_de_course_num);
        TextView contentTv = (TextView) view.findViewById(R.id.tv_item_livelist_de_course_name);
        RoundProgressBar rounProBar = (RoundProgressBar) view.findViewById(R.id.has_see_rpb);
        rounProBar.setStyle(1);
        ImageView statusIconIv = (ImageView) view.findViewById(R.id.iv_item_livelist_de_course_status);
        if (parentList.size() != 0) {
            rounProBar.setProgress(parentList.get(parentPos).getProgress());
            // The lesson number comes from position plus one, so the first group formats
            // getNum(1). The result is uppercased before it goes into format_num_course.
            String numCourse = NumberConvertUtil.getNum(parentPos + 1);
            numCourse = numCourse.toUpperCase();
            text.setText(String.format(context.getString(R.string.format_num_course), numCourse));
            ImageView arrowDown = (ImageView) view.findViewById(R.id.iv_item_livelist_de_down);
            arrowDown.setImageResource(isExpanded ? R.drawable.iocn_bffh : R.drawable.iocn_bffhs);
            statusTv.setText(LiveDetailIconConvert.getStatusTitle(parentList.get(parentPos).getState()));
            // State 3 is shown in light blue; every other state uses the normal grey.
            if (parentList.get(parentPos).getState() == 3) {
                statusTv.setTextColor(context.getResources().getColor(R.color.light_blue));
            } else {
                statusTv.setTextColor(context.getResources().getColor(R.color.grey_text_color_normal));
            }
            String unlockHour = DateUtil.formatSecond(Long.parseLong("" + parentList.get(parentPos).getUnlockIn()), true);
            // While unlockIn is zero or more and formats to non-empty text, the unlock countdown
            // replaces the status title set above.
            if (!TextUtils.isEmpty(unlockHour) && parentList.get(parentPos).getUnlockIn() >= 0) {
                statusTv.setText(String.format(context.getString(R.string.unlock_after_hours), unlockHour));
            }
            // A lesson without a chapter shows an empty title, so a recycled view does not keep
            // another lesson's title.
            if (parentList.get(parentPos).getChapter() != null) {
                contentTv.setText(parentList.get(parentPos).getChapter().getTitle());
            } else {
                contentTv.setText("");
            }

            statusIconIv.setImageResource(LiveDetailIconConvert.getStatusIcon(parentList.get(parentPos).getState()));
        }
        return view;
    }

    @Override
    public View getChildView(final int parentPos, final int childPos, boolean isLastChild, View view, ViewGroup arg) {
        View childView;
        // Both branches inflate a fresh layout on every call and never use the recycled view that
        // is passed in.
        if (parentList.get(parentPos).getUnlockIn() >= 0) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            childView = inflater.inflate(R.layout.item_rest_time_unlock, null);
            TextView timeTv = (TextView) childView.findViewById(R.id.rest_time);
            String hms = DateUtil.formatSecond(Long.parseLong("" + parentList.get(parentPos).getUnlockIn()), false);
            timeTv.setText(hms);
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            childView = inflater.inflate(R.layout.item_my_gridview, null);
            childView.setTag(R.layout.live_detail_exp_parent_item, parentPos);
            childView.setTag(R.layout.item_my_gridview, childPos);
            //已学进度显示
            TextView learningProTv = (TextView) childView.findViewById(R.id.learningPro_tv);
            // Exactly 100 shows the finished label in green. Any other value shows the percent in
            // grey, for example 40 gives the learned label with 40%.
            if (parentList.get(parentPos).getProgress() == 100) {
                learningProTv.setTextColor(context.getResources().getColor(R.color.green));
                learningProTv.setText("已学完");
            } else {
                learningProTv.setTextColor(context.getResources().getColor(R.color.gray));
                learningProTv.setText("已学" + parentList.get(parentPos).getProgress() + "%");
            }
            MyGridView myGridView = (MyGridView) childView.findViewById(R.id.exp_gridview);
            List<VideoCourseBean> childList = parentList.get(parentPos).getChapter().getParts();
            // The parts are reduced to one per rtype before the grid adapter receives them.
            getChildList(childList);
            myGridView.setNumColumns(5);
            LiveDetailListViewAdapter apater = new LiveDetailListViewAdapter(context);
            apater.setData(childList);
            myGridView.setAdapter(apater);
            apater.setIOnItemClickListener(new LiveDetailListViewAdapter.IOnItemClickListener() {
                @Override
                public void IOnClickListener(int type, VideoCourseBean itemData) {
                    // The click passes along the group's state and the chapter id as a string,
                    // alongside the type and part reported by the grid.
                    mListener.IOnClickListener(type, itemData, parentList.get(parentPos).getState(), "" + parentList.get(parentPos).getChapter().getId());
                }
            });


        }
        return childView;
    }

    /**
     * Keeps the first part seen for each rtype and drops the rest. For example, rtypes 1, 2, 1, 3
     * leave three parts, and the first part with rtype 1 is kept. The list is cleared and refilled
     * in place from a HashMap, so the order follows the map's iteration rather than the original
     * order. A second call on the same list leaves it as it is.
     */
    private void getChildList(List<VideoCourseBean> childList) {
        if (childList == null) {
            return;
        }
        Map<String, VideoCourseBean> arrayMap = new HashMap<>();
        for (int i = 0; i < childList.size(); i++) {
            int key = childList.get(i).getRtype();
            if (!arrayMap.containsKey("" + key)) {
                arrayMap.put("" + key, childList.get(i));
            }
        }
        childList.clear();
        for (Map.Entry<String, VideoCourseBean> bean : arrayMap.entrySet()) {
            childList.add(bean.getValue());
        }
    }

    @Override
    public boolean isChildSelectable(int parentPos, int childPos) {
        // Children of lessons in state 1 cannot be selected.
        return parentList.get(parentPos).getState() != 1;
    }

    public interface IOnChildClickListener {
        void IOnClickListener(int type, VideoCourseBean itemData, int state, String chapterId);
    }

    /**
     * This must be set before any grid item is clicked, because the grid click handler calls
     * mListener directly.
     */
    public void setIOnChildListener(IOnChildClickListener mListener) {
        this.mListener = mListener;
    }
}
