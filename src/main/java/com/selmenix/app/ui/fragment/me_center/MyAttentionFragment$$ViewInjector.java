/*
 * Binds three required views (the RecyclerView, the SwipeRefreshLayout and the no_data_tv
 * TextView) from the fragment's layout by resource id through ButterKnife's Finder, casting each
 * to its field type; reset nulls all three.
 */
package com.selmenix.app.ui.fragment.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MyAttentionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MyAttentionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'mRvCommonFragment'");
    target.mRvCommonFragment = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_sfl, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = (TextView) view;
  }

  /**
   * Clears the same three fields that inject set.
   */
  public static void reset(MyAttentionFragment target) {
    target.mRvCommonFragment = null;
    target.swipeLayout = null;
    target.noDataTv = null;
  }
}
