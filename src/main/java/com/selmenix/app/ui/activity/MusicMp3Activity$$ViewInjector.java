/*
 * Binds the player screen's views to MusicMp3Activity fields and sends clicks on the play/pause,
 * previous, next and download controls to one handler. inject looks up each id in source through
 * the Finder, casts the view to the field's declared type and stores it. For those four ids it
 * also attaches a listener that forwards the clicked view to onViewClicked, so that method has to
 * tell them apart by id. reset nulls all seventeen fields that inject assigned, so inject must run
 * before any of them is read.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MusicMp3Activity$$ViewInjector {
  /**
   * source is where the Finder searches, such as an activity or a root view. findRequiredView
   * fails instead of returning null when an id is missing, and the quoted description names the
   * binding in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final MusicMp3Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_iv, "field 'imgIv'");
    target.imgIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = (AppCompatSeekBar) view;
    view = finder.findRequiredView(source, R.id.play_pause, "field 'playPause' and method 'onViewClicked'");
    target.playPause = (AppCompatImageView) view;
    // The anonymous listener captures target, which is why the parameter is final. It passes the
    // clicked view through, so one handler can serve several buttons.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Assigned straight from the lookup without the shared variable; the effect is the same as the
    // other bindings.
    target.currentTv = (TextView) finder.findRequiredView(source, R.id.text_view_progress, "field 'currentTv'");
    view = finder.findRequiredView(source, R.id.set_up_timer_tv, "field 'setUpTimer'");
    target.setUpTimer = (TextView) view;
    view = finder.findRequiredView(source, R.id.play_list_tv, "field 'playListTv'");
    target.playListTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.mp3_audio, "field 'mp3AudioTv'");
    target.mp3AudioTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_view_duration, "field 'durationTv'");
    target.durationTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv'");
    target.shareTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.chapter_title_tv, "field 'chapterTitleTv'");
    target.chapterTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_tv, "field 'detailTv'");
    target.detailTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.collection_tv, "field 'collectionTv'");
    target.collectionTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.last_play, "field 'lastPlay' and method 'onViewClicked'");
    target.lastPlay = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_play, "field 'nextPlay' and method 'onViewClicked'");
    target.nextPlay = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.magnification_tv, "field 'magnificaiontTv'");
    target.magnificaiontTv = (TextView) view;
    // download_tv is wired for clicks only and no field keeps the view, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.download_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only fields are cleared here; listeners stay on the views themselves.
   */
  public static void reset(MusicMp3Activity target) {
    target.imgIv = null;
    target.seekBar = null;
    target.playPause = null;
    target.currentTv = null;
    target.setUpTimer = null;
    target.playListTv = null;
    target.mp3AudioTv = null;
    target.durationTv = null;
    target.shareTv = null;
    target.chapterTitleTv = null;
    target.detailTv = null;
    target.collectionTv = null;
    target.closeIv = null;
    target.lastPlay = null;
    target.nextPlay = null;
    target.titleTv = null;
    target.magnificaiontTv = null;
  }
}
