/*
 * Binds the live-detail fragment's views from a layout by resource id. It stores thirty of them in
 * fields of the target and wires ten clickable views to the fragment's single onClick handler.
 * inject must run once the layout exists and before the fragment touches any of these fields, and
 * reset undoes the field assignments when the views are no longer wanted. Every lookup goes
 * through ButterKnife's Finder, which hides whether source is an Activity, a View or a similar
 * holder.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.CustomView;
import com.selmenix.app.widget.EdgeTransparentView;
import com.selmenix.app.widget.HorizontialListView;
import com.selmenix.app.widget.LeftGiftsItemLayout;

/**
 * Holds only static methods tied to LiveDetailFragment and keeps no state of its own between
 * inject and reset.
 */
public class LiveDetailFragment$$ViewInjector {
  /**
   * Each step reuses the local view: it looks up one id in source, then casts the result and
   * stores it in the matching field of target. The description string, such as "field
   * 'mTvCommodityNum'", only names the binding in the error raised when the id is not found, so a
   * missing id stops the whole bind. A cast throws ClassCastException if the layout holds a
   * different widget type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final LiveDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commodity_num_tv, "field 'mTvCommodityNum'");
    target.mTvCommodityNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_state_tv, "field 'mTvLiveState'");
    target.mTvLiveState = (TextView) view;
    view = finder.findRequiredView(source, R.id.live_title_tv, "field 'mTvLiveTitle'");
    target.mTvLiveTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTvTeacherName'");
    target.mTvTeacherName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_num, "field 'mTvVisitNum'");
    target.mTvVisitNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_anchor_icon, "field 'mIvAnchor'");
    target.mIvAnchor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_commodity, "field 'mIvCommodity' and method 'onClick'");
    target.mIvCommodity = (ImageView) view;
    // The anonymous listener captures the final target, so clicks reach this fragment instance for
    // as long as the view keeps the listener. The clicked view is passed through, which lets one
    // onClick serve every bound view.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_thumbs, "field 'mIvThumbs' and method 'onClick'");
    target.mIvThumbs = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_detail_share, "field 'mIvDetailShre' and method 'onClick'");
    target.mIvDetailShre = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_live_detail_close, "field 'mIvLiveDetailClose' and method 'onClick'");
    target.mIvLiveDetailClose = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The attention control is stored as a TextView, so any TextView subclass placed under this id
    // passes the cast.
    view = finder.findRequiredView(source, R.id.btn_live_attention, "field 'mBtnLiveAttention' and method 'onClick'");
    target.mBtnLiveAttention = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.watcher_list, "field 'mWatcherListview'");
    // The watcher strip is cast to the app's own HorizontialListView, so the layout must use that
    // exact widget class or a subclass of it.
    target.mWatcherListview = (HorizontialListView) view;
    view = finder.findRequiredView(source, R.id.list_message, "field 'mMessageListView'");
    target.mMessageListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.cv_live, "field 'mCv_live'");
    target.mCv_live = (CustomView) view;
    view = finder.findRequiredView(source, R.id.giftLl, "field 'giftLl'");
    target.giftLl = (LinearLayout) view;
    // gift1 and gift2 share the LeftGiftsItemLayout type, and giftLl above is bound as their
    // LinearLayout container.
    view = finder.findRequiredView(source, R.id.gift1, "field 'gift1'");
    target.gift1 = (LeftGiftsItemLayout) view;
    view = finder.findRequiredView(source, R.id.gift2, "field 'gift2'");
    target.gift2 = (LeftGiftsItemLayout) view;
    view = finder.findRequiredView(source, R.id.joined_user_tv, "field 'joinedUserTv'");
    target.joinedUserTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_inout, "field 'mEtInout'");
    target.mEtInout = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'menuView'");
    target.menuView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_send_message, "field 'sendView'");
    target.sendView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.send_edit, "field 'sendEditText'");
    target.sendEditText = (EditText) view;
    // This is the only listener inside the send-message group. The EditText bound just before it
    // is stored without a listener, so its text is only read when a click arrives.
    view = finder.findRequiredView(source, R.id.send_msg, "field 'sendMsg' and method 'onClick'");
    target.sendMsg = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_livedetail_title, "field 'llLivedetailTitle'");
    target.llLivedetailTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'onClick'");
    target.rlTeacher = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_live_info, "field 'llLiveInfo'");
    target.llLiveInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.coin_number_tv, "field 'coinNumberTv'");
    target.coinNumberTv = (TextView) view;
    view = finder .findRequiredView(source, R.id.listview_edge, "field 'listviewEdge'");
    target.listviewEdge = (EdgeTransparentView) view;
    // rootView and rlTopView are kept as plain View with no cast, so any widget type under these
    // ids is accepted.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.rl_topView, "field 'rlTopView'");
    target.rlTopView = view;
    // These last three ids get a listener but no field. The fragment cannot reach these views
    // later, and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_tan, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_talk, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_contribution, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field assigned in inject back to null, thirty in all and in the same order. It
   * removes no click listeners, so the views still hold target until they are discarded
   * themselves. After reset the fragment must not read these fields until inject runs again.
   */
  public static void reset(LiveDetailFragment target) {
    target.mTvCommodityNum = null;
    target.mTvLiveState = null;
    target.mTvLiveTitle = null;
    target.mTvTeacherName = null;
    target.mTvVisitNum = null;
    target.mIvAnchor = null;
    target.mIvCommodity = null;
    target.mIvThumbs = null;
    target.mIvDetailShre = null;
    target.mIvLiveDetailClose = null;
    target.mBtnLiveAttention = null;
    target.mWatcherListview = null;
    target.mMessageListView = null;
    target.mCv_live = null;
    target.giftLl = null;
    target.gift1 = null;
    target.gift2 = null;
    target.joinedUserTv = null;
    target.mEtInout = null;
    target.menuView = null;
    target.sendView = null;
    target.sendEditText = null;
    target.sendMsg = null;
    target.llLivedetailTitle = null;
    target.rlTeacher = null;
    target.llLiveInfo = null;
    target.coinNumberTv = null;
    target.listviewEdge = null;
    target.rootView = null;
    target.rlTopView = null;
  }
}
