/*
 * Binds DonateFragment's list and refresh layout to the ids rv_common_fragment and srl_refresh
 * within the source, and reset sets both fields to null so the fragment drops its view references.
 */
package com.selmenix.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class DonateFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.DonateFragment target, Object source) {
    View view;
    // Both views are required, so a layout missing either id fails at binding time.
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'mRvCommonFragment'");
    target.mRvCommonFragment = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(com.selmenix.app.ui.fragment.DonateFragment target) {
    target.mRvCommonFragment = null;
    target.swipeRefreshLayout = null;
  }
}
