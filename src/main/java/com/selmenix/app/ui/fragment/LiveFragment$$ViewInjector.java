/*
 * Binds four LiveFragment fields by looking each view id up in the given source and casting it to
 * the field's type, and clears those fields again in reset.
 */
package com.selmenix.app.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class LiveFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.LiveFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the quoted field name in its message; a
    // view of another type fails at the cast instead.
    view = finder.findRequiredView(source, R.id.rv, "field 'mReView'");
    target.mReView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.horizontal_rv, "field 'horizontalRv'");
    target.horizontalRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
    target.searchIv = (ImageView) view;
  }

  /**
   * Drops every bound view reference so the fragment no longer holds views from a destroyed
   * layout.
   */
  public static void reset(com.selmenix.app.ui.fragment.LiveFragment target) {
    target.mReView = null;
    target.swipeRefreshLayout = null;
    target.horizontalRv = null;
    target.searchIv = null;
  }
}
