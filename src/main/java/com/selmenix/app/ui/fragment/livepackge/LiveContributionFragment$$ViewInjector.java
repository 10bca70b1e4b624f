/*
 * Binds and clears three view fields of LiveContributionFragment. inject looks up each id in the
 * source through the finder and casts the view into its field. A missing required view fails with
 * a message naming the field. reset sets the same three fields back to null.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class LiveContributionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LiveContributionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_sfl, "field 'refreshSfl'");
    target.refreshSfl = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rv_contribution, "field 'rvContribution'");
    target.rvContribution = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = (TextView) view;
  }

  public static void reset(LiveContributionFragment target) {
    target.refreshSfl = null;
    target.rvContribution = null;
    target.noDataTv = null;
  }
}

