/*
 * Hosts a scanning fragment and returns its decoded text to the caller. The fragment reports
 * through sendResult. An empty result reveals the failure image and keeps the screen open, while
 * any other text finishes the activity with RESULT_OK.
 */
package com.selmenix.app.zxing.capture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;

/**
 * 带ZXing二维码、条码扫描功能的Activity
 */
public class MyCaptureActivity extends BaseActivity implements CaptureFragment.HandleDecodeCallback {
    @InjectView(R.id.scan_faied_iv)
    ImageView failedIv;
    @InjectView(R.id.back_iv)
    ImageView backIv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setNoTitle();
        // The failure image stays hidden until a scan yields an empty result.
        failedIv.setVisibility(View.GONE);
        CaptureFragment captureFragment = new CaptureFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void sendResult(String resultString) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putString("result_string", resultString);
        // Null also counts as empty here. The bundle is attached only on success, with result_type
        // fixed at 1 and the text stored under result_string.
        if (TextUtils.isEmpty(resultString)) {
            failedIv.setVisibility(View.VISIBLE);
        } else {
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
            this.finish();
        }
    }
}
