/*
 * Butter Knife view binding for HomePageFragment. inject looks up each view by id in source
 * through the Finder, casts it to the field's type and stores it in the fragment's field. It also
 * wires four "more" labels to target.onViewClicked. It has to run after the layout exists. reset
 * clears the same fields once those views are no longer needed, so the fragment keeps no reference
 * to an old view hierarchy.
 */
package com.selmenix.app.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.selmenix.app.R;
import com.selmenix.app.widget.RecyclerScrollview;

import ezy.ui.view.NoticeView;

public class HomePageFragment$$ViewInjector {
  /**
   * findRequiredView throws if an id is missing from source. The quoted description names the
   * field or method in that error. Each cast throws ClassCastException if the layout's element is
   * not of the field's type, so the layout and the field types must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.HomePageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_first_banner, "field 'mFindFirstBanner'");
    target.mFindFirstBanner = (ConvenientBanner) view;
    view = finder.findRequiredView(source, R.id.home_first_banner_title, "field 'mFindFirstBanner_title'");
    target.mFindFirstBanner_title = (NoticeView) view;
    view = finder.findRequiredView(source, R.id.navigation_recyclerView, "field 'mNavigation_recyclerView'");
    target.mNavigation_recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.banner2_largepic, "field 'mLarge_pic'");
    target.mLarge_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.banner2_toppic, "field 'mOppic'");
    target.mOppic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.banner2_belowpic, "field 'mBelowpic'");
    target.mBelowpic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.find_trainers_recycle, "field 'mFind_trainers_recycle'");
    target.mFind_trainers_recycle = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_banner_4, "field 'ivBanner_4'");
    target.ivBanner_4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.free_listener_rv, "field 'freeListenRv'");
    target.freeListenRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.msg_iv, "field 'msgIv'");
    target.msgIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rv_latest_courses, "field 'rvLatestCourses'");
    target.rvLatestCourses = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_questions, "field 'rvQuestions'");
    target.rvQuestions = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_lives, "field 'rvLives'");
    target.rvLives = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.home_scroll, "field 'mHomeScrollView'");
    target.mHomeScrollView = (RecyclerScrollview) view;
    view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    target.titleRl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.banner_fl, "field 'bannerFl'");
    target.bannerFl = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_questions_more, "field 'questionsMore'");
    // Kept as a plain View with no cast, so any widget type under this id fits.
    target.questionsMore = view;
    // The cast succeeds only if the element with this id is a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.dot_iv, "field 'dotTv'");
    target.dotTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.relax_rv, "field 'relaxRv'");
    target.relaxRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.history_iv, "field 'historyIv'");
    target.historyIv = (ImageView) view;
    // The same view is reused for each lookup, since only the listener is attached here and no
    // field stores it. All four labels call the same method. The View passed in tells
    // onViewClicked which label was tapped, for example by its id.
    view = finder.findRequiredView(source, R.id.more_question_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // target must be final because the anonymous listener captures it.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_relax_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_teacher_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.more_live_tv, "method 'onViewClicked'");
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
   * Sets every field from inject back to null. Click listeners stay on the views themselves.
   */
  public static void reset(com.selmenix.app.ui.fragment.HomePageFragment target) {
    target.mFindFirstBanner = null;
    target.mFindFirstBanner_title = null;
    target.mNavigation_recyclerView = null;
    target.mLarge_pic = null;
    target.mOppic = null;
    target.mBelowpic = null;
    target.mFind_trainers_recycle = null;
    target.ivBanner_4 = null;
    target.freeListenRv = null;
    target.searchEt = null;
    target.msgIv = null;
    target.rvLatestCourses = null;
    target.rvQuestions = null;
    target.rvLives = null;
    target.mHomeScrollView = null;
    target.titleRl = null;
    target.bannerFl = null;
    target.questionsMore = null;
    target.dotTv = null;
    target.relaxRv = null;
    target.historyIv = null;
  }
}
