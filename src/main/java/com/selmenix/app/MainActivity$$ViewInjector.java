/*
 * Looks up two required views of MainActivity by resource id from the given source, casts them and
 * stores them in its fields; reset sets both fields back to null so the views are no longer
 * referenced.
 */
package com.selmenix.app;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.MainActivity target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.main_rg_tab, "field 'mMainRgTab'");
    target.mMainRgTab = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.main_rb_find, "field 'mainRbListen'");
    target.mainRbListen = (RadioButton) view;
  }

  public static void reset(com.selmenix.app.MainActivity target) {
    target.mMainRgTab = null;
    target.mainRbListen = null;
  }
}
