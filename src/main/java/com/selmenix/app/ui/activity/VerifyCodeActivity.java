/*
 * Lets a user enter an SMS code to sign in with a phone number passed in by the caller. onCreate
 * reads the country code and number from the intent, injects the presenter and asks it straight
 * away to send a code. onSendSigninCode reveals the number and hint and starts a one-second
 * countdown on the resend button. onLoginCode stores the session and moves on to ResetPswActivity.
 * Both presenter requests key the phone as country code, hyphen and number, so 86 and 5550100
 * become "86-5550100".
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.dagger.component.DaggerVeriftCodeActivityComponent;
import com.selmenix.app.dagger.module.VerifyCodeActivityModule;
import com.selmenix.app.prsenter.VerifyCodeActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.PreferenceUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.ClearEditText;

import javax.inject.Inject;

/**
 * @Description: 输入验证码页面
 */
public class VerifyCodeActivity extends BaseActivity {
    @Inject
    VerifyCodeActivityPresenter presenter;
    @InjectView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.et_code)
    ClearEditText etCode;
    @InjectView(R.id.btn_get_code)
    Button btnGetCode;
    @InjectView(R.id.btn_sure)
    Button btnSure;
    private int countryNum;
    private String phoneNum;
    private Handler timeHandler = new Handler();
    /**
     * Seconds left in the resend countdown; it is reset to 60 whenever it reaches zero.
     */
    private int timeCount = 60;
    /**
     * Each run shows the current count, decrements it and reposts itself a second later. Once the
     * count hits zero, the pending post is removed and the button is re-enabled. Starting at 60,
     * the label reads 60 down to 1 seconds and then returns to its normal text.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            btnGetCode.setText("重发(" + timeCount + "秒)");
            timeCount--;
            btnGetCode.setEnabled(false);
            btnGetCode.setSelected(false);
            timeHandler.postDelayed(timeRun, 1000);
            if (timeCount <= 0) {
                timeHandler.removeCallbacks(timeRun);
                btnGetCode.setText("获取验证码");
                btnGetCode.setEnabled(true);
                btnGetCode.setSelected(true);
                timeCount = 60;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to country code 86 when the caller supplies none.
        countryNum = getIntent().getIntExtra("countryNum", 86);
        phoneNum = getIntent().getStringExtra("phoneNum");
        setContentView(R.layout.activity_verify_code);
        // The presenter must be injected before the send request below uses it.
        DaggerVeriftCodeActivityComponent.builder().verifyCodeActivityModule(new VerifyCodeActivityModule(this)).
                build().inject(this);
        presenter.sendSigninCode(countryNum + "-" + phoneNum);

    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("填写验证码");
        tvPhoneNum.setText(phoneNum);
        // The number and hint stay hidden until a code has been sent.
        tvPhoneNum.setVisibility(View.GONE);
        tvHint.setVisibility(View.GONE);
        btnGetCode.setSelected(true);
    }

    public void onSendSigninCode(SuccessResp info) {
        tvPhoneNum.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.VISIBLE);
        timeHandler.post(timeRun);
        showToast(info.getResult());
        btnGetCode.setSelected(false);
    }

    @OnClick({ R.id.btn_sure,  R.id.btn_get_code })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Empty input is rejected with a toast, and the presenter is not contacted.
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    CustomToast.showToast(this, "请输入验证码");
                } else {
                    hideSoftInput();
                    showLoading();
                    presenter.loginCode(countryNum + "-" + phoneNum, code);
                }
                break;
            case R.id.btn_get_code:
                presenter.sendSigninCode(countryNum + "-" + phoneNum);
                break;
        }
    }

    public void onLoginCode(LoginResp info) {
        dismissLoading();
        // The session id is saved before ResetPswActivity starts, and the entered code travels
        // with the number in the intent. Finishing removes this screen from the back stack.
        PreferenceUtil.commitString("sessionid", info.getResult().getSession().getId());
        UserInforUtils.storeChangedUserInformation(info.getResult());
        String code = etCode.getText().toString();
        Intent intent = new Intent(VerifyCodeActivity.this, ResetPswActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("phoneNum", phoneNum);
        startActivity(intent);
        finish();
    }


}
