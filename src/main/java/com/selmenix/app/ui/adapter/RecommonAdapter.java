/*
 * Binds recommended courses, showing a cover, a title, a price, the original price and an icon
 * chosen by ctype. Row taps pass the course id and ctype to the IoAdapterListen set with
 * setOnAdapterListen.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.RecomCourseBean;

public class RecommonAdapter extends BaseQuickAdapter<RecomCourseBean, BaseViewHolder> {

    private IoAdapterListen mListen;

    public RecommonAdapter() {
        super(R.layout.item_recommon_course);
    }

    @Override
    public RecomCourseBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecomCourseBean item) {
        // The row is tagged with its position at bind time, and the tag changes only when the row
        // is rebound.
        helper.itemView.setTag(helper.getPosition());
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.cover_iv));
        helper.setText(R.id.content_tv, item.getTitle());
        // Uses an exact comparison: 0.0 shows 免费, while 12.5 shows "12.5". The colour on the next
        // line follows the same test, green for 0.0 and orange otherwise.
        helper.setText(R.id.price_tv, item.getPrice() == 0.0 ? "免费" : "" + item.getPrice());
        helper.setTextColor(R.id.price_tv, item.getPrice() == 0.0 ? mContext.getResources().getColor(R.color.green) : mContext.getResources().getColor(R.color.orange));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean captured at bind time supplies the values, so no position lookup
                // happens on click.
                mListen.itemViewOnclik(item.getId(),item.getCtype());
            }
        });

        // The original price is shown as a raw number, without the ¥ prefix used elsewhere.
        helper.setText(R.id.discount_tv, "" + item.getOriginalPrice());
        // A ctype of 1 loads play_icon; any other value loads aduio_icon.
        Glide.with(mContext).load(item.getCtype() == 1 ? R.mipmap.play_icon : R.mipmap.aduio_icon).into((ImageView) helper.getView(R.id.ctype_icon));
    }

    public void setOnAdapterListen(IoAdapterListen listen) {
        this.mListen = listen;
    }

    public interface IoAdapterListen {
        void itemViewOnclik(int courseId, int ctype);
    }
}
