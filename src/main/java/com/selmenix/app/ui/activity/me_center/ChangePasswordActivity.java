/*
 * Lets the user change their password. onCreate sets the layout, registers the activity with
 * PlayerObserverService and has Dagger inject the presenter. setupViews left-aligns the three
 * fields and shows the player view when PlayService is already playing. A submit click checks the
 * fields in order, then shows a loading state and passes the original and new passwords to the
 * presenter. The outcome comes back through setData on success or failed on error.
 */
package com.selmenix.app.ui.activity.me_center;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.dagger.component.DaggerChangePasswordActivityComponent;
import com.selmenix.app.dagger.module.ChangePasswordActivityModule;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.activity.ChangePasswordActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.widget.ClearEditText;

import javax.inject.Inject;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity implements IObserver {
    @InjectView(R.id.et_original_psw)
    ClearEditText mEtOriginalPsw;
    @InjectView(R.id.et_new_psw)
    ClearEditText mEtNewPsw;
    @InjectView(R.id.et_new_psw_ok)
    ClearEditText mEtNewPswOk;
    @InjectView(R.id.bt_submit_new_psw)
    Button mBtSubmitNewPsw;

    @Inject
    ChangePasswordActivityPresenter changePasswordActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        PlayerObserverService.getInstance().registerObserver(this);
        // The module is built with this activity. The presenter field stays null until this
        // injection runs, and the submit handler depends on it.
        DaggerChangePasswordActivityComponent
                .builder()
                .changePasswordActivityModule(new ChangePasswordActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setupViews() {
        setTitle("修改密码");
        mEtOriginalPsw.setGravityLeft(true);
        mEtNewPsw.setGravityLeft(true);
        mEtNewPswOk.setGravityLeft(true);
        initPlaying();
    }

    private void initPlaying() {
        // The player view appears only if playback is already running when the screen is set up.
        if (PlayService.getPlayService().isPlaying()) {
            showMusicView(true);
            initDataUI();
        }
    }

    @OnClick(R.id.bt_submit_new_psw)
    public void onClick() {
        // Checks stop at the first problem, in this order: empty original, empty new, empty
        // confirmation, then mismatch. The field at fault shakes, a toast explains the problem,
        // and nothing is sent.
        if (TextUtils.isEmpty(mEtOriginalPsw.getText())) {
            mEtOriginalPsw.setShakeAnimation();
            Toast.makeText(this, "原始密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtNewPsw.getText())) {
            mEtNewPsw.setShakeAnimation();
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtNewPswOk.getText())) {
            mEtNewPswOk.setShakeAnimation();
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!mEtNewPsw.getText().toString().equals(mEtNewPswOk.getText().toString())) {
            mEtNewPswOk.setShakeAnimation();
            Toast.makeText(this, "新密码与确认密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            // The loading state shown here is dismissed in setData or failed, whichever the
            // request ends with.
            showLoading();
            changePasswordActivityPresenter.getNetData(mEtOriginalPsw.getText().toString(), mEtNewPsw.getText().toString());
        }
    }

    /**
     * On success the result's message is shown as a toast and the screen closes.
     */
    public void setData(SuccessResp info) {
        Toast.makeText(this, info.getResult(), Toast.LENGTH_SHORT).show();
        dismissLoading();
        finish();
    }


    /**
     * The error path keeps the screen open, so the user can correct the input and submit again.
     */
    @Override
    public void failed(String msg) {
        dismissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChange(Object data, int actionCode, int requestCode) {
        super.onChange(data, actionCode, requestCode);
    }
}
