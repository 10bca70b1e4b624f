/*
 * Binds the views of a course detail fragment's layout to fields on the fragment and sends their
 * clicks back to it. inject looks up each view by resource id through the given finder on source,
 * casts it to the field's widget type and stores it on target. Four views (price, donate row,
 * ask-question text and halving line) get listeners that all call target.onClick, so that method
 * has to tell them apart by the view it receives. reset nulls the same sixteen fields that inject
 * fills, so inject should run once the layout exists and reset once those views are gone.
 */
package com.selmenix.app.ui.fragment.coursedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.WebViewExt;

public class CourseDetailFragment$$ViewInjector {
  /**
   * One local view is reused for every lookup; each cast throws ClassCastException if the widget
   * in the layout is of another type than the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.fragment.coursedetail.CourseDetailFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field and method for that failure.
    view = finder.findRequiredView(source, R.id.tv_course_detail_price, "field 'mTvCourseDetailPrice' and method 'onClick'");
    target.mTvCourseDetailPrice = (TextView) view;
    // The anonymous listener captures target, which is why the parameter is final; the click
    // passes the clicked view straight on.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.out_line_iv, "field 'outLineIv'");
    target.outLineIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_course_detail_title, "field 'mTvCourseDetailTitle'");
    target.mTvCourseDetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_course_apply_num, "field 'mTvCourseApplyNum'");
    target.mTvCourseApplyNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.donate_ll, "field 'donateLl' and method 'onClick'");
    target.donateLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_course_nice_pencent, "field 'mTvCourseNicePencent'");
    target.mTvCourseNicePencent = (TextView) view;
    view = finder.findRequiredView(source, R.id.large_pic, "field 'mLargePic'");
    target.mLargePic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.wv_large_img, "field 'mLargeImgWebView'");
    target.mLargeImgWebView = (WebViewExt) view;
    view = finder.findRequiredView(source, R.id.orginal_price_tv, "field 'orginalPriceTv'");
    target.orginalPriceTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.avater_civ, "field 'avaterCiv'");
    target.avaterCiv = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.intro_tv, "field 'introTv'");
    target.introTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.answer_num_tv, "field 'answerNumTv'");
    target.answerNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.attention_num_tv, "field 'attentionNumTv'");
    target.attentionNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'");
    target.answerTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.put_question_tv, "field 'put_question_tv' and method 'onClick'");
    target.put_question_tv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The halving line is looked up only to attach a listener and is stored in no field, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.halving_line, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; listeners set by inject stay on their views and still hold target.
   */
  public static void reset(com.selmenix.app.ui.fragment.coursedetail.CourseDetailFragment target) {
    target.mTvCourseDetailPrice = null;
    target.outLineIv = null;
    target.mTvCourseDetailTitle = null;
    target.mTvCourseApplyNum = null;
    target.donateLl = null;
    target.mTvCourseNicePencent = null;
    target.mLargePic = null;
    target.mLargeImgWebView = null;
    target.orginalPriceTv = null;
    target.avaterCiv = null;
    target.nameTv = null;
    target.introTv = null;
    target.answerNumTv = null;
    target.attentionNumTv = null;
    target.answerTv = null;
    target.put_question_tv = null;
  }
}
