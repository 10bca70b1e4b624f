/*
 * Shows a course's picture-and-text detail from the "img" extra in a WebView, or a no-data
 * placeholder when the extra is empty. loadDetail turns a bare image address into an img tag,
 * wraps either form in a page that limits images to the screen width, and loads it. onDestroy
 * destroys the WebView.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;

/**
 * 课程详情：显示课程的图文详情（由播放页传入 extra "img"）
 */
public class DetailActivity extends BaseActivity {
    public static final String IMG = "img";

    @InjectView(R.id.detail_wv)
    WebView detailWv;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
    }

    @Override
    protected void setupViews() {
        setTitle(getString(R.string.show_detail));
        setCanShowMusiView(false);
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to
        // another app.
        detailWv.setWebViewClient(new WebViewClient());
        loadDetail(getIntent().getStringExtra(IMG));
    }

    /**
     * 详情可能是一段html，也可能是一张图片的地址
     */
    private void loadDetail(String detail) {
        if (TextUtils.isEmpty(detail)) {
            detailWv.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
            noDataTv.setBackgroundResource(R.mipmap.no_data_pic);
            return;
        }
        noDataTv.setVisibility(View.GONE);
        detailWv.setVisibility(View.VISIBLE);
        String html;
        if (!detail.contains("<") && (detail.startsWith("http://") || detail.startsWith("https://"))) {
            html = "<img src=\"" + detail + "\"/>";
        } else {
            html = detail;
        }
        // 图片宽度适配屏幕
        html = "<html><head><style>img{max-width:100%;height:auto;}body{margin:0;}</style></head><body>"
                + html + "</body></html>";
        detailWv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        if (detailWv != null) {
            detailWv.destroy();
        }
        super.onDestroy();
    }
}
