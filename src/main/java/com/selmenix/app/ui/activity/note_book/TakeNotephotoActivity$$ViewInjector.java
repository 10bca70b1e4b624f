/*
 * Binds the views of the note photo camera screen to fields of a TakeNotephotoActivity using
 * ButterKnife's Finder, and sends clicks on several of them to one handler. inject must run after
 * the layout holding these ids exists, so that each lookup finds its view. It stores each found
 * view in a field of the activity and gives some views a listener that calls target.onViewClicked
 * with the clicked view. reset later clears the same fields that inject set.
 */
package com.selmenix.app.ui.activity.note_book;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.flurgle.camerakit.CameraView;

public class TakeNotephotoActivity$$ViewInjector {
  /**
   * The source is where the finder looks up each id. findRequiredView fails with an error that
   * includes the quoted description if an id is missing. Each cast assumes the layout declares
   * that widget type, so a type change in the layout throws at this point.
   */
  public static void inject(ButterKnife.Finder finder, final TakeNotephotoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_preview, "field 'cameraPreview'");
    target.cameraPreview = (CameraView) view;
    view = finder.findRequiredView(source, R.id.iv_photo_show_take_notephoto, "field 'ivPhotoShowTakeNotephoto' and method 'onViewClicked'");
    target.ivPhotoShowTakeNotephoto = (ImageView) view;
    // Each listener holds the final target, so every click goes to the same onViewClicked method.
    // That method must tell the sources apart by the view it is passed.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The field names do not always match their ids: photo_num_tv fills accountNumTv and
    // animotion_tv fills anIv, so renaming one side does not rename the other.
    view = finder.findRequiredView(source, R.id.photo_num_tv, "field 'accountNumTv'");
    target.accountNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.animotion_tv, "field 'anIv'");
    target.anIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.open_light_tv, "field 'openLightTv' and method 'onViewClicked'");
    target.openLightTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.close_light_tv, "field 'closeLightTv' and method 'onViewClicked'");
    target.closeLightTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The checkbox is only stored here. Any listener for it has to be attached by the activity.
    view = finder.findRequiredView(source, R.id.show_light_cb, "field 'showLightCb'");
    target.showLightCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_exit_save_take_notephoto, "field 'saveExitTv' and method 'onViewClicked'");
    target.saveExitTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.slid_fl, "field 'slidFl'");
    target.slidFl = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.camara_left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.camara_center_tv, "field 'centerTv'");
    target.centerTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.camara_right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // back_tv and take_photo_iv get click listeners but no field, so the activity can only reach
    // them through onViewClicked.
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.take_photo_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears all twelve fields that inject assigned. The click listeners stay on the views, and they
   * still refer to the target.
   */
  public static void reset(TakeNotephotoActivity target) {
    target.cameraPreview = null;
    target.ivPhotoShowTakeNotephoto = null;
    target.accountNumTv = null;
    target.anIv = null;
    target.openLightTv = null;
    target.closeLightTv = null;
    target.showLightCb = null;
    target.saveExitTv = null;
    target.slidFl = null;
    target.leftTv = null;
    target.centerTv = null;
    target.rightTv = null;
  }
}
