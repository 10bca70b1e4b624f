/*
 * Bridges the store checkout screens to an injected StorePreTradePresenter and turns available
 * coupons into popup rows. Each request method stores the caller's listener, then calls the
 * presenter, and the setX methods forward results or errors to the stored listener. Pre-trade and
 * pay-info requests keep separate listener fields, and each new request replaces the previous
 * listener, so only the latest caller of each kind is notified. The setX methods need a listener
 * to have been set first, since they call it without a null check.
 */
package com.selmenix.app.ui.module;

import android.content.Context;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.CouponBean;
import com.selmenix.app.bean.net.coupon.CouponListBean;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.order_comfir.PreTradeProductResp;
import com.selmenix.app.bean.ui.OrderComPopBean;
import com.selmenix.app.bean.ui.TradeProductsBean;
import com.selmenix.app.dagger.component.DaggerStorePreTradeComponent;
import com.selmenix.app.dagger.module.StorePreTradeModule;
import com.selmenix.app.prsenter.StorePreTradePresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StroePreTradeDataModule {
    private IOnCreateListener mListener;
    @Inject
    StorePreTradePresenter presenter;
    private Context mContext;

    /**
     * Injection fills presenter before the constructor returns; StorePreTradeModule is handed this
     * instance.
     */
    public StroePreTradeDataModule(Context mContext) {
        this.mContext = mContext;
        DaggerStorePreTradeComponent.builder()
                .storePreTradeModule(new StorePreTradeModule(this))
                .build()
                .inject(this);
    }

    /**
     * The whole product bean is serialized with Gson and sent to the presenter as one JSON string.
     */
    public void getStoreCreateTrade(TradeProductsBean tradeProductsBean, IOnCreateListener mOnCreactListener) {
        this.mListener = mOnCreactListener;
        Gson gson = new Gson();
        String preTrade = gson.toJson(tradeProductsBean);
        presenter.getPreCreateTrade(preTrade);
    }

    /**
     * Sets the listener without sending a request, for results that arrive through setFailed or
     * setCreateTradeData.
     */
    public void setIOnPayListener(IOnCreateListener mOnCreactListener) {
        this.mListener = mOnCreactListener;
    }

    public void setFailed(String msg) {
        mListener.IOnFailed(msg);
    }

    public void setCreateTradeData(PreTradeProductResp.ResultBean result) {
        mListener.IOnSuccess(result);
    }

    public interface IOnCreateListener {
        void IOnSuccess(PreTradeProductResp.ResultBean resultBean);
        void IOnFailed(String msg);
    }

    ///***************************************提交订单 确定购买********************************************

    public List<OrderComPopBean> getConvertList(List<CouponListBean> availableCoupons) {
        // Expects a non-null list. Every coupon row starts unchecked, and the no-coupon row is
        // always added last, so n coupons give n + 1 rows.
        List<OrderComPopBean> popList = new ArrayList<>();
        for (int i = 0; i < availableCoupons.size(); i++) {
             OrderComPopBean orderComPopBean = new OrderComPopBean();
             orderComPopBean.setCoupon(availableCoupons.get(i).getCoupon());
             orderComPopBean.setCreatedAt(availableCoupons.get(i).getCreatedAt());
             orderComPopBean.setExpire(availableCoupons.get(i).getExpire());
             orderComPopBean.setId(availableCoupons.get(i).getId());
             orderComPopBean.setChecked(false);
            // The discount is divided by 10 for display, so 85 becomes 8.5.
            double disCount = Double.parseDouble (""+availableCoupons.get(i).getCoupon().getDiscount()) / 10;
            String couponName;

            // A non-zero amount picks the fixed-reduction label, with both values divided by 100:
            // a minimum trade amount of 10000 becomes "100.0" and an amount of 500 becomes "5.0".
            // A zero amount falls back to the discount label.
            if (availableCoupons.get(i).getCoupon().getAmount() != 0) {
                String amount = Double.parseDouble(""+availableCoupons.get(i).getCoupon().getMinTradeAmount()) / 100 + "";
                String subMoney = Double.parseDouble("" + availableCoupons.get(i).getCoupon().getAmount()) / 100 + "";
                couponName = availableCoupons.get(i).getCoupon().getTitle() + "  " + String.format(mContext.getString(R.string.get_discount_money),amount , subMoney);
            } else {
                couponName = String.format(mContext.getString(R.string.discount_unit), availableCoupons.get(i).getCoupon().getTitle(), "  " + disCount);
            }

            orderComPopBean.setCouponName(couponName);
            popList.add(orderComPopBean);
        }

        popList.add(getNoneUseTicket());
        return popList;
    }

    public static final String VALUE_UNUSE_TICKET = "不使用优惠卷";

    /**
     * Its discount of 100 reads as 10.0 under the divide-by-10 rule; the id, dates and coupon
     * title stay unset.
     */
    public OrderComPopBean getNoneUseTicket() {
        OrderComPopBean orderComPopBean = new OrderComPopBean();
        orderComPopBean.setCouponName(VALUE_UNUSE_TICKET);
        CouponBean couponBean = new CouponBean();
        couponBean.setDiscount(100);//打折   对应客服端不使用优惠卷
        orderComPopBean.setCoupon(couponBean);
        return orderComPopBean;
    }

    private IOnGetPayInfoListener mGetPayInfoListener;

    /**
     * Stores the listener and passes all purchase values to the presenter as given.
     */
    public void getPayInfo(int courseId,String credits,String sponsorId,String dis,String coursePrice,String couponIds,IOnGetPayInfoListener payInfoListener) {
        this.mGetPayInfoListener = payInfoListener;
        presenter.getComfirmBuyInfo(courseId,credits,sponsorId,dis,coursePrice,couponIds);
    }

    //打赏  对讲员接口
    public void getDonateInfo(int id,String dis,String tariffId, IOnGetPayInfoListener payInfoListener){
        // Uses the presenter's overload that takes a tariff id, passing empty strings for credits,
        // sponsor and price and null for the coupon ids.
        this.mGetPayInfoListener = payInfoListener;
        presenter.getComfirmBuyInfo(id,"","",dis,"",null,tariffId);
    }

    /**
     * Forwards to the listener stored by the last getPayInfo or getDonateInfo call.
     */
    public void setPayInfo(PurchaseByWx.ResultBean resultBean) {
        mGetPayInfoListener.IOnSuccess(resultBean);
    }

    public void setOnPayFailed(String msg) {
        mGetPayInfoListener.IOnFailed(msg);
    }

    public interface IOnGetPayInfoListener {
        void IOnSuccess(PurchaseByWx.ResultBean resultBean);
        void IOnFailed(String msg);
    }
}
