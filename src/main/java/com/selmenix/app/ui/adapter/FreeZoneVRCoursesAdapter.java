/*
 * Shows free VR video courses in a list whose rows alternate between two layouts.
 * getDefItemViewType picks each row's type from whether its position is even or odd, not from the
 * bean. The base multi-item adapter then creates the layout that the constructor registered for
 * that type. In either layout, convert binds the cover, title, summary and formatted coin price,
 * and hides the price view in both.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.VideoCourseBean;

import java.util.List;

/**
 * 免费VR适配器
 */

public class FreeZoneVRCoursesAdapter extends BaseMultiItemQuickAdapter<VideoCourseBean, BaseViewHolder> {

    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;
    private Context mContext;


    public FreeZoneVRCoursesAdapter(Context mContext, List<VideoCourseBean> data) {
        super(data);
        this.mContext = mContext;
        // Both types are registered here so that each type has a layout before any row is created.
        addItemType(TYPE_ONE, R.layout.adapter_home_latest_courses_one);
        addItemType(TYPE_TWO, R.layout.adapter_home_latest_courses_two);

    }

    @Override
    public VideoCourseBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Even positions get TYPE_ONE and odd positions get TYPE_TWO, so positions 0, 2 and 4 use
        // the first layout and positions 1, 3 and 5 use the second.
        return position % 2 == 0 ? TYPE_ONE : TYPE_TWO;
    }

    @Override
    protected void convert(final BaseViewHolder helper, VideoCourseBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_ONE:

                LinearLayout view = helper.getView(R.id.ll_item);

                Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_course));
                helper.setText(R.id.tv_course_title, item.getTitle());
                helper.setText(R.id.tv_course_trainer, item.getSummary());
                helper.setVisible(R.id.tv_course_price, false);
                // The coin value becomes a string that fills the money_unit format resource, so a
                // coin of 30 is passed to that pattern as "30". The view was hidden on the line
                // above.
                helper.setText(R.id.tv_course_price, String.format(mContext.getString(R.string.money_unit), item.getCoin() + ""));
                break;
            case TYPE_TWO:
                Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_course));
                helper.setText(R.id.tv_course_title, item.getTitle());
                helper.setText(R.id.tv_course_trainer, item.getSummary());
                helper.setText(R.id.tv_course_price, String.format(mContext.getString(R.string.money_unit), item.getCoin() + ""));
                helper.setVisible(R.id.tv_course_price, false);
                break;
            default:
                break;
        }
    }
}
