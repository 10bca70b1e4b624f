/*
 * Looks up the study_rv RecyclerView and the no_data_tv TextView in the given source and casts
 * them into a StudyActivity's fields; reset sets both fields back to null.
 */
package com.selmenix.app.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class StudyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StudyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.study_rv, "field 'studyRv'");
    target.studyRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = (TextView) view;
  }

  public static void reset(StudyActivity target) {
    target.studyRv = null;
    target.noDataTv = null;
  }
}
