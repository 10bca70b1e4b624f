/*
 * Shows a payment prompt whose texts come from a PayFragmentBean and reports confirm through a
 * callback. The caller sets the bean and the listener before the view is built. initView copies
 * the content, the shortfall amount, the remaining balance and the confirm label into the views.
 * Cancel dismisses, and confirm only notifies the listener. onStart only calls super, so the
 * window size comes from AbsDialogFragment and the layout.
 */
package com.selmenix.app.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;

public class PayDialogFragment extends AbsDialogFragment {
    private IOnComfirmClickListener mListener;
    private PayFragmentBean itemBean;
    public static PayDialogFragment instance(){
        return new PayDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_pay_money,null);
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
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The dialog stays open after confirm, so any follow-up, including closing it,
               // belongs to the listener.
               mListener.IOnComfirmListener();
            }
        });
        return view;
    }
    public void setIOnComfirmClickListener(IOnComfirmClickListener mListener){
        this.mListener = mListener;
    }
    //只有确定，没有取消
    public interface IOnComfirmClickListener{
        void IOnComfirmListener();
    }
    public void setItemBean(PayFragmentBean itemBean){
        this.itemBean=itemBean;
    }
}
