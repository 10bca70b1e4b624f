/*
 * Shows ProductBean rows using the CourseBean from getResource for the title, the original and
 * current prices (each with a ¥ prefix) and the image. Purchase taps are handed to the base
 * adapter's child-click mechanism.
 */
package com.selmenix.app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.ProductBean;

public class ProductListAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public ProductListAdapter() {
        super(R.layout.adapter_product_layout);
    }

    @Override
    public ProductBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        CourseBean course = item.getResource();
        helper.setText(R.id.tv_title, course.getTitle());
        // For example, an original price of 99 is shown as "¥ 99".
        helper.setText(R.id.tv_original_price, "¥ " + course.getOriginalPrice());
        helper.setText(R.id.tv_new_price, "¥ " + course.getPrice());
        Glide.with(mContext).load(course.getImg()).into((ImageView) helper.getView(R.id.iv_product));
        // Registers btn_buy so its taps reach BaseQuickAdapter's item-child click listener along
        // with this row's position; nothing here handles them.
        helper.addOnClickListener(R.id.btn_buy);
    }
}
