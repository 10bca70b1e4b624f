/*
 * Binds StoreMoreActivity's required GridView by id to the gridView field in inject, failing if
 * the id is missing from source. reset sets that field back to null.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class StoreMoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.StoreMoreActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_more_gv, "field 'gridView'");
    target.gridView = (GridView) view;
  }

  public static void reset(com.selmenix.app.ui.activity.StoreMoreActivity target) {
    target.gridView = null;
  }
}
