/*
 * ButterKnife binding for the live list screen: inject fetches four views by id from the source,
 * namely the tab strip, the banner pager, the live pager and the root linear layout. It casts each
 * into the matching activity field, and reset sets all four back to null.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class LiveListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.LiveListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_tab, "field 'liveTab'");
    target.liveTab = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.banner_viewPager, "field 'bannerViewpager'");
    target.bannerViewpager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.live_viewpager, "field 'liveViewpager'");
    target.liveViewpager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.activity_live_list, "field 'activityLiveList'");
    // Casting throws ClassCastException if the root id is not a LinearLayout in the layout.
    target.activityLiveList = (android.widget.LinearLayout) view;
  }

  public static void reset(com.selmenix.app.ui.activity.LiveListActivity target) {
    target.liveTab = null;
    target.bannerViewpager = null;
    target.liveViewpager = null;
    target.activityLiveList = null;
  }
}
