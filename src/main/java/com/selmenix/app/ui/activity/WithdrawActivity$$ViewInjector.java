/*
 * Looks up the required list view with id rv in a WithdrawActivity layout and stores it in reView;
 * reset clears that reference again.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class WithdrawActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WithdrawActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'reView'");
    target.reView = (RecyclerView) view;
  }

  public static void reset(WithdrawActivity target) {
    target.reView = null;
  }
}
