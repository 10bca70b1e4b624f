/*
 * Binds the views of ListenContentActivity's layout to its fields and releases them again. inject
 * looks up each id in source through the ButterKnife Finder, casts the view to the field's
 * declared widget type and stores it on target. Two text views also get click listeners that
 * forward the clicked view to target.onViewClicked, so that method has to tell them apart by the
 * view it receives. reset sets to null each field that inject assigned, but it leaves the click
 * listeners on the views, so they still hold target until the views go away.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.circle_progress.RoundProgressbarWithProgress;

public class ListenContentActivity$$ViewInjector {
  /**
   * source is the activity or view searched for each id; the quoted string names the field (and
   * method) in the error ButterKnife raises when an id is missing from it, so a layout lacking any
   * of these ids fails here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.listen_area.ListenContentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_detail_image, "field 'courseDeatilImage'");
    target.courseDeatilImage = (ImageView) view;
    // target is declared final so the anonymous listeners below can capture it; the same target
    // method serves this view and the share view.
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
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_try_listen, "field 'tvTryListen'");
    target.tvTryListen = (TextView) view;
    view = finder.findRequiredView(source, R.id.download_tv, "field 'downloadTv'");
    target.downloadTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.music_play_ll, "field 'musicPlayLl'");
    target.musicPlayLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.play_music_iv, "field 'playMusicIv'");
    target.playMusicIv = (CircleImageView) view;
    // Each cast assumes the layout declares that exact widget class at that id; a different class
    // throws ClassCastException during inject.
    view = finder.findRequiredView(source, R.id.round_progress_bar, "field 'progressIv'");
    target.progressIv = (RoundProgressbarWithProgress) view;
    view = finder.findRequiredView(source, R.id.play_iv, "field 'playIv'");
    target.playIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.play_fl, "field 'playFl'");
    target.playFl = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.audio_name, "field 'audioName'");
    target.audioName = (TextView) view;
    // The id and the field name differ here and in the three fan, course and answer counters below
    // (answer_num_tv goes to fansNumTv, attention_num_tv to courseNum), so follow the id, not the
    // name, when editing the layout.
    view = finder.findRequiredView(source, R.id.duration, "field 'durantionTv'");
    target.durantionTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.answer_num_tv, "field 'fansNumTv'");
    target.fansNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.attention_num_tv, "field 'courseNum'");
    target.courseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answerNum'");
    target.answerNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.put_question_tv, "field 'putQuestionTv'");
    target.putQuestionTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.avater_civ, "field 'avaterCiv'");
    target.avaterCiv = (CircleImageView) view;
  }

  /**
   * Clears the same fields inject set, in the same order; the views themselves are untouched.
   */
  public static void reset(com.selmenix.app.ui.activity.listen_area.ListenContentActivity target) {
    target.courseDeatilImage = null;
    target.tvCallMonitor = null;
    target.tvShareCourse = null;
    target.rv = null;
    target.tvTryListen = null;
    target.downloadTv = null;
    target.musicPlayLl = null;
    target.playMusicIv = null;
    target.progressIv = null;
    target.playIv = null;
    target.playFl = null;
    target.audioName = null;
    target.durantionTv = null;
    target.content = null;
    target.closeIv = null;
    target.nameTv = null;
    target.fansNumTv = null;
    target.courseNum = null;
    target.answerNum = null;
    target.putQuestionTv = null;
    target.avaterCiv = null;
  }
}
