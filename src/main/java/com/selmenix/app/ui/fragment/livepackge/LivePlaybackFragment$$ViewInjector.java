/*
 * Binds the views of a live playback layout to fields of a LivePlaybackFragment and sends clicks
 * from six of them to the fragment's single onClick method. inject resolves each view by resource
 * id through the ButterKnife Finder against the given source, casts it to the field's type and
 * stores it. reset sets those same seventeen fields back to null. inject must run before the
 * fragment touches any of these fields, and after reset they must not be used until inject runs
 * again.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.HorizontialListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

public class LivePlaybackFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails if the id is missing from source, and the quoted description
   * names the field, and the method if any, in the error Butter Knife reports. Each cast fails if
   * the layout declares an incompatible view type. So the layout must contain all seventeen ids
   * with matching types.
   */
  public static void inject(ButterKnife.Finder finder, final LivePlaybackFragment target, Object source) {
    // One local is reused for every lookup, so each listener must be set right after its own
    // lookup and before the next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.iv_live_detail_close, "field 'ivLiveDetailClose' and method 'onClick'");
    target.ivLiveDetailClose = (ImageView) view;
    // The anonymous listener captures target, which is why target is final, and passes the clicked
    // view on so the fragment's onClick can tell the six sources apart, for example by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_detail_share, "field 'ivDetailShare' and method 'onClick'");
    target.ivDetailShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.live_state_tv, "field 'liveStateTv'");
    target.liveStateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_title_tv, "field 'liveTitleTv'");
    target.liveTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_livedetail_title, "field 'llLivedetailTitle'");
    target.llLivedetailTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_anchor_icon, "field 'ivAnchorIcon'");
    // The cast needs the layout to declare a RoundedImageView here, not a plain ImageView.
    target.ivAnchorIcon = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_num, "field 'tvVisitNum'");
    target.tvVisitNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_live_attention, "field 'btnLiveAttention' and method 'onClick'");
    // Stored as a TextView, so a Button or any other TextView subclass in the layout also passes
    // the cast.
    target.btnLiveAttention = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'onClick'");
    target.rlTeacher = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.watcher_list, "field 'mWatcherListview'");
    // The field name differs from the id watcher_list, so a rename on either side must keep this
    // pairing.
    target.mWatcherListview = (HorizontialListView) view;
    view = finder.findRequiredView(source, R.id.ll_live_info, "field 'llLiveInfo'");
    target.llLiveInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.coin_number_tv, "field 'coinNumberTv'");
    target.coinNumberTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_contribution, "field 'llContribution' and method 'onClick'");
    target.llContribution = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_topView, "field 'rlTopView'");
    target.rlTopView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_shang, "field 'tvShang' and method 'onClick'");
    target.tvShang = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The player is looked up last, and unlike the six clickable views it gets no click listener
    // here.
    view = finder.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer'");
    target.videoPlayer = (ListGSYVideoPlayer) view;
  }

  /**
   * Only the field references are cleared. The click listeners set in inject stay attached to the
   * views and still point at target.
   */
  public static void reset(LivePlaybackFragment target) {
    target.ivLiveDetailClose = null;
    target.ivDetailShare = null;
    target.liveStateTv = null;
    target.liveTitleTv = null;
    target.llLivedetailTitle = null;
    target.ivAnchorIcon = null;
    target.tvTeacherName = null;
    target.tvVisitNum = null;
    target.btnLiveAttention = null;
    target.rlTeacher = null;
    target.mWatcherListview = null;
    target.llLiveInfo = null;
    target.coinNumberTv = null;
    target.llContribution = null;
    target.rlTopView = null;
    target.tvShang = null;
    target.videoPlayer = null;
  }
}
