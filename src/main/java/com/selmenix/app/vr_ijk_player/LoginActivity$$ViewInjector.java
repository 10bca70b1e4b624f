/*
 * Binds LoginActivity's view fields from a layout source. inject looks up each required view by id
 * through the Butter Knife finder and casts it into the matching target field. For tv_login,
 * tv_forget_password, tv_sign_in, btn_country and select_wchart it also installs a click listener
 * that forwards the clicked view to target.onViewClicked. reset nulls every bound field so the
 * activity stops holding the views.
 */
package com.selmenix.app.vr_ijk_player;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewInjector {
  /**
   * The source must already contain every listed id: findRequiredView fails instead of returning
   * null when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.vr_ijk_player.LoginActivity target, Object source) {
    // One local is reused for each lookup; the listeners capture target, which is why the
    // parameter is final.
    View view;
    view = finder.findRequiredView(source, R.id.et_user, "field 'etUser'");
    target.etUser = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = (EditText) view;
    // The description names both the field and the click method, and it appears in the error when
    // the view is absent.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          // All five listeners call the same method, so onViewClicked must tell the views apart by
          // their ids.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onViewClicked'");
    target.tvSignIn = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_country_num, "field 'tvCountryNum'");
    target.tvCountryNum = (TextView) view;
    // The view with id btn_country is cast to TextView to match the type of its field.
    view = finder.findRequiredView(source, R.id.btn_country, "field 'btnCountry' and method 'onViewClicked'");
    target.btnCountry = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_wchart, "field 'selectWchart' and method 'onViewClicked'");
    target.selectWchart = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the eight fields that inject assigns. Listeners already set on the views stay
   * attached.
   */
  public static void reset(com.selmenix.app.vr_ijk_player.LoginActivity target) {
    target.etUser = null;
    target.etPsw = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
    target.tvSignIn = null;
    target.tvCountryNum = null;
    target.btnCountry = null;
    target.selectWchart = null;
  }
}
