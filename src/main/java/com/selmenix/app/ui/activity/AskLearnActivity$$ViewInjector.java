/*
 * ButterKnife binder for AskLearnActivity: inject finds the custom tab strip and the ViewPager in
 * the given source and assigns them to the activity's fields, and reset sets both fields back to
 * null.
 */
package com.selmenix.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.utils.CustomTablayout;

public class AskLearnActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.AskLearnActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.ask_learn_ctl, "field 'mTlAskLearn'");
    target.mTlAskLearn = (CustomTablayout) view;
    view = finder.findRequiredView(source, R.id.ask_learn_state, "field 'mVpAskLearn'");
    target.mVpAskLearn = (ViewPager) view;
  }

  public static void reset(com.selmenix.app.ui.activity.AskLearnActivity target) {
    target.mTlAskLearn = null;
    target.mVpAskLearn = null;
  }
}
