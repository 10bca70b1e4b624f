/*
 * Dialog-style activity offering an app update described by the AppVersionBean in the Intent extra
 * "AppVersion". Cancel finishes, first saving the version to ignore when the ignore box is ticked.
 * OK starts AppUpgradeService with the file URL. For a forced update (force 1), cancel is hidden
 * and OK swaps the buttons for a progress view. A local broadcast receiver, registered in onCreate
 * and removed in onDestroy, drives that progress view from progress messages. Neither back nor an
 * outside touch closes the dialog.
 */
package com.selmenix.app.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.app.IApp;
import com.selmenix.app.bean.net.AppVersionBean;
import com.selmenix.app.service.AppUpgradeService;
import com.selmenix.app.utils.CommonUtils;

public class UpgradeDialogActivity extends Activity implements
        View.OnClickListener {

    /**
     * Must be present in the Intent, because initView reads its result fields during onCreate.
     */
    private AppVersionBean appVersion;
    /**
     * Mirrors the ignore box and is read only when cancel is clicked.
     */
    private boolean isIgnore = false;
    private ProgressBar mProgressBar;
    private TextView mProgressTextView;
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVersion = (AppVersionBean) getIntent().getSerializableExtra("AppVersion");
        this.setContentView(R.layout.activity_upgrade);
        this.setFinishOnTouchOutside(false);
        initView();
        registerBoradcastReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upgrade_cancel:
                if (isIgnore) {
                    // Saves the offered version under the ignore key through
                    // CommonUtils.addSysMap.
                    CommonUtils.addSysMap(this, "com.selmenix.app.SHARED_UPGRADE_IGNORE_VERSION", appVersion.getResult().getVersion());
                }
                this.finish();
                break;
            case R.id.upgrade_ok:
                Intent intent = new Intent(this, AppUpgradeService.class);
                intent.putExtra("downloadUrl", appVersion.getResult().getFile().getUrl());
                startService(intent);

                // A forced update keeps the dialog open and shows progress from 0. An optional one
                // closes while the service carries on.
                if (appVersion.getResult().getForce() == 1) {
                    findViewById(R.id.upgrade_action_view).setVisibility(View.GONE);
                    findViewById(R.id.upgrade_progress_view).setVisibility(View.VISIBLE);
                    updateProgress(0);
                } else {
                    this.finish();
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key-down so back cannot close the dialog; all other events go to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void initView() {
        TextView content = (TextView) this.findViewById(R.id.upgrade_content);
        content.setText(appVersion.getResult().getReleaseNotes());
        CheckBox ignoreCheckBox = (CheckBox) this.findViewById(R.id.upgrade_ignore);
        ignoreCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean selected) {
                isIgnore = selected;
            }
        });

        this.findViewById(R.id.upgrade_ok).setOnClickListener(this);
        this.findViewById(R.id.upgrade_cancel).setOnClickListener(this);
        mProgressBar = (ProgressBar) this.findViewById(R.id.upgrade_progress);
        mProgressTextView = (TextView) this.findViewById(R.id.upgrade_progress_text);
        // Forced updates have no cancel, so OK is the only way forward.
        if (appVersion.getResult().getForce() == 1) {
            this.findViewById(R.id.upgrade_cancel).setVisibility(View.GONE);
        }
        // Sizes the window to 80% of the display width and 40% of its height. For example, a 1080
        // by 1920 pixel display gives 864 by 768.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        int width = IApp.getDisplayMetrics(this).widthPixels;
        lp.width = (int) (width * 0.8); // 宽度设置为屏幕的0.8
        lp.height = (int) (IApp.getDisplayMetrics(this).heightPixels * 0.4); // 高度设置为屏幕的0.4

        dialogWindow.setAttributes(lp);
    }

    private void updateProgress(int progress) {
        // 100 means done: the buttons come back and the progress view hides. Any other value, for
        // example 45, sets the text to "45%" and the bar to 45.
        if (progress == 100) {
            findViewById(R.id.upgrade_action_view).setVisibility(View.VISIBLE);
            findViewById(R.id.upgrade_progress_view).setVisibility(View.GONE);
        } else {
            mProgressTextView.setText(progress + "%");
            mProgressBar.setProgress(progress);
        }
    }

    private void registerBoradcastReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent data) {
                if (data.getAction().equals("com.selmenix.app.BROADCAST_MSG_UPGRADE_PROGRESS")) {
                    // A missing extra reads as 0. Negative values restore the buttons without
                    // touching the bar, the same view swap as 100.
                    int progress = data.getIntExtra("com.selmenix.app.EXTRA_UPGRADE_PROGRESS", 0);
                    if (progress >= 0) {
                        updateProgress(progress);
                    } else {
                        findViewById(R.id.upgrade_action_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.upgrade_progress_view).setVisibility(View.GONE);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selmenix.app.BROADCAST_MSG_UPGRADE_PROGRESS");
        // Local registration means this receiver only gets broadcasts sent inside this app's
        // process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * Called from onDestroy to undo the registration made in onCreate.
     */
    private void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }
}
