/*
 * ButterKnife binding for the invite-and-contribute screen: inject resolves a title text view, a
 * tab strip and a pager by id and stores them in the activity's fields. reset nulls the same three
 * fields so the activity no longer holds its views.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class LiveInviteAndContributeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.LiveInviteAndContributeActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.tv_liveinviteandcontribute_title, "field 'mTvLiveinviteandcontributeTitle'");
    target.mTvLiveinviteandcontributeTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tl_live_inviteandcontribute, "field 'mTlLiveInviteandcontribute'");
    target.mTlLiveInviteandcontribute = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_live_inviteandcontribute, "field 'mVpLiveInviteandcontribute'");
    target.mVpLiveInviteandcontribute = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(com.selmenix.app.ui.activity.LiveInviteAndContributeActivity target) {
    target.mTvLiveinviteandcontributeTitle = null;
    target.mTlLiveInviteandcontribute = null;
    target.mVpLiveInviteandcontribute = null;
  }
}
