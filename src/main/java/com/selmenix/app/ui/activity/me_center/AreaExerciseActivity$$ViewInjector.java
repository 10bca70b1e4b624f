/*
 * Binds the two views of AreaExerciseActivity by id. inject looks each view up through the
 * ButterKnife finder and casts it into the activity's field, and reset sets both fields back to
 * null.
 */
package com.selmenix.app.ui.activity.me_center;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.utils.CustomTablayout;

public class AreaExerciseActivity$$ViewInjector {
  /**
   * findRequiredView is given the field name as a description, and each cast assumes the layout
   * view under that id has the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.AreaExerciseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_learn_ctl, "field 'mTlTeacherState'");
    target.mTlTeacherState = (CustomTablayout) view;
    view = finder.findRequiredView(source, R.id.ask_learn_state, "field 'mVpTeacherState'");
    target.mVpTeacherState = (ViewPager) view;
  }

  public static void reset(com.selmenix.app.ui.activity.me_center.AreaExerciseActivity target) {
    target.mTlTeacherState = null;
    target.mVpTeacherState = null;
  }
}
