/*
 * Binds each CourseBean into a related-course row and opens a detail screen when the row is
 * tapped. convert attaches the click handler, then fills the trial label, original price, cover,
 * type icons, title, trainer title, price or free label, hit count and up to three chapter titles.
 * ctype 1 is treated as a "see" course and every other value as a "listen" course. That one value
 * picks the label, the icons and the screen that is opened.
 */
package com.selmenix.app.ui.adapter.teacherstate_detail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;

/**
 * 课程相关
 */

public class CorrelationAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    private HomeCourseListen mListen;

    /**
     * Every row is inflated from this single layout, so all view ids used in convert must exist in
     * it.
     */
    public CorrelationAdapter() {
        super(R.layout.fragment_course_correlation_item);
    }

    @Override
    public CourseBean getItem(int i) {
        return super.getItem(i);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseBean item) {
        // The tag keeps the holder position from bind time, so it can go stale if rows shift
        // without a rebind.
        helper.itemView.setTag(helper.getPosition());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, ctype 1 opens CourseDetailActivity, while ctype 2 or any other
                // value opens ListenDetailActivity.
                Class<?> c = item.getCtype() == 1? CourseDetailActivity.class:ListenDetailActivity.class;
                Intent intent = new Intent(mContext,c);
                // The id travels under this string key, so the receiving screen has to look it up
                // by the identical key.
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID",item.getId());
                mContext.startActivity(intent);
            }
        });
        // The text is "试看" for ctype 1 and "试听" otherwise, and the next lines hide it unless
        // isTryLook is true.
        helper.setText(R.id.try_tv,item.getCtype()==1?"试看":"试听" );
        // Concatenating with an empty string hands setText text rather than a raw number.
        helper.setText(R.id.divider_tv,""+item.getOriginalPrice());
        helper.setVisible(R.id.try_tv,item.isTryLook());
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.see_number_icon);
        Drawable Listen = mContext.getResources().getDrawable(R.drawable.listen_number_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Listen.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if(null!=item){
            Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.cover_iv));
            helper.setBackgroundRes(R.id.status_iv,item.getCtype()==1?R.drawable.see_number_icon:R.drawable.listen_number_icon);
            Glide.with(mContext).load(item.getCtype()==1? R.mipmap.play_icon : R.mipmap.aduio_icon).into((ImageView )helper.getView(R.id.ctype_iv));
            helper.setText(R.id.title_tv,item.getTitle());
            helper.setText(R.id.content_tv,item.getTrainer().getTitle());
            // A price of 0 shows "免费" in green, while any other value, for example 50, shows "¥50"
            // in orange; negative values also take this paid branch.
            if(item.getPrice()!=0){
                helper.setText(R.id.visit_num_tv,"¥"+ item.getPrice());
                helper.setTextColor(R.id.visit_num_tv,mContext.getResources().getColor(R.color.orange));
            }else{
                helper.setText(R.id.visit_num_tv,"免费");
                helper.setTextColor(R.id.visit_num_tv,mContext.getResources().getColor(R.color.green));
            }
            helper.setText(R.id.status_tv,""+item.getHit());
            initChapterTitle(helper, item);
        }
    }

    /**
     * All three chapter views are hidden first, so a recycled row keeps no chapters from an
     * earlier item. Each of the first three non-null entries is then shown, entries past index 2
     * are ignored, and a null list leaves all three hidden. For example, a two-entry list shows
     * first_chapter and scond_chapter but not three_chapter.
     */
    private void initChapterTitle(BaseViewHolder helper, CourseBean item) {
        helper.getView(R.id.first_chapter).setVisibility(View.GONE);
        helper.getView(R.id.scond_chapter).setVisibility(View.GONE);
        helper.getView(R.id.three_chapter).setVisibility(View.GONE);
        if(item.getChapters()!=null){
            if(item.getChapters().size()>0 && item.getChapters().get(0)!=null){
                helper.setVisible(R.id.first_chapter,true);
                helper.setText(R.id.first_chapter,item.getChapters().get(0).getTitle());
            }
            if(item.getChapters().size()>1 && item.getChapters().get(1)!=null){
                helper.setVisible(R.id.scond_chapter,true);
                helper.setText(R.id.scond_chapter,item.getChapters().get(1).getTitle());
            }
            if(item.getChapters().size()>2 && item.getChapters().get(2)!=null){
                helper.setVisible(R.id.three_chapter,true);
                helper.setText(R.id.three_chapter,item.getChapters().get(2).getTitle());
            }
        }
    }

    public void setHomeCourseListen(HomeCourseListen listen){
        this.mListen = listen;
    }

    /**
     * The callback carries the course id, its ctype and its title.
     */
    public interface HomeCourseListen{
        void jumpDetai(int id, int ctype, String title);
    }
}
