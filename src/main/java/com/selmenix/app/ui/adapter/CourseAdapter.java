/*
 * Binds course cards in one of two layouts chosen by course type. Type 1 shows the cover, title
 * and join count with a view icon, and hides the price, trial, status and divider views. Other
 * types show the chapter count, join count with a listen icon, a type icon, a trial label, a price
 * or free label, and the trainer's title. A page marker string is kept for the caller's paging
 * requests.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.AllCourseBean;

public class CourseAdapter extends BaseQuickAdapter<AllCourseBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * Starts empty, meaning no page marker yet; the caller sets the next one after each load.
     */
    private String marker="";
    /**
     * Hides the base adapter's field of the same name, so the code here uses the context passed to
     * the constructor.
     */
    private Context mContext;

    public CourseAdapter(Context context) {
        super(R.layout.item_specail_course);
        mContext = context;
    }

    /**
     * 获取下一页的标记
     *
     * @return
     */
    public String getMarker() {
        return marker;
    }

    /**
     * 设置下一页的标记
     *
     * @param marker
     */
    public void setMarker(String marker) {
        this.marker = marker;
    }


    @Override
    public AllCourseBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllCourseBean.ResultBean.ListBean item) {
        final int position = helper.getPosition();
        // Tags the row view with its bind-time position for code reading it later.
        helper.itemView.setTag(position);
        // Type 1 hides the price, trial, status and divider views and puts the join count with the
        // view icon in visit_num_tv.
        if(item.getCourse().getCtype() == 1){
            Glide.with(mContext)
                    .load(item.getCourse().getImg())
                    .into((ImageView) helper.getView(R.id.cover_iv));
            TextView num = helper.getView(R.id.visit_num_tv);
            helper.setText(R.id.title_tv, item.getCourse().getTitle());
            helper.setText(R.id.visit_num_tv, item.getCourse().getJoinNum()+"");
            helper.setVisible(R.id.try_tv, false);
            helper.setVisible(R.id.content_tv, false);
            helper.setVisible(R.id.price_tv, false);
            helper.setVisible(R.id.status_tv, false);
            helper.setVisible(R.id.divider_tv, false);
            Drawable seeDrawable = mContext.getResources().getDrawable(R.drawable.see_number_icon);
            seeDrawable.setBounds(0, 0, seeDrawable.getMinimumWidth(), seeDrawable.getMinimumHeight()); //设置边界
            num.setCompoundDrawables(seeDrawable, null, null, null);
        }else {
            // The join count moves to status_tv, and visit_num_tv's icon is cleared because a
            // recycled type 1 row may have set one.
            TextView num = helper.getView(R.id.status_tv);
            ((TextView) helper.getView(R.id.visit_num_tv)).setCompoundDrawables(null, null, null, null);
            Drawable seeDrawable = mContext.getResources().getDrawable(R.drawable.see_number_icon);
            Drawable listenDrawable = mContext.getResources().getDrawable(R.drawable.listen_number_icon);
            seeDrawable.setBounds(0, 0, seeDrawable.getMinimumWidth(), seeDrawable.getMinimumHeight()); //设置边界
            // The listen icon uses the view icon's size, so both icons draw at the same bounds.
            listenDrawable.setBounds(0, 0, seeDrawable.getMinimumWidth(), seeDrawable.getMinimumHeight()); //设置边界
            // Type 1 never reaches this branch, so this always picks the listen icon, and the type
            // icon below always loads the audio image.
            num.setCompoundDrawables(item.getCourse().getCtype() == 1 ? seeDrawable : listenDrawable, null, null, null);
            Glide.with(mContext)
                    .load(item.getCourse().getImg())
                    .into((ImageView) helper.getView(R.id.cover_iv));
            Glide.with(mContext)
                    .load(item.getCourse().getCtype() == 1 ? R.mipmap.play_icon : R.mipmap.aduio_icon)
                    .into((ImageView) helper.getView(R.id.ctype_iv));
            helper.setText(R.id.title_tv, item.getCourse().getTitle());
            helper.setText(R.id.visit_num_tv, "课节数: " + item.getCourse().getChapterNum());
            helper.setText(R.id.status_tv, item.getCourse().getJoinNum()+"");
            // The trial label shows only when isTryLook is true.
            helper.setVisible(R.id.try_tv, item.getCourse().isTryLook());
            helper.setVisible(R.id.content_tv, true).setVisible(R.id.price_tv, true).setVisible(R.id.status_tv, true);
            // A non-zero price shows in orange as "¥" plus the double's text, so 9.9 gives "¥9.9"
            // and 10 gives "¥10.0". Zero shows "免费" in green.
            if(item.getCourse().getPrice() != 0D){
                helper.setText(R.id.price_tv, "¥"+item.getCourse().getPrice());
                helper.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.orange));
            }else {
                helper.setText(R.id.price_tv, "免费");
                helper.setTextColor(R.id.price_tv, mContext.getResources().getColor(R.color.green));
            }
            // Needs a non-null trainer; its title fills content_tv.
            helper.setText(R.id.content_tv, item.getCourse().getTrainer().getTitle());
        }
    }
}
