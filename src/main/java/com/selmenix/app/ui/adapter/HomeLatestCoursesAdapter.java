/*
 * Lays out at most three of the latest courses on the home screen and alternates two item layouts
 * by position. Even positions use layout one and put the course summary in the trainer slot. Odd
 * positions use layout two and put the trainer's name there. Both load the cover with Glide and
 * show the price through the money_unit format.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;

import java.util.List;

public class HomeLatestCoursesAdapter extends BaseMultiItemQuickAdapter<CourseBean, BaseViewHolder> {

    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;
    /**
     * This shadows the base adapter's context field, and convert reads this one, which the
     * constructor supplies.
     */
    private Context mContext;


    public HomeLatestCoursesAdapter(Context context, List<CourseBean> data) {
        super(data);
        this.mContext = context;
        // Both type ids are mapped to layouts here, before any row binds, because the base adapter
        // inflates by the type that getDefItemViewType returns.
        addItemType(TYPE_ONE, R.layout.adapter_home_latest_courses_one);
        addItemType(TYPE_TWO, R.layout.adapter_home_latest_courses_two);
    }


    @Override
    public int getItemCount() {
        // Caps the row count at three: a list of 5 gives 3, a list of 2 gives 2, and a null list
        // gives 0.
        int account = 0;
        if (getData() != null) {
            if (getData().size() >= 3) {
                account = 3;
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
    protected int getDefItemViewType(int position) {
        // The type depends only on position parity, not on the item: positions 0 and 2 get
        // TYPE_ONE, and position 1 gets TYPE_TWO.
        return position % 2 == 0 ? TYPE_ONE : TYPE_TWO;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_ONE: {
                LinearLayout view = helper.getView(R.id.ll_item);
                Glide.with(mContext).load(item.getImg()).into(helper.<ImageView>getView(R.id.iv_course));
                helper.setText(R.id.tv_course_title, item.getTitle());
                helper.setText(R.id.tv_course_trainer, item.getSummary());
                helper.setText(R.id.tv_course_price, String.format(mContext.getString(R.string.money_unit), item.getPrice() + ""));
                break;
            }
            case TYPE_TWO: {
                Glide.with(mContext).load(item.getImg()).into(helper.<ImageView>getView(R.id.iv_course));
                helper.setText(R.id.tv_course_title, item.getTitle());
                // Only the odd layout reads the trainer, so the item must carry one.
                helper.setText(R.id.tv_course_trainer, item.getTrainer().getName());
                helper.setText(R.id.tv_course_price, String.format(mContext.getString(R.string.money_unit), item.getPrice() + ""));
                break;
            }
        }
    }

}
