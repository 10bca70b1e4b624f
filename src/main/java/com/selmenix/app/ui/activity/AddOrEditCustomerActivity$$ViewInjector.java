/*
 * ButterKnife binding helper for AddOrEditCustomerActivity. inject looks up the name and phone
 * inputs and the country code and name views by id through the finder and casts each into the
 * target's field; because findRequiredView is used, it fails if any view is absent.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class AddOrEditCustomerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.AddOrEditCustomerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_name, "field 'inputNameEt'");
    target.inputNameEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.input_phone, "field 'inputPhoneEt'");
    target.inputPhoneEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv'");
    target.countryCodeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.country_name_tv, "field 'countryNameTv'");
    target.countryNameTv = (TextView) view;
  }

  /**
   * Clears all four bindings so the views are no longer referenced.
   */
  public static void reset(com.selmenix.app.ui.activity.AddOrEditCustomerActivity target) {
    target.inputNameEt = null;
    target.inputPhoneEt = null;
    target.countryCodeTv = null;
    target.countryNameTv = null;
  }
}
