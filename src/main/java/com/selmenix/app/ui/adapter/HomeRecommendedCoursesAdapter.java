/*
 * Binds at most four CourseBean records into the recommended-courses list. getItemCount caps how
 * many rows the RecyclerView asks for, so any further data is never shown. convert runs for each
 * visible row, loading the cover image with Glide and filling the title, summary and formatted
 * price.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;

/**
 * 推荐课程的Adapter
 */

public class HomeRecommendedCoursesAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    private Context mContext;

    public HomeRecommendedCoursesAdapter(Context context) {
        super(R.layout.adapter_home_recommende_courses);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Six courses give 4 rows, two give 2, and null data gives 0.
        int account = 0;
        if (getData() != null) {
            if (getData().size() >= 4) {
                account = 4;
            } else {
                account = getData().size();
            }
        }
        return account;
    }

    @Override
    public CourseBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        Glide.with(mContext)
            .load(item.getImg())
            .into((ImageView) helper.getView(R.id.iv_course));
        String title = item.getTitle();
        helper.setText(R.id.tv_course_title, title);
        helper.setText(R.id.tv_course_trainer, item.getSummary());
        // The price is turned into a string and placed into the money_unit format string.
        helper.setText(R.id.tv_course_price, String.format(mContext.getString(R.string.money_unit), "" + item.getPrice()));
        // The margin view shows only at odd layout positions (1, 3) and hides at even ones (0, 2).
        helper.setVisible(R.id.margin_iv, helper.getLayoutPosition() % 2 == 0 ? false : true);

    }
}
