/*
 * Binds PlayVideoActivity's required VideoView by id to the videoView field in inject, failing if
 * the id is missing from source. reset sets that field back to null.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class PlayVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.PlayVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (VideoView) view;
  }

  public static void reset(com.selmenix.app.ui.activity.PlayVideoActivity target) {
    target.videoView = null;
  }
}
