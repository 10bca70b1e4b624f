/*
 * Binds the view with id rv in ShowDetailActivity's layout to its recyclerView field and clears it
 * in reset; a layout without that id makes inject fail.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class ShowDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.listen_area.ShowDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.selmenix.app.ui.activity.listen_area.ShowDetailActivity target) {
    target.recyclerView = null;
  }
}
