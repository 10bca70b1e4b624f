/*
 * Renders each CouponListBean as an item_un_use_coupon row: convert chooses how to show the
 * coupon's value from its product spec type, then fills the title and validity dates and sets up
 * the use button. setIsUseless switches rows bound afterwards to a grey style with no click
 * handler; otherwise a use-button tap reaches the listener from setIOnItemClickListener with the
 * row position.
 */
package com.selmenix.app.ui.adapter.coupon;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.coupon.CouponListBean;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DoubleUtils;

public class UnCouponAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {
    private IOnItemClickListener mListener;
    private boolean isUseless;

    public UnCouponAdapter() {
        super(R.layout.item_un_use_coupon);
    }

    public void setIsUseless(boolean isUseless) {
        this.isUseless = isUseless;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean item) {

        // Captured at bind time, so a tap reports the position the row had when it was bound.
        final int position = helper.getLayoutPosition();

        // Coupons without a product spec fall back to type 0, the money-amount display.
        int type = 0;
        if (item.getCoupon().getProductSpec() != null) {
            type = item.getCoupon().getProductSpec().getType();
        }


        switch (type) {

            case 0://  无限制
                useMoneyFlow(helper, item);
                break;
            case 1://直播间
            case 2://问答
                discountFlow(helper, item);
                break;
            case 8: // 付费问答
                freeAskFlow(helper, item);
                break;

            default:
                useMoneyFlow(helper, item);
                break;

        }

        helper.setText(R.id.title_tv, item.getCoupon().getTitle());

        // The creation timestamp is first rewritten from ISO form to yyyy-MM-dd HH:mm:ss and then
        // cut to yyyy-MM-dd; the expiry goes from ISO form straight to yyyy-MM-dd.
        String formatTime = DateUtil.formateGrenLocalData(DateUtil.getConvertDateString(item.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String endTime = DateUtil.formateGrenLocalData(item.getExpire(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
        helper.setText(R.id.date_tv, formatTime + " 至 " + endTime);

        if (isUseless) {
            helper.setTextColor(R.id.use_btn, mContext.getResources().getColor(R.color.common_item_text));
            helper.setBackgroundRes(R.id.use_btn, R.drawable.shape_my_order_gray_button);
            helper.setBackgroundRes(R.id.left_header, R.drawable.useless_coupon_left);

        } else {
            helper.getView(R.id.use_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.IOnUseCouponListener(position);
                }
            });
        }


    }

    private void useMoneyFlow(BaseViewHolder helper, CouponListBean item) {
        // Amounts are in hundredths: 1250 becomes 12.5 before DoubleUtils.formatDecimal formats
        // it.
        helper.setText(R.id.money_tv, DoubleUtils.formatDecimal(Double.parseDouble(item.getCoupon().getAmount() + "") / 100));
        String ruleStr = String.format(mContext.getString(R.string.discount_in_coupon), item.getCoupon().getMinTradeAmount() / 100 + "");
        helper.setText(R.id.use_rule, ruleStr);
    }

    private void freeAskFlow(BaseViewHolder helper, CouponListBean item) {
        helper.setText(R.id.money_tv, "免费");
        helper.setText(R.id.use_rule, "全场可用");
    }

    private void discountFlow(BaseViewHolder helper, CouponListBean item) {

        // Discount is in tenths: 85 becomes 8.5 and gets the 折 suffix; the minimum trade amount is
        // divided by 100 as a double, so 5000 shows as 50.0.
        helper.setText(R.id.money_tv, DoubleUtils.formatDecimal(Double.parseDouble(item.getCoupon().getDiscount() + "") / 10) + "折");
        String ruleStr = String.format(mContext.getString(R.string.discount_in_coupon), Double.parseDouble(item.getCoupon().getMinTradeAmount() + "") / 100 + "");
        helper.setText(R.id.use_rule, ruleStr);
    }

    public interface IOnItemClickListener {
        void IOnUseCouponListener(int position);
    }

    public void setIOnItemClickListener(IOnItemClickListener listener) {
        mListener = listener;
    }
}
