/*
 * Binds course list entries to rows of one shared layout, choosing between two presentations by
 * the course's ctype. Rows with ctype 11 show cover, title and join count with an icon left of the
 * count, and hide the views the other branch shows. All other rows show the chapter count, join
 * count, a price or free label, a trial label and the trainer title. Because rows reuse the same
 * views, each branch sets those views' visibility itself.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.AllCourseBean;

public class RelaxAdapter extends BaseQuickAdapter<AllCourseBean.ResultBean.ListBean, BaseViewHolder> {
    /**
     * Context used both for Glide image loading and for reading drawables and colors.
     */
    private Context mContext;

    public RelaxAdapter(Context context) {
        super(R.layout.item_relax_course);
        this.mContext= context;
    }


    @Override
    public AllCourseBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllCourseBean.ResultBean.ListBean item) {


        // Stores the holder's position on the row view as its tag.
        helper.itemView.setTag(helper.getPosition());
        if (item.getCourse().getCtype() == 11) {
            Glide.with(mContext).load(item.getCourse().getImg()).into((ImageView) helper.getView(R.id.cover_iv));
            // Kept so the icon can be attached to the count text below.
            TextView num= (TextView) helper.getView(R.id.visit_num_tv);
            helper.setText(R.id.title_tv, item.getCourse().getTitle());
            helper.setText(R.id.visit_num_tv,item.getCourse().getJoinNum()+"");
            helper.setVisible(R.id.try_tv, false);
            helper.setVisible(R.id.content_tv, false);
            helper.setVisible(R.id.price_tv, false);
            helper.setVisible(R.id.status_tv, false);
            helper.setVisible(R.id.divider_tv, false);
            Drawable seeDrawable = mContext.getResources().getDrawable(R.drawable.see_number_icon);
            //这一步必须要做,否则不会显示.
            seeDrawable.setBounds(0, 0, seeDrawable.getMinimumWidth(), seeDrawable.getMinimumHeight());
            //设置图片在文字的左边
            num.setCompoundDrawables(seeDrawable, null, null, null);
        } else {
            Glide.with(mContext).load(item.getCourse().getImg()).into((ImageView) helper.getView(R.id.cover_iv));
            helper.setText(R.id.title_tv, item.getCourse().getTitle());
            // In this branch the same view shows the chapter label, for example "课节数: 5", and the
            // join count moves to status_tv.
            helper.setText(R.id.visit_num_tv, "课节数: " + item.getCourse().getChapterNum());
            helper.setText(R.id.status_tv,item.getCourse().getJoinNum()+"");
            helper.setVisible(R.id.content_tv, true);
            helper.setVisible(R.id.price_tv, true);
            helper.setVisible(R.id.status_tv, true);
            helper.setVisible(R.id.divider_tv, true);
            // The trial label is shown only when the course's chapter list is non-null.
            helper.getView(R.id.try_tv).setVisibility(item.getCourse().getChapters() == null ? View.GONE : View.VISIBLE);
            // A price of exactly 0.0 shows "免费" in green; any other value such as 19.9 shows
            // "¥19.9" in orange.
            if (item.getCourse().getPrice() != 0.0) {
                helper.setText(R.id.price_tv, "¥" + item.getCourse().getPrice());
                helper.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.orange));
            } else {
                helper.setText(R.id.price_tv, "免费");
                helper.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.green));
            }
            helper.setBackgroundRes(R.id.icon_iv,R.drawable.see_number_icon);
            // The trainer title is written only when a trainer is present.
            if (item.getCourse().getTrainer() != null)
                helper.setText(R.id.content_tv, item.getCourse().getTrainer().getTitle());
        }
    }
}
