/*
 * Connects DownLoadActivity's tab layout and view pager fields to the views with matching ids in a
 * source. inject fills both fields and fails if either id is absent, and reset sets both back to
 * null.
 */
package com.selmenix.app.http_download.down_load;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.utils.CustomTablayout;

public class DownLoadActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.http_download.down_load.DownLoadActivity target, Object source) {
    View view;
    // The description string names the field in the error raised when the view cannot be found.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tablayout'");
    target.tablayout = (CustomTablayout) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(com.selmenix.app.http_download.down_load.DownLoadActivity target) {
    target.tablayout = null;
    target.viewPager = null;
  }
}
