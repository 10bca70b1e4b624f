/*
 * Fills one item_listen_special_order row per CourseBean with a cover image loaded through Glide,
 * title, formatted price, trainer title, chapter count, original price, join count and a trial
 * badge shown when isTryLook is true.
 */
package com.selmenix.app.ui.adapter.listen;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;

public class SpecialOrderAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public SpecialOrderAdapter() {
        super(R.layout.item_listen_special_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {

        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.cover_iv));
        helper.setText(R.id.title_tv, item.getTitle());
        // The price is turned into text and inserted into the money_unit format string.
        helper.setText(R.id.price_tv, String.format(mContext.getString(R.string.money_unit), item.getPrice() + ""));
        // getTrainer is dereferenced without a check, so each course must carry a trainer.
        helper.setText(R.id.content_tv, item.getTrainer().getTitle());
        helper.setText(R.id.visit_num_tv, "课节数: "+item.getChapterNum());
        helper.setText(R.id.divider_tv, item.getOriginalPrice()+"");
        helper.setText(R.id.status_tv,item.getJoinNum()+"" );
              helper.setVisible(R.id.try_tv, item.isTryLook());
    }
}
