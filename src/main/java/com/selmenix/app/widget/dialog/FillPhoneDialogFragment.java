/*
 * Shows a dialog for binding a phone number: the user picks a country, types a number, asks for an
 * SMS code and then submits that code. The click handlers build the number as the country code
 * without its plus sign, a dash, then the local number, and pass it to the injected presenter. The
 * presenter answers through the public callbacks. A successful send starts a sixty-second
 * countdown on the get-code button, and a failed send enables the button again. The presenter must
 * be injected in initView before any listener can fire.
 */
package com.selmenix.app.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.ui.CountryBean;
import com.selmenix.app.dagger.component.DaggerBlindPhoenDialogComponent;
import com.selmenix.app.dagger.module.BlindPhoneDialogModule;
import com.selmenix.app.prsenter.BlindPhoneFragmentPresenter;
import com.selmenix.app.ui.activity.me_center.AddAddressActivity;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.SMSUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.ChooseCountry;

import javax.inject.Inject;

public class FillPhoneDialogFragment extends AbsDialogFragment {
    private ImageView cancleIV;
    private Button mBtn_country;
    private EditText mEt_phome_number;
    private TextView mTv_country_num;
    private Button mBtn_get_code;
    private Button mBtn_ok;
    private EditText mEt_input_code;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment, and timeRun runs on that thread.
     */
    private Handler timeHandler = new Handler();
    /**
     * Seconds left on the resend countdown. The runnable sets it back to 60 when the countdown
     * ends, so each new countdown starts in full.
     */
    private int timeCount = 60;

    @Inject
    BlindPhoneFragmentPresenter presenter;

    public static FillPhoneDialogFragment instance() {
        return new FillPhoneDialogFragment();
    }

    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            mBtn_get_code.setText("重发" + "(" + timeCount + "秒)");
            timeCount--;
            // The next tick is posted before the end check, so the removeCallbacks below cancels
            // the tick that was just posted. The last run writes 1 and overwrites it at once, so
            // the label is seen going from 60 down to 2.
            timeHandler.postDelayed(timeRun, 1000);
            if (timeCount <= 0) {//倒计时完成
                timeHandler.removeCallbacks(timeRun);
                mBtn_get_code.setText("获取验证码");
                mBtn_get_code.setBackground(getResources().getDrawable(R.drawable.shape_ask_learn_commit_btn));
                mBtn_get_code.setEnabled(true);
                timeCount = 60;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Takes about 91% of the screen width: a 1080-pixel screen gives (int) 981.8 = 981.
        int w = (int) (dm.widthPixels / 1.1);
        // The transparent window background lets the layout's own drawable show as the dialog's
        // shape.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setLayout(w, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams winP = win.getAttributes();
        // The window keeps its size and position when the soft keyboard opens.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so no tick touches the button after its view is gone.
        timeHandler.removeCallbacks(timeRun);
        super.onDestroyView();
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.home_page_bind_custom_dialog, null);
        // Injection happens before initDialog attaches the listeners, so presenter is set before
        // any click can use it.
        DaggerBlindPhoenDialogComponent.builder().blindPhoneDialogModule(new BlindPhoneDialogModule(this)).build().inject(this);
        initDialog(view);
        return view;
    }

    private void initDialog(View view) {
        cancleIV = (ImageView) view.findViewById(R.id.cancle_iv);
        //绑定手机
        mBtn_country = (Button) view.findViewById(R.id.btn_country);
        mEt_phome_number = (EditText) view.findViewById(R.id.et_phome_number);
        mTv_country_num = (TextView) view.findViewById(R.id.tv_country_num);
        mBtn_get_code = (Button) view.findViewById(R.id.btn_get_code);
        mBtn_ok = (Button) view.findViewById(R.id.btn_ok);
        mEt_input_code = (EditText) view.findViewById(R.id.et_input_code);
        RelativeLayout rl_address = (RelativeLayout) view.findViewById(R.id.add_address_rl);
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddAddressActivity.class));
            }
        });
        mBtn_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choseRegion();
            }
        });
        cancleIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏软键盘
                String code = mTv_country_num.getText().toString().substring(1);
                final String num = mEt_phome_number.getText().toString();
                KeyBoardCancle();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.show(getActivity(), getString(R.string.input_phone_num));
                } else {
                    // The button stays disabled until sendLinkmobileCode starts the countdown or
                    // parserFailedMsg enables it again, which stops repeated sends.
                    mBtn_get_code.setEnabled(false);
                    presenter.sendLinkmobileCode("" + code + "-" + num);
                }
            }
        });
        mBtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String coutyr = mTv_country_num.getText().toString().substring(1);
                String num = mEt_phome_number.getText().toString();
                // Goes on only when SMSUtil.judgePhoneNums accepts the number. The code field is
                // then checked for emptiness before the presenter is called.
                if (SMSUtil.judgePhoneNums(getActivity(), num)) {
                    String codeNum = mEt_input_code.getText().toString();
                    if (TextUtils.isEmpty(codeNum)) {
                        CustomToast.showToast(getContext(), "请输入验证码");
                    } else {
                        KeyBoardCancle();
                        presenter.linkmobileCode("" + coutyr + "-" + num, codeNum);
                    }
                }
            }
        });
    }

    //选择地区
    private void choseRegion() {
        // The current button text is passed as the selection. The chosen country updates both the
        // name and the plus-prefixed code that the click handlers later strip.
        ChooseCountry.getInstance().getCountry(mBtn_country.getText().toString(), getContext(), new ChooseCountry.IOnComfirmListener() {
            @Override
            public void IOnCountryListener(CountryBean countryBean) {
                mBtn_country.setText(countryBean.getCountryName());
                mTv_country_num.setText("+" + countryBean.getCountryCode());
            }
        });
    }
    /**
     * 软件盘的取消
     */
    public void KeyBoardCancle() {
        // peekDecorView gives null when the window has no decor yet, and in that case there is no
        // keyboard to hide.
        View localView = getActivity().getWindow().peekDecorView();
        if (localView != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    //发送验证码失败
    public void parserFailedMsg(ResponseInfo msg) {
        // Enables the button again without starting the countdown, so the user can retry straight
        // away.
        mBtn_get_code.setEnabled(true);
        ToastUtil.showShort(msg.getError().getMsg());
    }

    public void sendLinkmobileCode(SuccessResp info) {
        // post, not postDelayed, so the first tick shows the full count at once. The grey
        // background stays until the countdown restores the normal drawable.
        timeHandler.post(timeRun);
        mBtn_get_code.setBackground(getResources().getDrawable(R.drawable.shape_ask_learn_commit_btn_grey));
        CustomToast.showToast(getContext(), info.getResult());
    }


    /**
     * 绑定手机号码成功回调
     *
     * @param info 成功回调对象
     */
    public void linkmobileCode(SuccessResp info, String number) {
        // Saves the number string the presenter passes in, and the dialog is not dismissed here.
        UserInforUtils.setPhoneNum(number);
    }

    public void onFailure(String info){
        // Shows the presenter's failure text and changes no button state.
        ToastUtil.show(getActivity(),info);
    }
}
