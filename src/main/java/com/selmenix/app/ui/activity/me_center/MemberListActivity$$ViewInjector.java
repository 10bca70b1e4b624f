/*
 * Binds MemberListActivity's recyclerView and refreshLayout fields to the views with ids
 * recyclerView and refreash in the given source. findRequiredView fails if either view is missing.
 * reset nulls both fields so the activity no longer holds the views.
 */
package com.selmenix.app.ui.activity.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MemberListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.MemberListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreash, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(com.selmenix.app.ui.activity.me_center.MemberListActivity target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
