/*
 * Fills the home recommended-course row layout for each video course, loading the cover with Glide
 * and setting the title and summary. The price view is made visible, but this adapter never sets
 * its text.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.VideoCourseBean;

public class FreeHotRecommendAdapter extends BaseQuickAdapter<VideoCourseBean, BaseViewHolder> {

    private Context mContext;

    /**
     * The context passed in is kept in a field named like the base adapter's own, and Glide loads
     * images with this one.
     */
    public FreeHotRecommendAdapter(Context context) {
        super(R.layout.adapter_home_recommende_courses);
        mContext = context;
    }

    @Override
    public VideoCourseBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, VideoCourseBean item) {
        LinearLayout view = helper.getView(R.id.ll_item);
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_course));
        helper.setText(R.id.tv_course_title, item.getTitle());
        helper.setText(R.id.tv_course_trainer, item.getSummary());
        helper.setVisible(R.id.tv_course_price, true);
    }
}
