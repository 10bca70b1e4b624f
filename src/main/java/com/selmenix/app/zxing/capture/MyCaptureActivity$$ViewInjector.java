/*
 * Looks up the capture screen's failure and back image views in a source and assigns them to the
 * activity's fields, and can clear those fields again.
 */
package com.selmenix.app.zxing.capture;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

// Generated code from Butter Knife. Do not modify!
public class MyCaptureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.zxing.capture.MyCaptureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scan_faied_iv, "field 'failedIv'");
    target.failedIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = (ImageView) view;
  }

  /**
   * Nulls both fields so the activity stops referencing the views.
   */
  public static void reset(com.selmenix.app.zxing.capture.MyCaptureActivity target) {
    target.failedIv = null;
    target.backIv = null;
  }
}
