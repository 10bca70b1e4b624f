/*
 * Binds the views of a VerifyCodeActivity layout to the activity's fields and routes clicks on
 * both buttons to its onViewClicked method. inject must run after the layout is set, since every
 * lookup is required and ButterKnife throws if an id is missing. reset clears the same five
 * fields, so the activity no longer holds those views.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.ClearEditText;

public class VerifyCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerifyCodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum'");
    target.tvPhoneNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = (Button) view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listeners stay on the views.
   */
  public static void reset(VerifyCodeActivity target) {
    target.tvPhoneNum = null;
    target.tvHint = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnSure = null;
  }
}
