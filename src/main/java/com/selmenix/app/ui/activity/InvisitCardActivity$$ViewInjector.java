/*
 * Binds InvisitCardActivity's RecyclerView and ImageView fields from views looked up by id, using
 * findRequiredView for each; reset sets both fields back to null.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class InvisitCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvisitCardActivity target, Object source) {
    View view;
    // The string names the field in the error reported when the view is missing.
    view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
    target.reView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.bk_iv, "field 'bkIv'");
    target.bkIv = (ImageView) view;
  }

  public static void reset(InvisitCardActivity target) {
    target.reView = null;
    target.bkIv = null;
  }
}
