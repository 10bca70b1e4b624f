/*
 * Binds the edit screen's three image views and five tap targets from a layout source, casting
 * each found view to the type of its field. Clicks on all five targets go to the activity's single
 * onClick, which switches on the view id. The quoted text passed with each lookup names the field
 * or method and appears in the error ButterKnife raises when that id is missing from the layout.
 * reset clears only the view fields.
 */
package com.selmenix.app.ui.activity.note_book;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.selmenix.app.R;
import com.edmodo.cropper.CropImageView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class SingleEditPVPagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SingleEditPVPagerActivity target, Object source) {
    View view;
    // The view is looked up by id within source, so inject must run after the layout has been
    // inflated.
    view = finder.findRequiredView(source, R.id.gpuimage, "field 'mGPUImageView'");
    target.mGPUImageView = (GPUImageView) view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = (PhotoView) view;
    view = finder.findRequiredView(source, R.id.crop_image, "field 'cropImageView'");
    target.cropImageView = (CropImageView) view;
    view = finder.findRequiredView(source, R.id.rotate_tv, "method 'onClick'");
    // Each listener captures the final target, so every click reaches the activity that was passed
    // in at injection time.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.stronger_tv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cut_tv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_tv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.retake_photo_tv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three view fields are nulled; the click listeners set by inject stay attached to
   * their views.
   */
  public static void reset(SingleEditPVPagerActivity target) {
    target.mGPUImageView = null;
    target.photoView = null;
    target.cropImageView = null;
  }
}
