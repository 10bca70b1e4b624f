/*
 * Binds PlayDetailActivity's header, description, list and action controls by id. Clicks on five
 * of them (find-more button, share, icon, and the down and up arrows) go to the activity's
 * onClick, which tells them apart by id. Each lookup fails if the layout lacks that id, so the
 * inflated layout must contain all eight ids. reset clears every field assigned here.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class PlayDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlayDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_find_more_ppt, "field 'mBtFindMorePpt' and method 'onClick'");
    target.mBtFindMorePpt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_playdetail_share, "field 'mIvPlaydetailShare' and method 'onClick'");
    target.mIvPlaydetailShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_playdetail_icon, "field 'mIvPlaydetailIcon' and method 'onClick'");
    target.mIvPlaydetailIcon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_playdetail_detail_down, "field 'mIvPlaydetailDetailDown' and method 'onClick'");
    target.mIvPlaydetailDetailDown = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title and description get no listener; the activity only changes their visibility.
    view = finder.findRequiredView(source, R.id.tv_playdetail_title, "field 'mIvPlaydetailTitle'");
    target.mIvPlaydetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_playdetail_des, "field 'mTvPlaydetailDes'");
    target.mTvPlaydetailDes = (TextView) view;
    // The list is bound without a layout manager or adapter; the activity attaches both after
    // inject returns.
    view = finder.findRequiredView(source, R.id.rl_playdetail, "field 'mRlPlaydetail'");
    target.mRlPlaydetail = (RecyclerView) view;
    // The up arrow is wired the same way as the down arrow, and the activity's show/hide toggle
    // needs both.
    view = finder.findRequiredView(source, R.id.iv_playdetail_detail_up, "field 'mIvPlaydetailDetailUp' and method 'onClick'");
    target.mIvPlaydetailDetailUp = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(PlayDetailActivity target) {
    target.mBtFindMorePpt = null;
    target.mIvPlaydetailShare = null;
    target.mIvPlaydetailIcon = null;
    target.mIvPlaydetailDetailDown = null;
    target.mIvPlaydetailTitle = null;
    target.mTvPlaydetailDes = null;
    target.mRlPlaydetail = null;
    target.mIvPlaydetailDetailUp = null;
  }
}
