/*
 * Binds the question-detail screen's widgets to eight fields of the activity, and clears them
 * again. inject looks up each view by resource id in the source through the Finder and casts it to
 * the field's widget type. reset nulls the same eight fields. inject needs the layout holding
 * these ids to be in place already, because a missing required view makes the lookup fail rather
 * than leaving the field null.
 */
package com.selmenix.app.ui.activity.me_center;

import android.view.View;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class QuestionDetailActivity$$ViewInjector {
  /**
   * source is the object searched for the ids; the quoted string names the field only for the
   * failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.QuestionDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_rv, "field 'mRv'");
    target.mRv = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.worth_listen_ll, "field 'worthLl'");
    target.worthLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'teacherNameTv'");
    target.teacherNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.profession_tv, "field 'proTv'");
    target.proTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.answer_time_tv, "field 'answerTimeTv'");
    target.answerTimeTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.heard_num_tv, "field 'heardNumTv'");
    target.heardNumTv = (android.widget.TextView) view;
  }

  /**
   * Mirrors inject field for field, so a field added to inject needs a matching line here.
   */
  public static void reset(com.selmenix.app.ui.activity.me_center.QuestionDetailActivity target) {
    target.mRv = null;
    target.worthLl = null;
    target.titleTv = null;
    target.contentTv = null;
    target.teacherNameTv = null;
    target.proTv = null;
    target.answerTimeTv = null;
    target.heardNumTv = null;
  }
}
