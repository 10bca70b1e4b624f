/*
 * Shows course list entries in one layout. Each entry has a cover, media-type icon, title, trainer
 * title, price or free label, hit count, original price and shortcuts to at most the first three
 * chapters. A ctype of 1 selects the see-count and play icons, and any other value selects the
 * listen-count and audio icons. Chapter shortcut taps go to the HomeCourseListen set through
 * setHomeCourseListen. Without one, taps do nothing.
 */
package com.selmenix.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.bean.net.course.ChapterBean;

public class FlatVeRelCourseAdapter extends BaseQuickAdapter<AllCourseBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * May stay null, and every chapter click checks it before calling.
     */
    private HomeCourseListen mListen;

    public FlatVeRelCourseAdapter() {
        super(R.layout.item_react_course);
    }

    @Override
    public AllCourseBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AllCourseBean.ResultBean.ListBean item) {
        // Tags the row with its adapter position at bind time.
        helper.itemView.setTag(helper.getPosition());
        TextView statusTv = (TextView) helper.getView(R.id.status_tv);
        Drawable tryDrawable = mContext.getResources().getDrawable(R.drawable.see_number_icon);
        Drawable priceDraw = mContext.getResources().getDrawable(R.drawable.listen_number_icon);

        // setCompoundDrawables needs explicit bounds, otherwise the drawable is not drawn.
        tryDrawable.setBounds(0, 0, tryDrawable.getMinimumWidth(), tryDrawable.getMinimumHeight());
        priceDraw.setBounds(0, 0, tryDrawable.getMinimumWidth(), tryDrawable.getMinimumHeight());
        statusTv.setCompoundDrawables(item.getCourse().getCtype() == 1 ? tryDrawable : priceDraw, null, null, null);
        Glide.with(mContext).load(item.getCourse().getImg()).into((ImageView) helper.getView(R.id.cover_iv));
        Glide.with(mContext).load(item.getCourse().getCtype() == 1 ? R.mipmap.play_icon : R.mipmap.aduio_icon).into((ImageView) helper.getView(R.id.ctype_iv));
        helper.setText(R.id.title_tv, item.getCourse().getTitle());

        // Each item's course and that course's trainer must be non-null here.
        helper.setText(R.id.content_tv, item.getCourse().getTrainer().getTitle());
        // A price of 0 means free: a green label instead of an orange price with the ¥ sign.
        if (item.getCourse().getPrice() != 0) {
            helper.setText(R.id.visit_num_tv, "¥" + item.getCourse().getPrice());
            helper.setTextColor(R.id.visit_num_tv, mContext.getResources().getColor(R.color.orange));
        } else {
            helper.setText(R.id.visit_num_tv, "免费");
            helper.setTextColor(R.id.visit_num_tv, mContext.getResources().getColor(R.color.green));
        }
        // status_tv shows the hit count beside the icon chosen above.
        helper.setText(R.id.status_tv, item.getCourse().getHit() + "");
        helper.setText(R.id.divider_tv, "¥" + item.getCourse().getOriginalPrice());

        initChapterTitle(helper, item);
    }

    private void initChapterTitle(final BaseViewHolder helper, final AllCourseBean.ResultBean.ListBean item) {
        // All three shortcuts are hidden and lose their click handlers first, because a recycled
        // row may still carry the previous course's chapters.
        helper.getView(R.id.first_chapter).setVisibility(View.GONE);
        helper.getView(R.id.first_chapter).setOnClickListener(null);
        helper.getView(R.id.scond_chapter).setVisibility(View.GONE);
        helper.getView(R.id.scond_chapter).setOnClickListener(null);
        helper.getView(R.id.three_chapter).setVisibility(View.GONE);
        helper.getView(R.id.three_chapter).setOnClickListener(null);
        // Shortcut i is shown only when the list has more than i entries and entry i is non-null.
        // For example, a two-chapter course shows the first and second shortcuts and leaves the
        // third hidden.
        if (item.getCourse().getChapters() != null) {
            if (item.getCourse().getChapters().size() > 0 && item.getCourse().getChapters().get(0) != null) {
                helper.setVisible(R.id.first_chapter, true);
                helper.setText(R.id.first_chapter, item.getCourse().getChapters().get(0).getTitle());
                helper.getView(R.id.first_chapter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListen != null) {
                            // Reports the course type, the row's layout position read at click
                            // time, chapter index 0, the chapter, and its isPlay flag as isTry.
                            mListen.IOnPay(item.getCourse().getCtype(), helper.getLayoutPosition(), 0, item.getCourse().getChapters().get(0), item.getCourse().getChapters().get(0).isPlay());
                        }
                    }
                });
            }
            if (item.getCourse().getChapters().size() > 1 && item.getCourse().getChapters().get(1) != null) {
                helper.setVisible(R.id.scond_chapter, true);
                helper.setText(R.id.scond_chapter, item.getCourse().getChapters().get(1).getTitle());
                helper.getView(R.id.scond_chapter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListen != null) {
                            // Same report as the first shortcut, with chapter index 1.
                            mListen.IOnPay(item.getCourse().getCtype(), helper.getLayoutPosition(), 1, item.getCourse().getChapters().get(1), item.getCourse().getChapters().get(1).isPlay());
                        }
                    }
                });
            }
            if (item.getCourse().getChapters().size() > 2 && item.getCourse().getChapters().get(2) != null) {
                helper.setVisible(R.id.three_chapter, true);
                helper.setText(R.id.three_chapter, item.getCourse().getChapters().get(2).getTitle());
                helper.getView(R.id.three_chapter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListen != null) {
                            // Same report again, with chapter index 2.
                            mListen.IOnPay(item.getCourse().getCtype(), helper.getLayoutPosition(), 2, item.getCourse().getChapters().get(2), item.getCourse().getChapters().get(2).isPlay());
                        }
                    }
                });
            }

        }
    }

    public interface HomeCourseListen {
        /**
         * index is the chapter's place among the three shortcuts, from 0 to 2. isTry carries that
         * chapter's isPlay value.
         */
        void IOnPay(int type, int position, int index, ChapterBean item, boolean isTry);

        void jumpDetai(int type, int position);
    }

    /**
     * Replaces any previous listener, and passing null makes chapter clicks do nothing.
     */
    public void setHomeCourseListen(HomeCourseListen listen) {
        mListen = listen;
    }

}
