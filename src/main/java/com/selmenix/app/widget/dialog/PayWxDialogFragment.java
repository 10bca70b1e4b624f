/*
 * Runs a purchase from a payment dialog and reports the outcome through three callbacks. onStart
 * injects the presenter, passing this fragment to the Dagger module. On confirm, the bean's
 * payType and balance choose among three presenter calls. The presenter results arrive in setWXPay
 * and onPayLiveByCoin, which pass them to the listener. Cancel reports IOnCanceListener and then
 * dismisses. The listener is used by all three paths, so it has to be set first.
 */
package com.selmenix.app.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;
import com.selmenix.app.dagger.component.DaggerPayWxCoinComponent;
import com.selmenix.app.dagger.module.PayWxCoinFragmentModule;
import com.selmenix.app.prsenter.PayWxCoinFragmentPresenter;

import javax.inject.Inject;

public class PayWxDialogFragment extends AbsDialogFragment {
    private IOnComfirmClickListener mListener;
    private PayFragmentBean itemBean;
    @Inject
    PayWxCoinFragmentPresenter presenter;
    public static PayWxDialogFragment instance(){
        return new PayWxDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Injection happens in onStart, which runs again each time the dialog is shown. The
        // presenter is therefore available only after the first start, before any button can be
        // tapped.
        DaggerPayWxCoinComponent.builder().payWxCoinFragmentModule(new PayWxCoinFragmentModule(this)).build().inject(this);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_pay_wx_money,null);
        TextView contentTv = (TextView)view.findViewById(R.id.content_tv);
        TextView changeTv = (TextView)view.findViewById(R.id.change_tv);
        TextView restMoneyTv = (TextView)view.findViewById(R.id.rest_money_tv);
        Button confirmBtn = (Button)view.findViewById(R.id.comfirm_btn);
        Button cancleBtn = (Button)view.findViewById(R.id.cancle_btn);
        /**
         * content
         changeMoney 差多少
         confirmStr 确定按钮的文字
         */
        if(itemBean!=null){
            contentTv.setText(itemBean.getContent());
            changeTv.setText(itemBean.getChangeMoney());
            restMoneyTv.setText(itemBean.getRestMoney());
            confirmBtn.setText(itemBean.getConfirmStr());
        }
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before the dialog is dismissed.
                mListener.IOnCanceListener();
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the display code above, this path reads itemBean without a null check, so
                // setItemBean must have been called. For example, with payType 1, a restCoin of 50
                // and a cost of 30, 50 >= 30 leads to purchaseLive. With a restCoin of 20, the
                // call goes to purchaseLiveByWx. An equal balance counts as enough. Any other
                // payType leads to postStoreBuy with the cost.
                if (itemBean.getPayType()==1){
                    if (itemBean.getRestCoin()>=itemBean.getCoast()){//钱够
                        presenter.purchaseLive(itemBean.getLiveId());
                    }else {
                        presenter.purchaseLiveByWx(itemBean.getLiveId(),itemBean.getCourseWx());
                    }
                }else {
                    presenter.postStoreBuy(itemBean.getCoast(),itemBean.getCourseWx());
                }
            }
        });
        return view;
    }
    public void setIOnComfirmClickListener(IOnComfirmClickListener mListener){
        this.mListener = mListener;
    }
    public interface IOnComfirmClickListener{
        void IOnCanceListener();
        void IOnComfirmListener(PurchaseByWx info);//微信支付
        void IOnPayCoin();//钻石支付
    }

    /**
     * Forwards the presenter's payment result to the host. Neither method dismisses the dialog.
     */
    public void setWXPay(PurchaseByWx info){
        mListener.IOnComfirmListener(info);
    }
    public void onPayLiveByCoin(SuccessResp info){
        mListener.IOnPayCoin();
    }
    public void setItemBean(PayFragmentBean itemBean){
        this.itemBean=itemBean;
    }
}
