/*
 * Binds RegisterActivity's views to its fields: the country picker, the country-code text, the
 * phone, code and password inputs, and the get-code and register buttons. The country picker and
 * both buttons also get click listeners that forward to target.onViewClicked, which switches on
 * the view id. reset nulls the seven fields.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class RegisterActivity$$ViewInjector {
  /**
   * Each lookup is required, so an id missing from source makes findRequiredView fail and name the
   * quoted field. target is final so the listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.RegisterActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the same seven fields that inject set; the click listeners stay on the views.
   */
  public static void reset(com.selmenix.app.ui.activity.RegisterActivity target) {
    target.btnCountry = null;
    target.tvCountryNum = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etPsw = null;
    target.btnRegister = null;
  }
}
