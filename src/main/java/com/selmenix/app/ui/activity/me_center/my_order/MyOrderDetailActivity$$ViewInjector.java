/*
 * Looks up each of the four views that MyOrderDetailActivity needs by resource id and assigns them
 * to its package-visible fields, casting each one to the field's type. reset sets the same four
 * fields back to null. inject has to run after the layout is set, because findRequiredView
 * searches the view hierarchy that is already inflated.
 */
package com.selmenix.app.ui.activity.me_center.my_order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MyOrderDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.my_order.MyOrderDetailActivity target, Object source) {
        View view;
        // The quoted text names the field, so the error raised when a required id is missing
        // points at the right field.
        view = finder.findRequiredView(source, R.id.detail_rv, "field 'detailRv'");
        target.detailRv = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.pay_money_tv, "field 'payMoneyTv'");
        target.payMoneyTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
        target.bottomLl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn'");
        target.payBtn = (Button) view;
    }

    public static void reset(com.selmenix.app.ui.activity.me_center.my_order.MyOrderDetailActivity target) {
        target.detailRv = null;
        target.payMoneyTv = null;
        target.bottomLl = null;
        target.payBtn = null;
    }
}
