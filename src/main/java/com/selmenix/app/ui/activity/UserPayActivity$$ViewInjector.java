/*
 * Binds the views of a UserPayActivity to its fields, wires three click handlers, and can later
 * clear the field binding. inject looks up each view by resource id through the ButterKnife
 * Finder, casts it to the field's declared type and stores it directly on the target, so the
 * target's fields cannot be private. The three clickable views are the name-and-address row, the
 * goods-detail row and the buy text. All three forward clicks to the single target.onClick, which
 * tells them apart by view id. reset nulls the same eighteen fields that inject sets, so it only
 * makes sense after inject.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class UserPayActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. source is what the Finder
   * searches for views, such as an activity whose layout has already been set.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.UserPayActivity target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is absent, and
    // the quoted text names the field in that error. Each cast that follows throws
    // ClassCastException if the layout uses a different widget type for that id.
    view = finder.findRequiredView(source, R.id.tv_user_pay_receiver, "field 'mTvUserPayReceiver'");
    target.mTvUserPayReceiver = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_name, "field 'mTvUserPayName'");
    target.mTvUserPayName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_adress, "field 'mTvUserPayAdress'");
    target.mTvUserPayAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_adress_content, "field 'mTvUserPayAdressContent'");
    target.mTvUserPayAdressContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_pay_adress, "field 'mIvUserPayAdress'");
    target.mIvUserPayAdress = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_user_pay_back, "field 'mIvUserPayBack'");
    target.mIvUserPayBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_tel, "field 'mTvUserPayTel'");
    target.mTvUserPayTel = (TextView) view;
    // The description names both the field and the onClick method because this view serves both.
    // The listener set just below is what routes its clicks to the activity.
    view = finder.findRequiredView(source, R.id.rl_user_pay_name_and_adress, "field 'mRlUserPayNameAndAdress' and method 'onClick'");
    target.mRlUserPayNameAndAdress = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Passes the clicked view itself, so target.onClick can switch on p0.getId() to learn
          // which of the three views fired.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_user_pay_method, "field 'mLvUserPayMethod'");
    target.mLvUserPayMethod = (ListView) view;
    view = finder.findRequiredView(source, R.id.iv_user_pay_goods_img, "field 'mIvUserPayGoodsImg'");
    target.mIvUserPayGoodsImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_goods_desc, "field 'mTvUserPayGoodsDesc'");
    target.mTvUserPayGoodsDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_goods_price, "field 'mTvUserPayGoodsPrice'");
    target.mTvUserPayGoodsPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_goods_num, "field 'mTvUserPayGoodsNum'");
    target.mTvUserPayGoodsNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_user_pay_goods_detail, "field 'mRlUserPayGoodsDetail' and method 'onClick'");
    target.mRlUserPayGoodsDetail = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_pay_price, "field 'mTvUserPayPrice'");
    target.mTvUserPayPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_distribution, "field 'mTvUserPayDistribution'");
    target.mTvUserPayDistribution = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_total_price, "field 'mTvUserPayTotalPrice'");
    target.mTvUserPayTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_pay_buy_imd, "field 'mTvUserPayBuyImd' and method 'onClick'");
    target.mTvUserPayBuyImd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set by inject stay attached to their views and
   * still reference the target.
   */
  public static void reset(com.selmenix.app.ui.activity.UserPayActivity target) {
    target.mTvUserPayReceiver = null;
    target.mTvUserPayName = null;
    target.mTvUserPayAdress = null;
    target.mTvUserPayAdressContent = null;
    target.mIvUserPayAdress = null;
    target.mIvUserPayBack = null;
    target.mTvUserPayTel = null;
    target.mRlUserPayNameAndAdress = null;
    target.mLvUserPayMethod = null;
    target.mIvUserPayGoodsImg = null;
    target.mTvUserPayGoodsDesc = null;
    target.mTvUserPayGoodsPrice = null;
    target.mTvUserPayGoodsNum = null;
    target.mRlUserPayGoodsDetail = null;
    target.mTvUserPayPrice = null;
    target.mTvUserPayDistribution = null;
    target.mTvUserPayTotalPrice = null;
    target.mTvUserPayBuyImd = null;
  }
}
