/*
 * Binds the confirm-order screen's four layout views to the activity's fields by resource id, and
 * clears those fields again; inject needs the layout to be inflated first.
 */
package com.selmenix.app.ui.activity.order_comfir;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class OnLineOrderComActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from the layout. Each
   * cast assumes that the layout's view type matches the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final OnLineOrderComActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_rv, "field 'detailRv'");
    target.detailRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.pay_money_tv, "field 'payMoneyTv'");
    target.payMoneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
    target.payBtn = (Button) view;
  }

  /**
   * Only drops the references; the views themselves are left untouched.
   */
  public static void reset(OnLineOrderComActivity target) {
    target.detailRv = null;
    target.payMoneyTv = null;
    target.bottomLl = null;
    target.payBtn = null;
  }
}
