/*
 * Binds WebViewActivity's web view: inject looks up the view with id web_view through the finder
 * and stores it in mWebView, and reset sets that field back to null.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (android.webkit.WebView) view;
  }

  public static void reset(com.selmenix.app.ui.activity.WebViewActivity target) {
    target.mWebView = null;
  }
}
