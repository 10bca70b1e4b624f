/*
 * Binds TeacherStateFragment's list, refresh layout, web view and empty-state text to views found
 * by id through ButterKnife.Finder, and clears all four in reset. inject needs the layout already
 * in place, since each lookup is required.
 */
package com.selmenix.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.WebViewExt;

public class TeacherStateFragment$$ViewInjector {
  /**
   * A missing id fails with the quoted field description; a view of the wrong class throws
   * ClassCastException on its cast, e.g. pic_iv_one must be a WebViewExt.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.TeacherStateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'mRvCommonFragment'");
    target.mRvCommonFragment = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.pic_iv_one, "field 'webViewExt'");
    target.webViewExt = (WebViewExt) view;
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = (TextView) view;
  }

  /**
   * Keep this in step with inject so that no bound view outlives reset.
   */
  public static void reset(com.selmenix.app.ui.fragment.TeacherStateFragment target) {
    target.mRvCommonFragment = null;
    target.swipeRefreshLayout = null;
    target.webViewExt = null;
    target.noDataTv = null;
  }
}
