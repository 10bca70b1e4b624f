/*
 * Binds eight views of the points screen to PointsActivity's fields by id, casting each one to the
 * field's declared widget type. No listeners are attached here, because the activity adds its own
 * click handlers after calling ButterKnife.inject. reset nulls the same eight fields.
 */
package com.selmenix.app.ui.activity.me_center;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.utils.CustomTablayout;
import com.selmenix.app.widget.RoundProgressBar;
import com.selmenix.app.widget.myscrollview.CustomViewPager;

public class PointsActivity$$ViewInjector {
  /**
   * Each required lookup fails if its id is missing from source. Each cast must match the real
   * widget, so round_progress_badr has to be a RoundProgressBar and detail_state has to be a
   * CustomViewPager.
   */
  public static void inject(ButterKnife.Finder finder, final PointsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.round_progress_badr, "field 'roundProgressBar'");
    target.roundProgressBar = (RoundProgressBar) view;
    view = finder.findRequiredView(source, R.id.detail_ctl, "field 'customTablayoutState'");
    target.customTablayoutState = (CustomTablayout) view;
    view = finder.findRequiredView(source, R.id.detail_state, "field 'mDetailState'");
    target.mDetailState = (CustomViewPager) view;
    view = finder.findRequiredView(source, R.id.point_num_tv, "field 'pointsNumTv'");
    target.pointsNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.exchange_btn, "field 'exchangeBtn'");
    target.exchangeBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.mirical_money_et, "field 'miricalEt'");
    target.miricalEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.coin_et, "field 'coinEt'");
    target.coinEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.points_rules, "field 'pointsRules'");
    target.pointsRules = (TextView) view;
  }

  /**
   * Clears the same eight references that inject set, in the same order.
   */
  public static void reset(PointsActivity target) {
    target.roundProgressBar = null;
    target.customTablayoutState = null;
    target.mDetailState = null;
    target.pointsNumTv = null;
    target.exchangeBtn = null;
    target.miricalEt = null;
    target.coinEt = null;
    target.pointsRules = null;
  }
}
