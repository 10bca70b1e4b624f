/*
 * Binds the R.id.rv RecyclerView into DiscoverMoreActivity.reView, failing with a message naming
 * the field if the view is missing. reset clears that reference again.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class DiscoverMoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.DiscoverMoreActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
    target.reView = (RecyclerView) view;
  }

  public static void reset(com.selmenix.app.ui.activity.DiscoverMoreActivity target) {
    target.reView = null;
  }
}
