/*
 * Binds MyOrderFragment's RecyclerView field to the view with id rv_common_fragment found in
 * source through ButterKnife's Finder, and reset clears that field so the fragment no longer holds
 * the view.
 */
package com.selmenix.app.ui.fragment.me_center.my_order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MyOrderFragment$$ViewInjector {  
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.me_center.my_order.MyOrderFragment target, Object source) {  
    View view;
    // The description string names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'mRvCommonFragment'");
    target.mRvCommonFragment = (RecyclerView) view;
  }

  public static void reset(com.selmenix.app.ui.fragment.me_center.my_order.MyOrderFragment target) {  
    target.mRvCommonFragment = null;
  }
}
