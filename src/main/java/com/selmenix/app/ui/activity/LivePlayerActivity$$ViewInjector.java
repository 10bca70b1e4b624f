/*
 * Binds the live player screen's views to LivePlayerActivity's fields: the cover image, the video
 * player, the pause text, a fragment container, and the end-of-live panel with its avatar, name,
 * title, visit, coin, follow and close views. inject must run before these fields are read; reset
 * nulls them again.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

public class LivePlayerActivity$$ViewInjector {
  /**
   * Every view is required, so an id absent from source makes findRequiredView fail and name the
   * quoted field. target is final so the click listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final LivePlayerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_cover_iv, "field 'liveCoverIv'");
    target.liveCoverIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.live_video_player, "field 'liveVideoPlayer'");
    target.liveVideoPlayer = (ListGSYVideoPlayer) view;
    view = finder.findRequiredView(source, R.id.live_pause_tv, "field 'livePauseTv'");
    target.livePauseTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_fragment_fl, "field 'liveFragmentFl'");
    target.liveFragmentFl = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.live_end_ll, "field 'liveEndLl'");
    target.liveEndLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.live_end_avatar_iv, "field 'liveEndAvatarIv'");
    target.liveEndAvatarIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.live_end_name_tv, "field 'liveEndNameTv'");
    target.liveEndNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_end_title_tv, "field 'liveEndTitleTv'");
    target.liveEndTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_end_visit_tv, "field 'liveEndVisitTv'");
    target.liveEndVisitTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_end_coin_tv, "field 'liveEndCoinTv'");
    target.liveEndCoinTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_end_follow_tv, "field 'liveEndFollowTv' and method 'onClick'");
    target.liveEndFollowTv = (TextView) view;
    // The follow view and the close view both forward clicks to the same target.onClick. That one
    // handler receives the clicked view, which is how the two can be told apart.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_end_close_tv, "field 'liveEndCloseTv' and method 'onClick'");
    target.liveEndCloseTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls all twelve fields that inject set. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(LivePlayerActivity target) {
    target.liveCoverIv = null;
    target.liveVideoPlayer = null;
    target.livePauseTv = null;
    target.liveFragmentFl = null;
    target.liveEndLl = null;
    target.liveEndAvatarIv = null;
    target.liveEndNameTv = null;
    target.liveEndTitleTv = null;
    target.liveEndVisitTv = null;
    target.liveEndCoinTv = null;
    target.liveEndFollowTv = null;
    target.liveEndCloseTv = null;
  }
}

