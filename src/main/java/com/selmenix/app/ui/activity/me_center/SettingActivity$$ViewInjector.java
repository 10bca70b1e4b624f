/*
 * Wires up the settings screen. Two version text views are bound to fields, and four tappable
 * views each get a listener that passes the clicked view to the activity's single onViewClicked,
 * which branches on the view's id. reset clears only the two fields and leaves the click listeners
 * on their views.
 */
package com.selmenix.app.ui.activity.me_center;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.now_version, "field 'nowVersionTv'");
    target.nowVersionTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.new_version, "field 'newVersionTv'");
    target.newVersionTv = (android.widget.TextView) view;
    // The string names the method only for the failure message; each listener passes p0 along so
    // the shared handler can tell which view was tapped.
    view = finder.findRequiredView(source, R.id.tv_feedback_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_abort_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_logout_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.update_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the four listeners set in inject are not removed here.
   */
  public static void reset(com.selmenix.app.ui.activity.me_center.SettingActivity target) {
    target.nowVersionTv = null;
    target.newVersionTv = null;
  }
}
