/*
 * Binds DiscoverFragment's refresh layout and article list to the views with ids swip_refresh and
 * rv inside the given source, and reset sets both fields back to null.
 */
package com.selmenix.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class DiscoverFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.DiscoverFragment target, Object source) {
    View view;
    // findRequiredView fails with the field description when an id is absent, so the layout must
    // keep both ids.
    view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mReView'");
    target.mReView = (RecyclerView) view;
  }

  public static void reset(com.selmenix.app.ui.fragment.DiscoverFragment target) {
    target.swipeRefreshLayout = null;
    target.mReView = null;
  }
}
