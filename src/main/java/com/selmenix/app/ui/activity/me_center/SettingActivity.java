/*
 * Settings screen that shows the installed version and routes four tappable entries. onCreate sets
 * the layout before binding views, then fills in the current version name. onViewClicked switches
 * on the view id. Feedback opens FeedbackActivity, about opens WebViewActivity with a URL and a
 * title, and update starts AppUpdateCheckService. Logout first asks for confirmation in a dialog.
 */
package com.selmenix.app.ui.activity.me_center;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.service.AppUpdateCheckService;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.vr_ijk_player.LoginActivity;
import com.selmenix.app.widget.dialog.CommomDialog;

public class SettingActivity extends BaseActivity {

    @InjectView(R.id.now_version)
    TextView nowVersionTv;
    @InjectView(R.id.new_version)
    TextView newVersionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
        // Must follow setContentView, because binding looks up the required views by id in the
        // content just set.
        ButterKnife.inject(this);
        setTitle(getString(R.string.setting_title));
        // The text comes from CommonUtils for this context and is set once, on creation.
        nowVersionTv.setText(CommonUtils.getAppVersionName(SettingActivity.this));
    }


    /**
     * 显示对话框
     */
    private void showDialog() {
        // The listener acts only when confirm is true; a false confirm does nothing in this
        // callback.
        new CommomDialog(SettingActivity.this, R.style.dialog, getString(R.string.sure_logout), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Stored user data is cleared before the login screen is started, and the
                    // dialog is dismissed last.
                    UserInforUtils.clearData();
                    LoginActivity.startVideo(SettingActivity.this, Uri.parse(""));
                    dialog.dismiss();
                }
            }
        }).setTitle(getString(R.string.dialog_remind_title)).show();
    }

    /**
     * One handler serves all four ids; an id that matches no case falls through the switch with no
     * action.
     */
    @OnClick({R.id.tv_feedback_setting, R.id.tv_abort_setting, R.id.btn_logout_setting, R.id.update_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback_setting:
                Intent feedbackIntent = new Intent(SettingActivity.this, FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.tv_abort_setting:
                startAboutUs();
                break;
            case R.id.update_tv:
                Intent intent = new Intent(SettingActivity.this, AppUpdateCheckService.class);
                // The service receives false under this key alongside the start request.
                intent.putExtra("com.selmenix.app.EXTRA_BOOLEAN", false);
                startService(intent);
                break;
            case R.id.btn_logout_setting:
                showDialog();
                break;
        }
    }


    /**
     * Packs the about-us URL from Constants and the localized title into one bundle under the keys
     * given to WebViewActivity.
     */
    private void startAboutUs() {
        final Bundle jumpBundle = new Bundle();
        jumpBundle.putString("com.selmenix.app.EXTRA_LOAD_URL", Constants.ABOUTUSURL);
        jumpBundle.putString("com.selmenix.app.EXTRA_LOAD_TITLE", getString(R.string.about_us));
        final Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
        intent.putExtras(jumpBundle);
        startActivity(intent);
    }
}
