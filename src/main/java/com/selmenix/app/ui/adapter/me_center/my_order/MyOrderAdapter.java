/*
 * Binds a list of orders to rows in one of two layouts: orders whose type is WAITPAY get the
 * wait-pay layout, and every other order gets the finished layout. getDefItemViewType picks the
 * type for each position, and convert dispatches on it. Both types fill the shared fields (price,
 * order number, status, title, quantity, image) from the order's first product. The wait-pay type
 * also wires its pay button. All clicks are forwarded to the IOnListener given to
 * setIOnClickListener, which has to be set before a row is clicked because the handlers call it
 * directly.
 */
package com.selmenix.app.ui.adapter.me_center.my_order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.MyOrderListBean;
import com.selmenix.app.bean.net.MyOrderProductBean;

import java.util.List;

/**
 * Function:  我的订单页面的适配器
 */
public class MyOrderAdapter extends BaseMultiItemQuickAdapter<MyOrderListBean, BaseViewHolder> {

    private IOnListener mListener;
    /**
     * These ids link each order to its layout through addItemType in the constructor.
     */
    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;

    public MyOrderAdapter(List<MyOrderListBean> data) {
        super(data);
        addItemType(TYPE_ONE, R.layout.item_mecenter_my_order_finish);
        addItemType(TYPE_TWO, R.layout.item_mecenter_my_order_wait_pay);
    }

    @Override
    public MyOrderListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // For example, a WAITPAY order maps to 2 and uses item_mecenter_my_order_wait_pay; any
        // other order type maps to 1.
        switch (getItem(position).getOrderType()) {
            case WAITPAY:
                return TYPE_TWO;
            default:
                return TYPE_ONE;
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyOrderListBean item) {
        helper.getConvertView().getContext();
        switch (helper.getItemViewType()) {
            case TYPE_ONE:
                bindOneTypeData(helper, item);
                break;
            case TYPE_TWO:
                // The wait-pay layout carries the same shared fields, so the common binding runs
                // first and the pay button is wired after it.
                bindOneTypeData(helper, item);
                bindWaitPayData(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindWaitPayData(final BaseViewHolder helper, MyOrderListBean item) {
        helper.getView(R.id.wait_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the button is clicked, not captured at bind time.
                mListener.IOnPay(helper.getPosition()); //支付
            }
        });
    }

    private void bindOneTypeData(final BaseViewHolder helper, MyOrderListBean item) {
        final List<MyOrderProductBean> listPro = item.getProducts();
        // Both money fields show the first product's price only; appending "" turns the number
        // into text for the format string, so a price of 12.5 becomes "12.5" inside
        // order_money_unit.
        String price = item.getProducts().get(0).getProduct().getResource().getPrice() + "";
        helper.setText(R.id.account_money_tv, String.format(mContext.getString(R.string.order_money_unit), price));
        helper.setText(R.id.price_tv, String.format(mContext.getString(R.string.order_money_unit), price));
        helper.setText(R.id.order_num_tv, String.format(mContext.getString(R.string.order_num), listPro == null ? "0" : item.getCode()));
        helper.setText(R.id.deal_status_tv, item.getOrderType().getName()); //设置交易状态
        helper.setText(R.id.title_tv, listPro.get(0).getProduct().getResource().getTitle());
        helper.setText(R.id.name_tv, listPro.get(0).getProduct().getResource().getTitle());

        helper.setText(R.id.total_num_tv, String.format(mContext.getString(R.string.total_account_unit),
                "" + item.getProducts().get(0).getQuantity()));

        String imageUrl = item.getProducts() == null ? "" : item.getProducts().get(0).getProduct().getResource().getImg();

        // Loading as a bitmap into a BitmapImageViewTarget makes onResourceReady receive the
        // decoded image and put it on pic_iv.
        Glide.with(mContext)
                .load(imageUrl)
                .asBitmap()
                .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.pic_iv)) {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ((ImageView) helper.getView(R.id.pic_iv)).setImageBitmap(resource);
                    }
                });


        helper.setOnClickListener(R.id.contact_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.IOnContactListener(); //跳转到 客服联系页面
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row reports its current position for the detail
                // callback.
                mListener.IOnDetailListener(helper.getPosition());
            }
        });

        // The divider is hidden only on the last row. With 3 orders, sum is 3, so the row at
        // position 2 hides it and positions 0 and 1 show it.
        int sum = getData() == null ? 0 : getData().size();
        helper.setVisible(R.id.divider_iv, helper.getPosition() != sum - 1);

    }

    public void setIOnClickListener(IOnListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks receive row positions, so the listener looks the order up in the adapter's data
     * itself.
     */
    public interface IOnListener {
        void IOnContactListener();

        void IOnTransListener(int pos);

        void IOnDetailListener(int pos);

        void IOnPay(int pos); //付款回调
    }

}
