/*
 * ButterKnife binding that looks up the rv id in the source, casts it to a RecyclerView for the
 * activity's rv field, and clears that field again in reset.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MusicListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.MusicListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (android.support.v7.widget.RecyclerView) view;
  }

  public static void reset(com.selmenix.app.ui.activity.MusicListActivity target) {
    target.rv = null;
  }
}
