/*
 * Binds the twelve views of FlatVideoActivity's layout to its fields and wires three of them,
 * favor, collection and share, so that a click calls onViewClicked with the clicked view. Each
 * lookup uses findRequiredView, which fails with a message naming the field when the id is absent,
 * and each result is cast to the field's type. reset sets all twelve fields back to null.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.CircleImageView;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

public class FlatVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.FlatVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lgs_player, "field 'vedioPlayer'");
    target.vedioPlayer = (ListGSYVideoPlayer) view;
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.summary_tv, "field 'summaryTv'");
    target.summaryTv = (TextView) view;
    // The description names both the field and the method because this view also gets a click
    // listener; the same holds for collection_tv and share_tv below.
    view = finder.findRequiredView(source, R.id.favor_tv, "field 'favorTv' and method 'onViewClicked'");
    target.favorTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // All three listeners call the same method, so onViewClicked tells the buttons apart by
          // view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collection_tv, "field 'collectionTv' and method 'onViewClicked'");
    target.collectionTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trainer_ll, "field 'trainerLl'");
    target.trainerLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatarIv'");
    target.avatarIv = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.proffesion_tv, "field 'professionTv'");
    target.professionTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv, "field 'relativeRv'");
    target.relativeRv = (RecyclerView) view;
  }

  /**
   * Clears all twelve references so the activity no longer holds its views after unbinding.
   */
  public static void reset(com.selmenix.app.ui.activity.FlatVideoActivity target) {
    target.vedioPlayer = null;
    target.infoLl = null;
    target.titleTv = null;
    target.summaryTv = null;
    target.favorTv = null;
    target.collectionTv = null;
    target.shareTv = null;
    target.trainerLl = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.professionTv = null;
    target.relativeRv = null;
  }
}
