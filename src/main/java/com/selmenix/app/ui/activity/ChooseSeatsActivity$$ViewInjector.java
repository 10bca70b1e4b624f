/*
 * ButterKnife binder for ChooseSeatsActivity. inject finds nine views by id: the seat
 * RecyclerView, the total and amount texts, the order and call texts, the address area with the
 * recipient and address texts, and the add/edit row. It casts each view to its field's type. reset
 * sets all nine fields back to null. No click listeners are registered here.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class ChooseSeatsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.ChooseSeatsActivity target, Object source) {
    View view;
    // Each lookup throws if the id is absent, so the layout must hold all nine ids; a view of
    // another class fails at the cast with a ClassCastException.
    view = finder.findRequiredView(source, R.id.choose_set_rv, "field 'chooseRv'");
    target.chooseRv = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoneyTv'");
    target.payMoneyTv = (android.widget.TextView) view;
    // Field and id names differ: putOrder is bound to tv_apply_course and phoneCall to
    // tv_call_monitor, so renaming either side means checking the other.
    view = finder.findRequiredView(source, R.id.tv_apply_course, "field 'putOrder'");
    target.putOrder = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_call_monitor, "field 'phoneCall'");
    target.phoneCall = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.location_rl, "field 'locationRl'");
    target.locationRl = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'reciever'");
    target.reciever = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.add_or_edit_rl, "field 'addRl'");
    target.addRl = (android.widget.RelativeLayout) view;
  }

  public static void reset(com.selmenix.app.ui.activity.ChooseSeatsActivity target) {
    target.chooseRv = null;
    target.totalTv = null;
    target.payMoneyTv = null;
    target.putOrder = null;
    target.phoneCall = null;
    target.locationRl = null;
    target.reciever = null;
    target.address = null;
    target.addRl = null;
  }
}
