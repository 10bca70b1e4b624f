/*
 * Renders order-confirmation rows from OrderComfirnItemBean, showing the title, the teacher name,
 * a price formatted through the money_unit string resource and a picture. convert hands every row
 * to bindOneTypeData. The picture is decoded by Glide as a Bitmap and placed on pic_iv once it is
 * ready.
 */
package com.selmenix.app.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.OrderComfirnItemBean;

public class OnlineOrderComAdapter extends BaseQuickAdapter<OrderComfirnItemBean, BaseViewHolder> {
    private IOnListener mListener;

    public OnlineOrderComAdapter() {
        super(R.layout.item_order_comfirm_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderComfirnItemBean item) {
        bindOneTypeData(helper, item);
    }

    private void bindOneTypeData(final BaseViewHolder helper, OrderComfirnItemBean itemData) {
        helper.setText(R.id.title_tv, itemData.getTitle());
        helper.setText(R.id.name_tv, itemData.getTeacherName());
        String imageUrl = itemData.getPicUrl();
        // The price is first turned into a String, so money_unit receives it as a text argument;
        // for example, a price of 9.9 is inserted as "9.9".
        helper.setText(R.id.money_tv, String.format(mContext.getString(R.string.money_unit), "" + itemData.getPrice()));
        // A SimpleTarget is not bound to the ImageView, so the bitmap only appears when
        // onResourceReady sets it on pic_iv after decoding finishes.
        Glide.with(mContext).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ((ImageView) helper.getView(R.id.pic_iv)).setImageBitmap(resource);
            }
        });
    }

    public void setIOnClickListener(IOnListener listener) {
        this.mListener = listener;
    }

    public interface IOnListener {
        void IOnContact();
    }
}
