/*
 * Binds three views of FreeListenListMoreActivity by resource id: inject looks each one up through
 * the ButterKnife finder and casts it into its field, and reset nulls the same fields.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class FreeListenListMoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FreeListenListMoreActivity target, Object source) {
    View view;
    // The quoted text describes the field being bound and goes to findRequiredView along with the
    // id.
    view = finder.findRequiredView(source, R.id.tl_teacher_state, "field 'tablayout'");
    target.tablayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_home_fragment, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.filter_iv, "field 'filterIv'");
    target.filterIv = (ImageView) view;
  }

  public static void reset(FreeListenListMoreActivity target) {
    target.tablayout = null;
    target.viewPager = null;
    target.filterIv = null;
  }
}
