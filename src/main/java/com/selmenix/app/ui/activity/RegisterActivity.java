/*
 * Registers an account with a phone number, an SMS code and a password. The chosen country's
 * dialing code is shown as "+code". Get-code checks the phone and asks the presenter to send a
 * code, and onSendSignupCode then starts a 60-second countdown on that button. Register checks all
 * inputs, hashes the password and calls presenter.signUp. onSignUp saves the session and user,
 * then opens MainActivity as a fresh task.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.ui.CountryBean;
import com.selmenix.app.dagger.component.DaggerRegisterActivityComponent;
import com.selmenix.app.dagger.module.RegisterActivityModule;
import com.selmenix.app.prsenter.RegisterActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.MyUtils;
import com.selmenix.app.utils.PreferenceUtil;
import com.selmenix.app.utils.SMSUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.ChooseCountry;

import javax.inject.Inject;

/**
 * 注册：手机号 + 短信验证码 + 密码
 */
public class RegisterActivity extends BaseActivity {
    @Inject
    RegisterActivityPresenter presenter;
    @InjectView(R.id.btn_country)
    TextView btnCountry;
    @InjectView(R.id.tv_country_num)
    TextView tvCountryNum;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.btn_get_code)
    Button btnGetCode;
    @InjectView(R.id.et_psw)
    EditText etPsw;
    @InjectView(R.id.btn_register)
    Button btnRegister;

    /**
     * The handler is created with the activity, on that thread's looper. onDestroy removes any
     * pending countdown tick.
     */
    private Handler timeHandler = new Handler();
    private int timeCount = 60;
    //验证码倒计时
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the count, decrements it and posts itself again one second later.
            // Example: starting from 60, the label reads 60 down to 1. On the tick that shows 1,
            // the count reaches 0, so the repost just made is removed, the label and enabled state
            // are restored, and the count goes back to 60.
            btnGetCode.setText("重发(" + timeCount + "秒)");
            timeCount--;
            btnGetCode.setEnabled(false);
            timeHandler.postDelayed(timeRun, 1000);
            if (timeCount <= 0) {
                timeHandler.removeCallbacks(timeRun);
                btnGetCode.setText(R.string.acquire_authcode);
                btnGetCode.setEnabled(true);
                timeCount = 60;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        DaggerRegisterActivityComponent.builder().registerActivityModule(new RegisterActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("注册");
        btnCountry.setText(getString(R.string.country_china));
        tvCountryNum.setText("+86");
        btnGetCode.setText(R.string.acquire_authcode);
    }

    @OnClick({R.id.btn_country, R.id.btn_get_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_country:
                // The current country name is passed to the picker. The callback updates both the
                // name and the "+code" text that getUserName reads.
                ChooseCountry.getInstance().getCountry(btnCountry.getText().toString().trim(), this,
                        new ChooseCountry.IOnComfirmListener() {
                            @Override
                            public void IOnCountryListener(CountryBean countryBean) {
                                btnCountry.setText(countryBean.getCountryName());
                                tvCountryNum.setText("+" + countryBean.getCountryCode());
                            }
                        });
                break;
            case R.id.btn_get_code:
                if (SMSUtil.judgePhoneNums(this, etPhone.getText().toString())) {
                    presenter.sendSignupCode(getUserName());
                }
                break;
            case R.id.btn_register:
                signUpFlow();
                break;
        }
    }

    private void signUpFlow() {
        String code = etCode.getText().toString().trim();
        String password = etPsw.getText().toString();
        // Checks run in order: phone, then code, then password. Only the first failure is reported
        // and nothing is sent. The code is trimmed; the password is not.
        if (SMSUtil.judgePhoneNums(this, etPhone.getText().toString())) {
            if (TextUtils.isEmpty(code)) {
                showToast(R.string.please_input_auth);
            } else if (TextUtils.isEmpty(password)) {
                showToast(R.string.password_empty);
            } else {
                hideSoftInput();
                showLoading("注册中...");
                //密码与登录接口一致，传MD5
                presenter.signUp(getUserName(), MyUtils.getMD5Standard(password), code);
            }
        }
    }

    /**
     * 账号：区号-手机号（与登录一致）
     */
    private String getUserName() {
        // substring(1) drops the leading "+", so "+86" with phone "123" gives "86-123".
        return tvCountryNum.getText().toString().substring(1) + "-" + etPhone.getText().toString().trim();
    }

    public void onSendSignupCode(SuccessResp info) {
        if (!TextUtils.isEmpty(info.getResult())) {
            showToast(info.getResult());
        }
        // The countdown starts only after the send-code response arrives, and it keeps the button
        // disabled until it ends.
        timeHandler.post(timeRun);
    }

    public void onSignUp(LoginResp info) {
        dismissLoading();
        //注册成功即登录：保存session和当前用户
        PreferenceUtil.commitString("sessionid", info.getResult().getSession().getId());
        UserInforUtils.storeChangedUserInformation(info.getResult());
        showToast(getString(R.string.login_success));
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task leaves MainActivity alone on the back stack, so Back cannot return to
        // registration.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops a running countdown from touching the button after the
        // activity is gone.
        timeHandler.removeCallbacks(timeRun);
        super.onDestroy();
    }
}
