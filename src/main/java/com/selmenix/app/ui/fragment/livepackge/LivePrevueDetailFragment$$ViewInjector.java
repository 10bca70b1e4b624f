/*
 * Binds the preview detail fragment's avatar, name, description, follow button, large image and
 * web view from a view source onto its fields. The avatar and the follow button both forward
 * clicks to the one onClick of the fragment. inject must run before the fragment reads these
 * fields, and reset nulls each of the six.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.WebViewExt;

public class LivePrevueDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LivePrevueDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = (CircleImageView) view;
    // The same listener shape is attached again for the follow button, so onClick receives either
    // view and must tell them apart by the clicked view itself.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // Both an image view and a web view are bound here; the fragment decides which one shows the
    // large picture.
    view = finder.findRequiredView(source, R.id.large_pic, "field 'largePic'");
    target.largePic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.wv_large_img, "field 'wvLargeImg'");
    target.wvLargeImg = (WebViewExt) view;
  }

  /**
   * Clears only the fields, not the click listeners, which stay on the views.
   */
  public static void reset(LivePrevueDetailFragment target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.btnFollow = null;
    target.largePic = null;
    target.wvLargeImg = null;
  }
}
