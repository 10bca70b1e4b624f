/*
 * Binds MeAskLearnActivity's tab bar and pager fields to the views with ids ctl and view_pager
 * inside the given source. findRequiredView fails if either view is absent. reset nulls both
 * fields so the activity stops holding the views.
 */
package com.selmenix.app.ui.activity.me_center;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.utils.CustomTablayout;

public class MeAskLearnActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.MeAskLearnActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctl, "field 'customTablayout'");
    target.customTablayout = (CustomTablayout) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(com.selmenix.app.ui.activity.me_center.MeAskLearnActivity target) {
    target.customTablayout = null;
    target.viewPager = null;
  }
}
