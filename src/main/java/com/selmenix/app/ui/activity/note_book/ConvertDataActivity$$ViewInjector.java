/*
 * Binds the two views of ConvertDataActivity through ButterKnife. inject looks up the picture and
 * status views in the source and stores them on the activity, and reset clears both fields again.
 */
package com.selmenix.app.ui.activity.note_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class ConvertDataActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConvertDataActivity target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails if the id is absent, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.iv_convert_pic, "field 'convertIv'");
    target.convertIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_convert_status, "field 'statusTv'");
    target.statusTv = (TextView) view;
  }

  public static void reset(ConvertDataActivity target) {
    target.convertIv = null;
    target.statusTv = null;
  }
}
