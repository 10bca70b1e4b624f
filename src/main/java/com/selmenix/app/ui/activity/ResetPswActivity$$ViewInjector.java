/*
 * Binds the reset-password layout's four views to the activity's fields and wires the confirm
 * button to the activity's click handler. inject must run after the layout is set so each required
 * view exists, and reset nulls those same four fields.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class ResetPswActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.ResetPswActivity target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, when source lacks the id, so a layout
    // without any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = (com.selmenix.app.widget.ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_psw_ok, "field 'etPswOk'");
    target.etPswOk = (com.selmenix.app.widget.ClearEditText) view;
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = (android.widget.Button) view;
    // Each tap calls onViewClicked, which validates the inputs and submits.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.selmenix.app.ui.activity.ResetPswActivity target) {
    target.tvPhoneNum = null;
    target.etPsw = null;
    target.etPswOk = null;
    target.btnSure = null;
  }
}
