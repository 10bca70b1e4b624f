/*
 * Binds FeedbackActivity's feedback input and character counter by id and sends clicks on the
 * commit button to the activity's onClick(View). reset clears only the two view fields, because
 * the button is kept in no field.
 */
package com.selmenix.app.ui.activity.me_center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selmenix.app.ui.activity.me_center.FeedbackActivity target) {
    target.etFeedback = null;
    target.tvCount = null;
  }
}
