/*
 * Binds the views of a LivePrevueFragment's layout to that fragment's fields, wires two click
 * handlers, and clears the fields again on reset. inject looks up each view id in source through
 * the ButterKnife finder, casts the result to the field's type and assigns it. reset nulls the
 * same twelve fields, so the fragment must not touch them after reset until inject runs again.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.utils.CustomTablayout;
import com.selmenix.app.widget.countdownview.CountdownView;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

public class LivePrevueFragment$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it and forward each click
   * to the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final LivePrevueFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_detail_image, "field 'liveDetailImage'");
    target.liveDetailImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (CustomTablayout) view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.layout_send_message, "field 'sendMessageView'");
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.sendMessageView = view;
    view = finder.findRequiredView(source, R.id.send_edit, "field 'sendEdit'");
    target.sendEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.countdownView, "field 'countdownView'");
    target.countdownView = (CountdownView) view;
    view = finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'");
    target.liveTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_location, "field 'liveLocation'");
    target.liveLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_time, "field 'liveTime'");
    target.liveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_remind, "field 'btnRemind' and method 'onClick'");
    target.btnRemind = (TextView) view;
    // Clicks on btnRemind go to target.onClick with the clicked view as its argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // sendMsg shares the same onClick, and the clicked view passed in lets the fragment tell the
    // two buttons apart.
    view = finder.findRequiredView(source, R.id.send_msg, "field 'sendMsg' and method 'onClick'");
    target.sendMsg = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer'");
    target.videoPlayer = (ListGSYVideoPlayer) view;
  }

  /**
   * Only the field references are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(LivePrevueFragment target) {
    target.liveDetailImage = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.sendMessageView = null;
    target.sendEdit = null;
    target.countdownView = null;
    target.liveTitle = null;
    target.liveLocation = null;
    target.liveTime = null;
    target.btnRemind = null;
    target.sendMsg = null;
    target.videoPlayer = null;
  }
}
