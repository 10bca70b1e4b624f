/*
 * Shows a web page in a WebView, taking the URL and an optional title from the launching intent.
 * onCreate reads both extras before setContentView. setupViews configures the WebView, wires the
 * title callback and loads the URL. The back key first walks the page history, and onDestroy
 * releases the WebView.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.ui.base.BaseActivity;

/**
 * 网页页面：标题取 extra EXTRA_LOAD_TITLE（为空时用网页标题），加载 extra EXTRA_LOAD_URL
 */
public class WebViewActivity extends BaseActivity {
    @InjectView(R.id.web_view)
    WebView mWebView;

    private String mTitle;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, ahead of setupViews, because both setupViews and the title callback depend on
        // these two fields.
        mTitle = getIntent().getStringExtra(Constants.EXTRA_LOAD_TITLE);
        mUrl = getIntent().getStringExtra(Constants.EXTRA_LOAD_URL);
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setCanShowMusiView(false);
        // A null or empty title extra sets an empty title, which the page's own title can replace
        // later.
        setTitle(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //页面内跳转仍在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //未传标题时显示网页标题
                if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        // With no URL extra, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, back goes to the previous page; the activity closes only
        // once no earlier page is left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
