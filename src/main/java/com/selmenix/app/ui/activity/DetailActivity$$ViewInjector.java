/*
 * ButterKnife binder for DetailActivity: inject finds the WebView and the no-data text by id, and
 * reset sets both fields back to null.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class DetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_wv, "field 'detailWv'");
    // The layout view must be an android.webkit.WebView or a subclass of it, or this cast fails.
    target.detailWv = (WebView) view;
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = (TextView) view;
  }

  public static void reset(DetailActivity target) {
    target.detailWv = null;
    target.noDataTv = null;
  }
}
