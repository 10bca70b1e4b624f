/*
 * Wires CropViewActivity's views through ButterKnife. inject stores the crop view on the activity
 * and attaches click listeners to the cancel, rotate and confirm buttons. All three listeners
 * forward to the single onClick method, which tells them apart by view id. reset clears only the
 * crop view field, and the listeners stay on their views.
 */
package com.selmenix.app.ui.activity.note_book;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.edmodo.cropper.CropImageView;

public class CropViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CropViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crop_image, "field 'cropImageView'");
    target.cropImageView = (CropImageView) view;
    // The same local is reused for each button. Every listener captures the final target, not the
    // view, so the click always reaches the activity passed to inject.
    view = finder.findRequiredView(source, R.id.tv_crop_cancel, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_crop_rotate, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_crop_sure, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(CropViewActivity target) {
    target.cropImageView = null;
  }
}
