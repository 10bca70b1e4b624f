/*
 * Wraps HTML fragments from the server in a fixed document that fits the page to the device width
 * and scales images down to it. It also sets up the WebView so ordinary URLs are shown at screen
 * width, with zooming and scroll bars turned off.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 显示图文详情的WebView：
 * {@link #loadDataWithBaseURL(String)} 加载服务端返回的HTML片段，图片自动适应屏幕宽度；
 * loadUrl 加载的网页或单张大图按屏幕宽度显示。
 */
public class WebViewExt extends WebView {

    /**
     * The viewport meta turns off user scaling, and img max-width:100% with height:auto shrinks
     * wide images in proportion.
     */
    private static final String HTML_HEAD = "<!DOCTYPE html><html><head>"
            + "<meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
            + "<style>body{margin:0;padding:0;word-wrap:break-word;}"
            + "img{max-width:100%;height:auto;display:block;}</style>"
            + "</head><body>";
    private static final String HTML_FOOT = "</body></html>";

    public WebViewExt(Context context) {
        super(context);
        init();
    }

    public WebViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        //网页/图片按屏幕宽度缩放
        settings.setUseWideViewPort(true);
        // With the wide viewport on, pages that lack a viewport tag are laid out wide and then
        // zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 加载HTML片段（为空时显示空白页）
     */
    public void loadDataWithBaseURL(String html) {
        String body = html == null ? "" : html;
        // The base URL is null, so relative links or image paths inside the fragment have no page
        // to resolve against.
        loadDataWithBaseURL(null, HTML_HEAD + body + HTML_FOOT, "text/html", "utf-8", null);
    }
}
