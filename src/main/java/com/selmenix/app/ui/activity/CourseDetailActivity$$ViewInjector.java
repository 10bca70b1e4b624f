/*
 * ButterKnife binder for CourseDetailActivity. inject looks up 21 views: the header image and
 * title bar, a design-library TabLayout with its ViewPager, a bottom bar with three action texts,
 * a ListGSYVideoPlayer, a sticky-header scroll view and an audio playback strip. It casts each one
 * to its field's type. Only the three action texts get click listeners, and all of them call the
 * activity's onViewClicked. reset nulls all 21 fields and leaves the listeners on their views.
 */
package com.selmenix.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class CourseDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.CourseDetailActivity target, Object source) {
    View view;
    // Fields are assigned by name, so spellings such as courseDeatilImage and durantion must match
    // the activity exactly; renaming one side without the other stops compilation.
    view = finder.findRequiredView(source, R.id.course_detail_image, "field 'courseDeatilImage'");
    target.courseDeatilImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.item_ll, "field 'itemLl'");
    target.itemLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tab_course_detail, "field 'tabCourseDetail'");
    // The cast needs the design-library TabLayout; a view of any other class in the layout throws
    // ClassCastException here.
    target.tabCourseDetail = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_course_detail, "field 'vpCourseDetail'");
    target.vpCourseDetail = (android.support.v4.view.ViewPager) view;
    // The three action texts share one handler, which must tell them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_call_monitor, "field 'tvCallMonitor' and method 'onViewClicked'");
    target.tvCallMonitor = (android.widget.TextView) view;
    // Each listener is its own anonymous class that captures target and forwards the clicked view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share_course, "field 'tvShareCourse' and method 'onViewClicked'");
    target.tvShareCourse = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_apply_course, "field 'tvApplyCourse' and method 'onViewClicked'");
    target.tvApplyCourse = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The bottom bar container is bound apart from its three clickable children.
    view = finder.findRequiredView(source, R.id.bottom_item_ll, "field 'bottomItemLl'");
    target.bottomItemLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lgs_player, "field 'vedioPlayer'");
    // The cast needs ListGSYVideoPlayer or a subclass of it in the layout.
    target.vedioPlayer = (com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer) view;
    view = finder.findRequiredView(source, R.id.stick_header_scroll, "field 'stickHeaderScroll'");
    target.stickHeaderScroll = (com.selmenix.app.widget.myscrollview.StickHeadScrollView) view;
    // This view and the ones that follow, through closeIv, form the audio strip: container, name,
    // duration, content text, round cover, play icon, frame, progress ring and close icon. This
    // binder registers no listeners on any of them.
    view = finder.findRequiredView(source, R.id.music_play_ll, "field 'musicPlayLl'");
    target.musicPlayLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.audio_name, "field 'audioName'");
    target.audioName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.duration, "field 'durantion'");
    target.durantion = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content'");
    target.content = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.play_music_iv, "field 'playMusicIv'");
    target.playMusicIv = (com.selmenix.app.widget.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.play_iv, "field 'playIv'");
    target.playIv = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.play_fl, "field 'playFl'");
    target.playFl = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.round_progress_bar, "field 'progressIv'");
    // progressIv holds a RoundProgressbarWithProgress, not an ImageView, whatever its name
    // suggests.
    target.progressIv = (com.selmenix.app.widget.circle_progress.RoundProgressbarWithProgress) view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = (android.widget.ImageView) view;
  }

  /**
   * Only the fields are cleared; the three anonymous listeners still hold target.
   */
  public static void reset(com.selmenix.app.ui.activity.CourseDetailActivity target) {
    target.courseDeatilImage = null;
    target.backIv = null;
    target.titleTv = null;
    target.itemLl = null;
    target.tabCourseDetail = null;
    target.vpCourseDetail = null;
    target.tvCallMonitor = null;
    target.tvShareCourse = null;
    target.tvApplyCourse = null;
    target.bottomItemLl = null;
    target.vedioPlayer = null;
    target.stickHeaderScroll = null;
    target.musicPlayLl = null;
    target.audioName = null;
    target.durantion = null;
    target.content = null;
    target.playMusicIv = null;
    target.playIv = null;
    target.playFl = null;
    target.progressIv = null;
    target.closeIv = null;
  }
}
