/*
 * Shows a centred dialog with a title, a customer-service phone line, and confirm and cancel
 * buttons. The caller supplies the texts through setItemBean and the confirm action through
 * setIOnComfirmClickListener before the view is built. initView copies the bean into the views,
 * prefixing the content with the label "客服电话：". Cancel only dismisses, and confirm only calls
 * back.
 */
package com.selmenix.app.widget.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;

public class ContactCusDialogFragment extends AbsDialogFragment {
    private IOnComfirmClickListener mListener;
    private PayFragmentBean itemBean;
    public static ContactCusDialogFragment instance(){
        return new ContactCusDialogFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The width is the display width divided by 1.3 and then truncated. For example, 1080 /
        // 1.3 = 830.77, which gives 830 px. The transparent background lets only the layout's own
        // shapes show around the content.
        int w = (int)(dm.widthPixels/1.3);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_contact_customer,null);
        TextView contentTv = (TextView)view.findViewById(R.id.content_tv);
        TextView titleTv = (TextView)view.findViewById(R.id.title_tv);
        Button confirmBtn = (Button)view.findViewById(R.id.comfirm_btn);
        Button cancleBtn = (Button)view.findViewById(R.id.cancle_btn);
        // The bean is read only here, while the view is built. With no bean, the layout's default
        // texts remain. Calling setItemBean after the view exists does not refresh the texts.
        if(itemBean!=null){
            contentTv.setText("客服电话："+itemBean.getContent());
            titleTv.setText(itemBean.getTitle());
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
               // Confirm does not dismiss the dialog, so closing it after the action is left to
               // the listener.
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
