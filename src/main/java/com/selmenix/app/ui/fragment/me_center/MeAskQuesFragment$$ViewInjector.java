/*
 * Binds the list view and the refresh view of a MeAskQuesFragment by view id from a source, and
 * reset clears both fields again.
 */
package com.selmenix.app.ui.fragment.me_center;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MeAskQuesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MeAskQuesFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, naming the field in its message.
    view = finder.findRequiredView(source, R.id.rv_common_fragment, "field 'mRvCommonFragment'");
    target.mRvCommonFragment = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(MeAskQuesFragment target) {
    target.mRvCommonFragment = null;
    target.swipeRefreshLayout = null;
  }
}
