/*
 * Binds each course in the full course list to a row of item_my_course, showing its cover, title,
 * chapter count, join count and learning progress; rows whose entry has no course keep only their
 * position tag.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.utils.MyUtils;

/**
 * 全部课程
 */

public class AllCourseAdapter extends BaseQuickAdapter<AllCourseBean.ResultBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public AllCourseAdapter(Context context) {
        super(R.layout.item_my_course);
        mContext = context;
    }

    @Override
    public AllCourseBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCourseBean.ResultBean.ListBean item) {
        // The position tag is set before the null check, so rows without a course still carry it.
        helper.itemView.setTag(helper.getPosition());
        if (null == item.getCourse()) {
            return;
        }
        // A ctype of 1 shows the play icon, and any other value shows the audio icon.
        helper.setBackgroundRes(R.id.try_iv, item.getCourse().getCtype() == 1 ? R.mipmap.play_icon : R.mipmap.audio_trangel);

        Glide.with(mContext).load(item.getCourse().getImg()).into((ImageView) helper.getView(R.id.cover_iv));
        helper.setText(R.id.title_tv, item.getCourse().getTitle());
        helper.setText(R.id.total_num_tv, "共" + item.getCourse().getChapterNum() + "节");
        helper.setText(R.id.visit_num_tv, item.getCourse().getJoinNum() + "");

        // The else branch clears the icon, because a recycled view may still carry the listen icon
        // from an earlier type-2 row.
        if (item.getCourse().getCtype() == 2) {
            TextView visitNumTv = helper.getView(R.id.visit_num_tv);
            Drawable drawable = MyUtils.getResources().getDrawable(R.drawable.listen_number_icon);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its intrinsic minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            visitNumTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            ((TextView) helper.getView(R.id.visit_num_tv)).setCompoundDrawables(null, null, null, null);
        }

        // A progress of 0 gives "未开始", and 45 gives "已学45%"; the check below then replaces the
        // label for 100, so a finished course reads "已完成" instead of "已学100%".
        helper.setText(R.id.status_tv, item.getProgress() == 0 ? "未开始" : "已学" + item.getProgress() + "%");
        if (item.getProgress() == 100) {
            helper.setText(R.id.status_tv, "已完成");
        }
        ProgressBar progressBar = helper.getView(R.id.pro_tv);
        progressBar.setProgress(item.getProgress());

    }
}
