/*
 * Binds the views of ListenDetailActivity's layout to its fields and releases them again. inject
 * resolves every id in source with the ButterKnife Finder, casts the view to the field's widget
 * type, including the tab layout, view pager, sticky-header scroll view and the GSY list video
 * player, and stores it on target. Three text views, call, share and apply, get click listeners
 * that all forward to target.onViewClicked, which has to distinguish them by the view passed in.
 * The tab layout and view pager are only bound here, not linked to each other. reset nulls each
 * field inject assigned but leaves the click listeners attached.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.circle_progress.RoundProgressbarWithProgress;
import com.selmenix.app.widget.myscrollview.StickHeadScrollView;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

public class ListenDetailActivity$$ViewInjector {
  /**
   * findRequiredView raises an error naming the quoted field when an id is missing from source, so
   * every one of these ids must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.listen_area.ListenDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_detail_image, "field 'courseDeatilImage'");
    target.courseDeatilImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tab_course_detail, "field 'tabCourseDetail'");
    target.tabCourseDetail = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_course_detail, "field 'vpCourseDetail'");
    target.vpCourseDetail = (ViewPager) view;
    // target is final so each anonymous listener can call back into it; all three clickable views
    // share onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_call_monitor, "field 'tvCallMonitor' and method 'onViewClicked'");
    target.tvCallMonitor = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share_course, "field 'tvShareCourse' and method 'onViewClicked'");
    target.tvShareCourse = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Apply is the third clickable view, and only this screen binds it.
    view = finder.findRequiredView(source, R.id.tv_apply_course, "field 'tvApplyCourse' and method 'onViewClicked'");
    target.tvApplyCourse = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_try_listen, "field 'tvTryListen'");
    target.tvTryListen = (TextView) view;
    view = finder.findRequiredView(source, R.id.download_tv, "field 'downloadTv'");
    target.downloadTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.music_play_ll, "field 'musicPlayLl'");
    target.musicPlayLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.play_music_iv, "field 'playMusicIv'");
    target.playMusicIv = (CircleImageView) view;
    // Each cast needs the layout to declare that exact widget class at the id, else inject throws
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.round_progress_bar, "field 'progressIv'");
    target.progressIv = (RoundProgressbarWithProgress) view;
    view = finder.findRequiredView(source, R.id.play_iv, "field 'playIv'");
    target.playIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.play_fl, "field 'playFl'");
    target.playFl = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.audio_name, "field 'audioName'");
    target.audioName = (TextView) view;
    // The duration id lands in durantion here, while ListenContentActivity puts the same id into
    // durantionTv.
    view = finder.findRequiredView(source, R.id.duration, "field 'durantion'");
    target.durantion = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stick_header_scroll, "field 'stickHeaderScroll'");
    target.stickHeaderScroll = (StickHeadScrollView) view;
    view = finder.findRequiredView(source, R.id.item_ll, "field 'itemLl'");
    target.itemLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    // The lgs_player id fills vedioPlayer; use the id when renaming either side.
    view = finder.findRequiredView(source, R.id.lgs_player, "field 'vedioPlayer'");
    target.vedioPlayer = (ListGSYVideoPlayer) view;
    view = finder.findRequiredView(source, R.id.bottom_item_ll, "field 'bottomItemLl'");
    target.bottomItemLl = (LinearLayout) view;
  }

  /**
   * Clears the same fields inject set; listeners and views are left as they are.
   */
  public static void reset(com.selmenix.app.ui.activity.listen_area.ListenDetailActivity target) {
    target.courseDeatilImage = null;
    target.tabCourseDetail = null;
    target.vpCourseDetail = null;
    target.tvCallMonitor = null;
    target.tvShareCourse = null;
    target.tvApplyCourse = null;
    target.tvTryListen = null;
    target.downloadTv = null;
    target.musicPlayLl = null;
    target.playMusicIv = null;
    target.progressIv = null;
    target.playIv = null;
    target.playFl = null;
    target.audioName = null;
    target.durantion = null;
    target.content = null;
    target.closeIv = null;
    target.backIv = null;
    target.stickHeaderScroll = null;
    target.itemLl = null;
    target.titleTv = null;
    target.vedioPlayer = null;
    target.bottomItemLl = null;
  }
}
