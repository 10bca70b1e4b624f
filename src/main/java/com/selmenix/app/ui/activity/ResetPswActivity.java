/*
 * Reset-password screen: it takes the verification code and phone number from the launching
 * intent, shows the number, and checks that the two password fields agree before asking the
 * presenter to update the password. The presenter reports success through onUpdatePasswdCode,
 * which hides the loading indicator, shows the server's result text and restarts at the main
 * screen in a fresh task.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.dagger.component.DaggerResetPswActivityComponent;
import com.selmenix.app.dagger.module.ResetPswActivityModule;
import com.selmenix.app.prsenter.ResetPswActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.widget.ClearEditText;

import javax.inject.Inject;

/**
 * 重设密码
 */
public class ResetPswActivity extends BaseActivity {
    @InjectView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @InjectView(R.id.et_psw)
    ClearEditText etPsw;
    @InjectView(R.id.et_psw_ok)
    ClearEditText etPswOk;
    @InjectView(R.id.btn_sure)
    Button btnSure;

    @Inject
    ResetPswActivityPresenter presenter;

    private String code, phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra is null if the caller omitted it, and code is passed to the presenter
        // unchanged.
        code = getIntent().getStringExtra("code");
        phoneNum = getIntent().getStringExtra("phoneNum");
        setContentView(R.layout.activity_reset_psw);
        // Builds the component around a module holding this activity and fills presenter; without
        // this, onViewClicked would fail on a null presenter.
        DaggerResetPswActivityComponent.builder()
                .resetPswActivityModule(new ResetPswActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("重设密码");
        tvPhoneNum.setText("你的账号：" + phoneNum);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        String psw = etPsw.getText().toString();
        String pswOk = etPswOk.getText().toString();
        // The checks run in order and only the first failure is shown: an empty new password, then
        // an empty confirmation, then a mismatch. For example, "abc" and "abd" pass both emptiness
        // checks and reach the mismatch toast.
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pswOk)) {
            Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
        } else if (!psw.equals(pswOk)) {
            Toast.makeText(this, "输入密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // The loading indicator stays up until onUpdatePasswdCode dismisses it.
            showLoading();
            presenter.updatePasswd(code, psw);
        }
    }

    public void onUpdatePasswdCode(SuccessResp info) {
        dismissLoading();
        showToast(info.getResult());
        // The new-task and clear-task flags replace the existing task, so pressing back from
        // MainActivity does not return to this flow.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
