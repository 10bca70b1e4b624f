/*
 * Binds ChangePasswordActivity's three password fields and its submit button by id, and routes
 * clicks on that button to the activity's onClick. reset nulls the four view fields but leaves the
 * click listener attached to the button.
 */
package com.selmenix.app.ui.activity.me_center;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.ClearEditText;

public class ChangePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.ChangePasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_original_psw, "field 'mEtOriginalPsw'");
    target.mEtOriginalPsw = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_new_psw, "field 'mEtNewPsw'");
    target.mEtNewPsw = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_new_psw_ok, "field 'mEtNewPswOk'");
    target.mEtNewPswOk = (ClearEditText) view;
    // The submit button is bound both to a field and to a click handler. The handler ignores the
    // clicked view and calls target.onClick with no arguments, which is why the activity's onClick
    // takes no parameter.
    view = finder.findRequiredView(source, R.id.bt_submit_new_psw, "field 'mBtSubmitNewPsw' and method 'onClick'");
    target.mBtSubmitNewPsw = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(com.selmenix.app.ui.activity.me_center.ChangePasswordActivity target) {
    target.mEtOriginalPsw = null;
    target.mEtNewPsw = null;
    target.mEtNewPswOk = null;
    target.mBtSubmitNewPsw = null;
  }
}
