/*
 * Binds the single pic_iv ImageView into NotePicActivity.imageView; reset drops the reference
 * again.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class NotePicActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotePicActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  public static void reset(NotePicActivity target) {
    target.imageView = null;
  }
}
