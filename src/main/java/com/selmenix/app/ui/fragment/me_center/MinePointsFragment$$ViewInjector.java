/*
 * Binds the fragment's RecyclerView from its layout by resource id through ButterKnife's Finder,
 * and reset clears that field again.
 */
package com.selmenix.app.ui.fragment.me_center;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MinePointsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MinePointsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'mRvCommonFragment'");
    target.mRvCommonFragment = (RecyclerView) view;
  }

  /**
   * Drops the view reference that inject stored, so the fragment no longer holds the RecyclerView.
   */
  public static void reset(MinePointsFragment target) {
    target.mRvCommonFragment = null;
  }
}
