/*
 * Binds AddressActivity's list view and empty-state view by id and sends clicks on the add-address
 * button to the activity's onClick(View). reset clears only the two view fields, because the
 * button is kept in no field.
 */
package com.selmenix.app.ui.activity.me_center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class AddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.AddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_rv, "field 'addressRv'");
    target.addressRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_address_btn, "method 'onClick'");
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

  public static void reset(com.selmenix.app.ui.activity.me_center.AddressActivity target) {
    target.addressRv = null;
    target.emptyTv = null;
  }
}
