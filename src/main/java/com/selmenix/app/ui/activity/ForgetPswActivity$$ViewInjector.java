/*
 * Binds the country button, country code label, phone field and next button of ForgetPswActivity.
 * Clicks on the country and next buttons go to onViewClicked, which tells them apart by id. A
 * missing id fails with a message naming the field, and reset clears all four references.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class ForgetPswActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.ForgetPswActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_country, "field 'btnCountry' and method 'onViewClicked'");
    target.btnCountry = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_country_num, "field 'tvCountryNum'");
    target.tvCountryNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (android.widget.EditText) view;
    // btn_next is cast to Button, so the layout must declare a Button or a subclass of it there.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.selmenix.app.ui.activity.ForgetPswActivity target) {
    target.btnCountry = null;
    target.tvCountryNum = null;
    target.etPhone = null;
    target.btnNext = null;
  }
}
