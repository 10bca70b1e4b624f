/*
 * Binds course list entries to rows showing the cover, title, price, chapter count, creation date,
 * and a label and icon for the course type. A price of 0 shows the free label instead of a number.
 * A ctype of 1 selects the video label and play icon, and any other ctype selects the audio label
 * and icon. The cover is loaded only when an image URL is present.
 */
package com.selmenix.app.ui.adapter.teacherstate_detail;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.teacher_detail.TeacherDetailCourseBean;
import com.selmenix.app.utils.DateUtil;

public class TeacherStateCourseAdapter extends BaseQuickAdapter<TeacherDetailCourseBean.ResultBean.ListBean, BaseViewHolder> {

    public TeacherStateCourseAdapter(Context context) {
        super(R.layout.item_teacherstate_active_zone_add_ask);
    }

    @Override
    public TeacherDetailCourseBean.ResultBean.ListBean getItem(int position) {
        return super.getItem(position);
    }


    @Override
    protected void convert(BaseViewHolder helper, TeacherDetailCourseBean.ResultBean.ListBean item) {
        if (item != null) {
            // No cover load is started when img is null or empty.
            if (!TextUtils.isEmpty(item.getImg())) {
                Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.cover_iv));
            }

            helper.setText(R.id.title_tv, item.getTitle());
            // Any non-zero price is shown as its plain string form with no currency text.
            helper.setText(R.id.price_tv, item.getPrice() == 0 ? "免费" : (item.getPrice()) + "");
            helper.setText(R.id.visit_num_tv, "课节数: " + item.getChapterNum());
            helper.setText(R.id.theme_tv, item.getCtype() == 1 ? "发布视频课程" : "发布轻听课程");
            Glide.with(mContext).load(item.getCtype() == 1 ? R.mipmap.play_icon : R.mipmap.aduio_icon).into((ImageView) helper.getView(R.id.ctype_iv));
            // Keeps only the year, month and day of the creation timestamp.
            helper.setText(R.id.date_tv, DateUtil.getConvertDateString(item.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd"));
        }
    }


}
