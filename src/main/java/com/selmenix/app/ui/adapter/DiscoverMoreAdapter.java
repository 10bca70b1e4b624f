/*
 * Shows free courses from a network result as rows of item_free_more_courses. The quick adapter
 * creates each row and calls convert with that row's list bean. convert loads the cover with Glide
 * and fills the title, the summary, a fixed free-price label and the visit count.
 */
package com.selmenix.app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.FreeMoreCourseOpartBean;

public class DiscoverMoreAdapter extends BaseQuickAdapter<FreeMoreCourseOpartBean.ResultBean.ListBean, BaseViewHolder> {

    public DiscoverMoreAdapter() {
        super(R.layout.item_free_more_courses);
    }

    @Override
    public FreeMoreCourseOpartBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FreeMoreCourseOpartBean.ResultBean.ListBean item) {
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_course));
        helper.setText(R.id.tv_course_title, item.getTitle());
        helper.setText(R.id.tv_course_trainer, item.getSummary());
        helper.setText(R.id.tv_course_price, mContext.getString(R.string.free_resource));
        // Appending an empty string turns the visit number into text, so setText uses its string
        // form and does not treat the number as a resource id.
        helper.setText(R.id.tv_buy_number, item.getVisitNum() + "");
    }
}
