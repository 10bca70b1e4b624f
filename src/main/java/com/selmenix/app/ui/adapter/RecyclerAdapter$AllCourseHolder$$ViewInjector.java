/*
 * Binds each view field of RecyclerAdapter.AllCourseHolder to its view in the item layout by
 * resource id, and clears those fields again. inject looks up each id through the finder and casts
 * the result to the field's type. reset nulls the same six fields that inject fills.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.RoundProgressBar;

public class RecyclerAdapter$AllCourseHolder$$ViewInjector {
  /**
   * Each lookup gets a description of the field it fills, which the finder can use in its error
   * when an id is missing from source. A view of the wrong type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final RecyclerAdapter.AllCourseHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_all_course_bg, "field 'mIvItemAllCourseBg'");
    target.mIvItemAllCourseBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_all_course_title, "field 'mIvAllCourseTitle'");
    target.mIvAllCourseTitle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_all_course_start, "field 'mTvAllCourseStart'");
    target.mTvAllCourseStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.round_progress_bar, "field 'mRoundProgressBar'");
    target.mRoundProgressBar = (RoundProgressBar) view;
    view = finder.findRequiredView(source, R.id.iv_all_course_start, "field 'mIvAllCourseStart'");
    target.mIvAllCourseStart = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fill_tv, "field 'fillTv'");
    target.fillTv = (TextView) view;
  }

  /**
   * Drops every view reference the holder got from inject and leaves the views themselves
   * untouched.
   */
  public static void reset(RecyclerAdapter.AllCourseHolder target) {
    target.mIvItemAllCourseBg = null;
    target.mIvAllCourseTitle = null;
    target.mTvAllCourseStart = null;
    target.mRoundProgressBar = null;
    target.mIvAllCourseStart = null;
    target.fillTv = null;
  }
}
