/*
 * Binds the total-coin text view and the list view of a LiveInviteAndContriPagerFragment from the
 * given source, and clears both fields in reset.
 */
package com.selmenix.app.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class LiveInviteAndContriPagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.LiveInviteAndContriPagerFragment target, Object source) {
    View view;
    // A missing id throws from findRequiredView, and a view of another type fails at the cast.
    view = finder.findRequiredView(source, R.id.tv_all_miraclecoin, "field 'mTvAllMiraclecoin'");
    target.mTvAllMiraclecoin = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_live_inviteandcontribute, "field 'mRvLiveInviteandcontribute'");
    target.mRvLiveInviteandcontribute = (RecyclerView) view;
  }

  /**
   * Releases both view references once the layout is gone.
   */
  public static void reset(com.selmenix.app.ui.fragment.LiveInviteAndContriPagerFragment target) {
    target.mTvAllMiraclecoin = null;
    target.mRvLiveInviteandcontribute = null;
  }
}
