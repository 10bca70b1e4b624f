/*
 * Binds the article detail screen's views to fields of an ArticleDetailActivity. inject looks up
 * each view by resource id through the ButterKnife finder, casts it and stores it in the matching
 * target field. Three views (the favour icon, share text and comment text) get click listeners
 * that pass the clicked view to target.onViewClicked, so that one method must tell them apart by
 * the view. reset clears the stored fields, so views should only be used between inject and reset.
 */
package com.selmenix.app.ui.activity;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class ArticleDetailActivity$$ViewInjector {
  /**
   * source is the object the finder searches, and target's fields and onViewClicked must be
   * visible from this package class because they are assigned and called directly.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.ArticleDetailActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field or
    // method for that error message.
    view = finder.findRequiredView(source, R.id.rv_article, "field 'rvArticle'");
    target.rvArticle = (RecyclerView) view;
    // This view is both stored and wired for clicks, which is why its description lists both uses.
    view = finder.findRequiredView(source, R.id.iv_favor, "field 'iv_favour' and method 'onViewClicked'");
    target.iv_favour = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_new_rl, "field 'bottomRl'");
    target.bottomRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.comment_et, "field 'touchCommentEt'");
    target.touchCommentEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_rl, "field 'editRl'");
    target.editRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cancle_comment_tv, "field 'cancleComTv'");
    target.cancleComTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_comment_tv, "field 'commitComTv'");
    target.commitComTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_comment_et, "field 'editComEt'");
    target.editComEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.comment_ncomment_num_tvum_tv, "field 'commentNumTv'");
    target.commentNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.space, "field 'space'");
    target.space = (Space) view;
    // share_tv and comment_tv are only wired for clicks and never stored, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.share_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_tv, "method 'onViewClicked'");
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
   * Only the ten field references are nulled; click listeners set by inject remain attached to
   * their views.
   */
  public static void reset(com.selmenix.app.ui.activity.ArticleDetailActivity target) {
    target.rvArticle = null;
    target.iv_favour = null;
    target.bottomRl = null;
    target.touchCommentEt = null;
    target.editRl = null;
    target.cancleComTv = null;
    target.commitComTv = null;
    target.editComEt = null;
    target.commentNumTv = null;
    target.space = null;
  }
}
