/*
 * Looks up a download row's title, status, duration, size and clickable container views by id in
 * the given source and stores them on the holder; reset later clears them.
 */
package com.selmenix.app.http_download.down_load;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class DownLoadAdapter$CViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DownLoadAdapter.CViewHolder target, Object source) {
    View view;
    // Each lookup is required: a missing id makes the finder fail with the quoted field name
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.duration_tv, "field 'durationTv'");
    target.durationTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.size_tv, "field 'totalSizeTv'");
    target.totalSizeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.function_click_ll, "field 'functionLl'");
    target.functionLl = (LinearLayout) view;
  }

  /**
   * Nulls all five fields that inject set, releasing the holder's view references.
   */
  public static void reset(DownLoadAdapter.CViewHolder target) {
    target.titleView = null;
    target.statusTv = null;
    target.durationTv = null;
    target.totalSizeTv = null;
    target.functionLl = null;
  }
}
