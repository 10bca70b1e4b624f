/*
 * Binds one order-detail record into an item_order_detail row. It reads the order from the
 * record's result and uses only the first product for the title, image and prices. It also fills
 * the order number, trade status, payment status and creation time, hides the user-info block, and
 * sends contact-view clicks to the listener set through setIOnClickListener, which must be set
 * before any click.
 */
package com.selmenix.app.ui.adapter.me_center.my_order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.MyOrderListBean;
import com.selmenix.app.bean.net.MyOrderProductBean;
import com.selmenix.app.bean.net.OrderProductBean;
import com.selmenix.app.bean.net.me_center.OrderDetailBean;
import com.selmenix.app.bean.ui.me_center.MyOrderTypeEnum;
import com.selmenix.app.utils.DateUtil;

import java.util.List;

/**
 * Function:  我的订单详情页面的适配器
 */
public class MyOrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder> {
    /**
     * Receives contact-view clicks; it stays null until setIOnClickListener is called.
     */
    private IOnListener mListener;

    public MyOrderDetailAdapter() {
        super(R.layout.item_order_detail);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderDetailBean item) {

        bindOneTypeData(helper, item);

    }

    private void bindOneTypeData(final BaseViewHolder helper, OrderDetailBean itemData) {


        final List<MyOrderProductBean> listPro = itemData.getResult().getProducts();

        // Binding runs only when the first product entry is non-null; otherwise the row is left
        // untouched.
        if (listPro.get(0) != null) {
            OrderProductBean productBean = listPro.get(0).getProduct();
            MyOrderListBean item = itemData.getResult();

            helper.setText(R.id.order_num_tv, String.format(mContext.getString(R.string.order_num), listPro == null ? "0" : item.getCode()));
            helper.setText(R.id.deal_status_tv, item.getOrderType().getName()); //设置交易状态
            helper.setText(R.id.title_tv, listPro.get(0).getProduct().getResource().getTitle());
            helper.setText(R.id.name_tv, listPro.get(0).getProduct().getResource().getTitle());


            String imageUrl = item.getProducts() == null ? "" : item.getProducts().get(0).getProduct()
                    .getResource().getImg();

            // The image loads asynchronously as a Bitmap into a SimpleTarget, which puts it on
            // pic_iv only once the resource is ready.
            Glide.with(mContext)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ((ImageView) helper.getView(R.id.pic_iv)).setImageBitmap(resource);
                        }
                    });

            // The original and current prices both show the same resource price.
            helper.setText(R.id.goods_price_tv, String.format(mContext.getString(R.string.money_unit), "" + productBean.getResource().getPrice()
            )); //设置原价
            helper.setText(R.id.cheap_tv, String.format(mContext.getString(R.string.money_unit), productBean.getResource().getPrice() + ""
            )); //设置现价
            // The amount payable is the unit price times the first product's quantity, for example
            // 25 × 3 = 75, formatted with money_unit.
            helper.setText(R.id.account_price_tv, String.format(mContext.getString(R.string.money_unit), productBean.getResource().getPrice() * listPro.get(0).getQuantity() + ""
            )); //设置应付账款


            //隐藏用户信息区
            helper.getView(R.id.user_info_ll).setVisibility(View.GONE);

            //支付状态
            String status = item.getOrderType().equals(MyOrderTypeEnum.WAITPAY) ? "待付款" : "已付款";
            //下单时间
            String date = item.getCreatedAt();
            // createdAt is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z', reformatted to
            // yyyy-MM-dd HH:mm:ss, and then passed through formateGrenLocalData with that same
            // pattern as input and output.
            String orderDate = DateUtil.formateGrenLocalData(
                    DateUtil.getConvertDateString(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");

            // The payment status reads 待付款 only when the order type equals WAITPAY, and 已付款 for
            // every other type.
            helper.setText(R.id.Pay_way_tv, String.format(mContext.getString(R.string.pay_status), status));
            helper.setText(R.id.order_time_tv, String.format(mContext.getString(R.string.order_time), orderDate));

            helper.getView(R.id.contact_customer_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener directly, so a click before setIOnClickListener would hit
                    // a null listener.
                    mListener.IOnContact(); //联系客服
                }
            });

        }
    }


    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void setIOnClickListener(IOnListener listener) {
        mListener = listener;
    }

    /**
     * Callback the hosting screen implements to handle a request to contact customer service.
     */
    public interface IOnListener {
        void IOnContact();
    }

}
