/*
 * Binds CoursePlayFragment's pager and tab bar to views found by id in the given source, and reset
 * nulls both fields again.
 */
package com.selmenix.app.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.utils.CustomTablayout;

public class CoursePlayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CoursePlayFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent and uses the quoted field description in its
    // error.
    view = finder.findRequiredView(source, R.id.vp_home_fragment, "field 'mVpHomeFragment'");
    target.mVpHomeFragment = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tl_teacher_state, "field 'mTlTeacherState'");
    target.mTlTeacherState = (CustomTablayout) view;
  }
  public static void reset(CoursePlayFragment target) {
    target.mVpHomeFragment = null;
    target.mTlTeacherState = null;
  }
}
