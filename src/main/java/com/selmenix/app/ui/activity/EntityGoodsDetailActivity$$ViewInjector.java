/*
 * Finds views by resource id in a source, assigns them to fields of an EntityGoodsDetailActivity,
 * and clears those fields again. inject does the lookups one after another through the ButterKnife
 * finder, casting each view to its field's type. Four of the views (back image, connection row,
 * share row, buy button) get click listeners that forward to the activity's single onClick. reset
 * nulls the same sixteen fields that inject sets, so it belongs after inject once the views should
 * be released.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.myscrollview.GradationScrollView;
import com.selmenix.app.widget.myscrollview.ScrollViewContainer;

public class EntityGoodsDetailActivity$$ViewInjector {
  /**
   * Each lookup must succeed before the next runs, so one missing id stops binding partway and
   * leaves the later fields unset; the finder decides how the source object is searched for views.
   */
  public static void inject(final ButterKnife.Finder finder, final EntityGoodsDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_good_detai_img, "field 'ivGoodDetaiImg'");
    // If the layout holds a different view type under this id, this cast throws
    // ClassCastException; the same holds for every cast below.
    target.ivGoodDetaiImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'");
    target.tvGoodDetailDiscount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_offset, "field 'llOffset'");
    target.llOffset = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_good_detail_service, "field 'llGoodDetailService'");
    target.llGoodDetailService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_good_detail_jin, "field 'rlGoodDetailJin'");
    target.rlGoodDetailJin = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_good_detail_cate, "field 'tvGoodDetailCate'");
    target.tvGoodDetailCate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talent_detail_open, "field 'tvTalentDetailOpen'");
    target.tvTalentDetailOpen = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_good_detail_daodi, "field 'tvGoodDetailDaodi'");
    target.tvGoodDetailDaodi = (TextView) view;
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = (ScrollViewContainer) view;
    view = finder.findRequiredView(source, R.id.iv_good_detail_back, "field 'mIvGoodDetailBack' and method 'onClick'");
    target.mIvGoodDetailBack = (ImageView) view;
    // The listener captures the final target, so it keeps the activity reachable for as long as
    // the view holds the listener.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // All four listeners pass the clicked view itself, so the activity's onClick has to tell
          // them apart, for example by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_good_detail_title_good, "field 'tvGoodDetailTitleGood'");
    target.tvGoodDetailTitleGood = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_good_detail, "field 'rlGoodDetail'");
    target.rlGoodDetail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_good_detail_connection, "field 'mLlGoodDetailConnection' and method 'onClick'");
    target.mLlGoodDetailConnection = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_good_detail_share, "field 'mLlGoodDetailShare' and method 'onClick'");
    target.mLlGoodDetailShare = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_goog_detail_buy, "field 'mBtGoogDetailBuy' and method 'onClick'");
    target.mBtGoogDetailBuy = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    // This field is assigned last, so it stays unset if any earlier lookup fails.
    target.scrollview = (GradationScrollView) view;
  }

  /**
   * reset only clears references; it does not remove the click listeners set in inject, which stay
   * on the views.
   */
  public static void reset(EntityGoodsDetailActivity target) {
    target.ivGoodDetaiImg = null;
    target.tvGoodDetailDiscount = null;
    target.llOffset = null;
    target.llGoodDetailService = null;
    target.rlGoodDetailJin = null;
    target.tvGoodDetailCate = null;
    target.tvTalentDetailOpen = null;
    target.tvGoodDetailDaodi = null;
    target.mSvContainer = null;
    target.mIvGoodDetailBack = null;
    target.tvGoodDetailTitleGood = null;
    target.rlGoodDetail = null;
    target.mLlGoodDetailConnection = null;
    target.mLlGoodDetailShare = null;
    target.mBtGoogDetailBuy = null;
    target.scrollview = null;
  }
}
