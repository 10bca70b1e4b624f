/*
 * Starts a WeChat Pay request and reports its outcome. sendRequest stores the listener and
 * registers this object on the default EventBus. It then checks that the WeChat app is installed
 * and sends a PayReq built from the pay info. The result arrives later as a String event on the
 * main thread. onEvent accepts only payment result codes and unregisters. On code 0 it refreshes
 * user info and calls the listener's success method; on any other accepted code it calls the
 * failure method. The jump and toast methods show result messages and open follow-up screens.
 */
package com.selmenix.app.ui.module;

import android.content.Context;
import android.content.Intent;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.ui.activity.me_center.DonateCenterActivity;
import com.selmenix.app.ui.activity.me_center.MemberListActivity;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderListActivity;
import com.selmenix.app.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxPayModule {
    private IWXAPI mIwxapi;
    private IWXAPI api;
    private IOnPayListener mListener;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        // Example: "-2" passes and leads to IOnFailed, while "-12" or "1" return early and leave
        // the subscription in place.
        if (!s.matches("0|-\\d")) { // 只认微信支付的结果（errCode），不认其他字符串事件
            return;
        }
        // After the first accepted code, later results are only received once another sendRequest
        // registers again.
        EventBus.getDefault().unregister(this);
        if (s.equals("0")) {
            // The refresh is started without a listener, so IOnSuccess is called without waiting
            // for the new totals.
            UpdateUserInfo updateUserInfo = new UpdateUserInfo();
            updateUserInfo.getUpdate();
            if (mListener != null) {
                mListener.IOnSuccess();
            }
        } else {
            if (mListener != null) {
                mListener.IOnFailed();
            }
        }

    }

    public void sendRequest(Context context, PurchaseByWx.ResultBean.PayInfoBean payJson
            , IOnPayListener mListener) {
        this.mListener=mListener;
        // EventBus throws if the same subscriber registers twice, so repeated payments check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This instance serves only the install check and is created once per module object.
        if (mIwxapi == null) {
            mIwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        }
        // When WeChat is missing, only a toast is shown. The listener is not called and the
        // subscription stays registered.
        if (!mIwxapi.isWXAppInstalled()) {
            ToastUtil.show(context, R.string.not_install_wx_for_pay);
        } else {
            // A separate instance is created and registered with the app id once. It is then
            // reused for every later request.
            if (api == null) {
                initWxApi(context);
            }
            sendInfo(payJson);
        }
    }


    /**
     * Each PayReq field is copied from the pay info unchanged. Only extData is set locally.
     */
    private void sendInfo(PurchaseByWx.ResultBean.PayInfoBean payJson) {
        PayReq req = new PayReq();
        req.appId = payJson.getAppid();
        req.partnerId = payJson.getPartnerid();
        req.prepayId = payJson.getPrepayid();
        req.nonceStr = payJson.getNoncestr();
        req.timeStamp = payJson.getTimestamp();
        req.packageValue = payJson.getPackageX();
        req.sign = payJson.getSign();
        req.extData = "app data"; // optional
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.sendReq(req);
    }

    public void jumpWxDonoteSuccess(Context context) {
        toastWxPaySuccess(context);
        context.startActivity(new Intent(context, DonateCenterActivity.class));

    }

    public void jumpWxPaySuccess(Context context) {
        toastWxPaySuccess(context);
        context.startActivity(new Intent(context, MemberListActivity.class));

    }

    public void jumpWxPayFailed(Context context) {
        toastWxPayFailed(context);
        Intent it=new Intent(context, MyOrderListActivity.class);
        // The order list receives position 1 as an extra.
        it.putExtra("position",1);
        context.startActivity(it);
    }

    public void toastWxPaySuccess(Context context) {
        ToastUtil.show(context, context.getString(R.string.wx_pay_success));
    }

    public void toastWxPayFailed(Context context) {
        ToastUtil.show(context, context.getString(R.string.wx_pay_failed));
    }

    private void initWxApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }
    public void setIOnPayListener(IOnPayListener listener){
      this.mListener=listener;
    }
    public interface IOnPayListener {
        void IOnSuccess();

        void IOnFailed();
    }
}
