/*
 * Binds MyLikeActivity's recycler view and save label by id, and reset clears both references.
 * Neither view gets a listener here, so the save click is wired in the activity itself.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MyLikeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyLikeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv'");
    target.saveTv = (TextView) view;
  }

  public static void reset(MyLikeActivity target) {
    target.recyclerView = null;
    target.saveTv = null;
  }
}
