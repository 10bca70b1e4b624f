/*
 * Binds each home-list course entry to one row: a trial label and icon, a cover image, a type
 * icon, the title, the trainer title, the price, the hit count and up to three chapter titles.
 * convert runs once per bound row. It attaches the click listener before checking for a null
 * course, then fills the views and hands the chapter rows to initChapterTitle. Taps are forwarded
 * to the HomeCourseListen given through setHomeCourseListen.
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

import java.util.List;

public class HomeCourseAdapter extends BaseQuickAdapter<AllCourseBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Called from every row tap that has a course, without a null check, so setHomeCourseListen
     * must run before such a tap.
     */
    private HomeCourseListen mListen;
    public HomeCourseAdapter() {
        super(R.layout.item_home_course);
    }

    @Override
    public AllCourseBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllCourseBean.ResultBean.ListBean item) {
        // Stores the adapter position at bind time as the row view's tag.
        helper.itemView.setTag(helper.getPosition());
        // Set before the null-course return, so every row gets a listener, but a tap on a row
        // without a course does nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (item.getCourse() == null) {
                            return;
                        }
                        mListen.jumpDetai(item.getCourse().getId(),item.getCourse().getCtype(),item.getCourse().getImg());
                }
        });
        if (item.getCourse() == null) {
            return;
        }
        // ctype 1 selects the "试看" text and the see icon; any other ctype selects "试听" and the
        // listen icon.
        helper.setText(R.id.try_tv, item.getCourse().getCtype() == 1 ? "试看" : "试听");
        helper.setBackgroundRes(R.id.icon_iv, item.getCourse().getCtype() == 1 ? R.drawable.see_number_icon : R.drawable.listen_number_icon);
        // Shows the original price as a bare number with no currency sign.
        helper.setText(R.id.divider_tv,item.getCourse().getOriginalPrice() + "");
        helper.setVisible(R.id.try_tv, item.getCourse().isTryLook());
        TextView view = helper.getView(R.id.status_tv);
        Drawable see_number_icon = mContext.getResources().getDrawable(R.drawable.see_number_icon);
        Drawable listen_number_icon = mContext.getResources().getDrawable(R.drawable.listen_number_icon);
        see_number_icon.setBounds(0, 0, see_number_icon.getMinimumWidth(), see_number_icon.getMinimumHeight());
        listen_number_icon.setBounds(0, 0, see_number_icon.getMinimumWidth(), see_number_icon.getMinimumHeight());
        if (item.getCourse() == null) {
            return;
        }
        // Uses the last detail image as the cover; with three images that is index 2. A null or
        // empty list leaves the cover URL as "".
        List<String> imgs = item.getCourse().getDetails().getImgs();
        String coverUrl = "";
        if (imgs != null && imgs.size() != 0) {
            coverUrl = imgs.get(imgs.size() - 1);
        }
        Glide.with(mContext).load(coverUrl).into(helper.<ImageView>getView(R.id.cover_iv));
        // ctype 1 shows the play icon; any other value shows the audio icon.
        Glide.with(mContext).load(item.getCourse().getCtype() == 1 ? R.mipmap.play_icon : R.mipmap.aduio_icon).into(helper.<ImageView>getView(R.id.ctype_iv));
        helper.setText(R.id.title_tv, item.getCourse().getTitle());
        helper.setText(R.id.content_tv, item.getCourse().getTrainer().getTitle());
        // A nonzero price of 29 shows "¥29" in orange; a price of 0 shows "免费" in green.
        if (item.getCourse().getPrice() != 0) {
            helper.setText(R.id.visit_num_tv, "¥" + item.getCourse().getPrice());
            helper.setTextColor(R.id.visit_num_tv, mContext.getResources().getColor(R.color.orange));
        } else {
            helper.setText(R.id.visit_num_tv, "免费");
            helper.setTextColor(R.id.visit_num_tv, mContext.getResources().getColor(R.color.green));
        }
        helper.setText(R.id.status_tv, item.getCourse().getHit() + "");

        initChapterTitle(helper,item);
    }

    /**
     * Clears and hides all three chapter views first, so a reused row never keeps titles from an
     * earlier item. Each of the first three chapters then shows its own view only when it exists
     * and is non-null. Two chapters show the first two views and leave the third hidden. A null
     * first entry hides only the first slot.
     */
    private void initChapterTitle(BaseViewHolder helper,AllCourseBean.ResultBean.ListBean item) {
        helper.setText(R.id.first_chapter, "");
        helper.setText(R.id.scond_chapter, "");
        helper.setText(R.id.three_chapter, "");
        helper.getView(R.id.first_chapter).setVisibility(View.GONE);
        helper.getView(R.id.scond_chapter).setVisibility(View.GONE);
        helper.getView(R.id.three_chapter).setVisibility(View.GONE);
        if(item.getCourse().getChapters() == null){
            return;
        }
        if(item.getCourse().getChapters().size() > 0 && item.getCourse().getChapters().get(0) != null ){
            helper.setVisible(R.id.first_chapter,true);
            helper.setText(R.id.first_chapter,((ChapterBean) item.getCourse().getChapters().get(0)).getTitle());
        }
        if(item.getCourse().getChapters().size() > 1 && item.getCourse().getChapters().get(1) != null ){
            helper.setVisible(R.id.scond_chapter,true);
            helper.setText(R.id.scond_chapter,((ChapterBean) item.getCourse().getChapters().get(1)).getTitle());
        }
        if(item.getCourse().getChapters().size() > 2 && item.getCourse().getChapters().get(2) != null ){
            helper.setVisible(R.id.three_chapter,true);
            helper.setText(R.id.three_chapter,((ChapterBean) item.getCourse().getChapters().get(2)).getTitle());
        }
    }

    /**
     * Receives the course id, its ctype and its image URL from a row tap.
     */
    public  interface HomeCourseListen {
        void jumpDetai(int courseid,int coursetpe, String imgUrl);
    }
    /**
     * Replaces any listener set earlier; only one is held at a time.
     */
    public void setHomeCourseListen(HomeCourseListen homeCourseListen){
            this.mListen = homeCourseListen;
    }

}
