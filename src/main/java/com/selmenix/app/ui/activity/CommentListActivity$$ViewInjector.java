/*
 * ButterKnife binder for CommentListActivity: inject finds six views and sends clicks on the
 * comment submit text and the favor icon to the activity's onViewClicked, which tells them apart
 * by view id. reset nulls all six fields but leaves both click listeners on their views.
 */
package com.selmenix.app.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class CommentListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.CommentListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rv, "field 'commentRv'");
    target.commentRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edit_comment_et, "field 'editComEt'");
    target.editComEt = (EditText) view;
    // The description names both the field and the method, and it appears in the error if the view
    // is missing.
    view = finder.findRequiredView(source, R.id.commit_comment_tv, "field 'commitComTv' and method 'onViewClicked'");
    target.commitComTv = (TextView) view;
    // The clicked view is passed on unchanged, so onViewClicked can switch on its getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Shares the same handler as the submit text; any id added to the activity's @OnClick list
    // needs its own case there.
    view = finder.findRequiredView(source, R.id.iv_favor, "field 'favorIv' and method 'onViewClicked'");
    target.favorIv = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * The anonymous listeners above still capture target after this runs, because only the fields
   * are cleared.
   */
  public static void reset(com.selmenix.app.ui.activity.CommentListActivity target) {
    target.swipeRefreshLayout = null;
    target.commentRv = null;
    target.bottomLl = null;
    target.editComEt = null;
    target.commitComTv = null;
    target.favorIv = null;
  }
}
