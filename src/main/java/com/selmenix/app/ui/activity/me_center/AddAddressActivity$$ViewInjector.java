/*
 * Binds AddAddressActivity's views and clicks. inject looks up the name, mobile, country and
 * detail views by id and casts each one to its field type. It sends clicks on the country text and
 * on the save button to the activity's single onClick(View), which tells the two apart by view id.
 * reset clears the four view fields; the save button is kept in no field, so there is nothing to
 * clear for it.
 */
package com.selmenix.app.ui.activity.me_center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class AddAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.AddAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mobileEt'");
    target.mobileEt = (EditText) view;
    // The country text is both stored in a field and given a click listener, as its description
    // string states.
    view = finder.findRequiredView(source, R.id.country_tv, "field 'countryTv' and method 'onClick'");
    target.countryTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detail_et, "field 'detailEt'");
    target.detailEt = (EditText) view;
    // The save button is looked up only to attach the click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selmenix.app.ui.activity.me_center.AddAddressActivity target) {
    target.nameEt = null;
    target.mobileEt = null;
    target.countryTv = null;
    target.detailEt = null;
  }
}
