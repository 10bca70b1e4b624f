/*
 * ButterKnife binding for the contribution list screen: inject looks up the tab strip and pager by
 * id in the source and casts them into the activity's fields, and reset clears both.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class LiveContributionListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.LiveContributionListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    // The cast throws ClassCastException if the layout puts a different view type under this id.
    target.tabLayout = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(com.selmenix.app.ui.activity.LiveContributionListActivity target) {
    target.tabLayout = null;
    target.viewpager = null;
  }
}
