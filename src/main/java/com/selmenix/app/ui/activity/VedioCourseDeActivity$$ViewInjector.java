/*
 * Binds eighteen views of a VedioCourseDeActivity to its fields and can later clear them. inject
 * fetches each view by resource id through the ButterKnife Finder, casts it to the declared field
 * type and assigns it straight onto the target. No listeners are attached here, so this class
 * gives none of these views a click handler. reset nulls exactly the fields that inject sets.
 */
package com.selmenix.app.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.CircleImageView;

public class VedioCourseDeActivity$$ViewInjector {
  /**
   * Every lookup is required. The first id missing from the layout aborts inject with an error
   * naming that field, leaving earlier fields already assigned and later ones unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.VedioCourseDeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_livelist_detail_course_num, "field 'mTvLivelistDetailCourseNum'");
    target.mTvLivelistDetailCourseNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.big_title_tv, "field 'bigTitleTv'");
    target.bigTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_livelist_detail_receive, "field 'mIvLivelistDetailReceive'");
    target.mIvLivelistDetailReceive = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_livelist_detail_receive, "field 'mTvLivelistDetailReceive'");
    target.mTvLivelistDetailReceive = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_livelist_detail_msg, "field 'mIvLivelistDetailMsg'");
    target.mIvLivelistDetailMsg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_livelist_detail_msg, "field 'mTvLivelistDetailMsg'");
    target.mTvLivelistDetailMsg = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_livelist_detail, "field 'mLvLivelistDetail'");
    target.mLvLivelistDetail = (ListView) view;
    // Field names need not match the id text, as here and for live_exp and bk_iv. The quoted
    // string carries the field name, so a failure points at the right member.
    view = finder.findRequiredView(source, R.id.learning_pro, "field 'learningProTv'");
    target.learningProTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_list_rl, "field 'detailListRl'");
    target.detailListRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.live_exp, "field 'expandableListView'");
    target.expandableListView = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.contact_customer_ll, "field 'contactLl'");
    target.contactLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.teacher_zone_ll, "field 'teacherZoneLl'");
    target.teacherZoneLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bk_iv, "field 'bkIv'");
    target.bkIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.learn_course_tv, "field 'learnCourseTv'");
    target.learnCourseTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_live_list_detail, "field 'activityLiveListDetail'");
    target.activityLiveListDetail = (LinearLayout) view;
    // The cast is to the app's own CircleImageView, so the layout must declare that widget class,
    // or a subclass of it, for play_civ rather than a plain ImageView.
    view = finder.findRequiredView(source, R.id.play_civ, "field 'playCIV'");
    target.playCIV = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.arrow_left, "field 'arrowLeft'");
    target.arrowLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv'");
    target.shareIv = (ImageView) view;
  }

  /**
   * After this the fields are null, so code that touches them must not run until inject binds them
   * again.
   */
  public static void reset(com.selmenix.app.ui.activity.VedioCourseDeActivity target) {
    target.mTvLivelistDetailCourseNum = null;
    target.bigTitleTv = null;
    target.mIvLivelistDetailReceive = null;
    target.mTvLivelistDetailReceive = null;
    target.mIvLivelistDetailMsg = null;
    target.mTvLivelistDetailMsg = null;
    target.mLvLivelistDetail = null;
    target.learningProTv = null;
    target.detailListRl = null;
    target.expandableListView = null;
    target.contactLl = null;
    target.teacherZoneLl = null;
    target.bkIv = null;
    target.learnCourseTv = null;
    target.activityLiveListDetail = null;
    target.playCIV = null;
    target.arrowLeft = null;
    target.shareIv = null;
  }
}
