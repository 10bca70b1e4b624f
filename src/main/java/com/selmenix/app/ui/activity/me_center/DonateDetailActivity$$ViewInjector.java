/*
 * Binds DonateDetailActivity's cover image, title, date and state text views and its donate button
 * by id, casting each one to its field type. Clicks on the button go to the activity's
 * onClick(View). reset sets all five fields back to null, the button included, because it is also
 * kept in a field.
 */
package com.selmenix.app.ui.activity.me_center;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class DonateDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.me_center.DonateDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover_iv, "field 'coverIv'");
    target.coverIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.donate_btn, "field 'donateBtn' and method 'onClick'");
    target.donateBtn = (Button) view;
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

  public static void reset(com.selmenix.app.ui.activity.me_center.DonateDetailActivity target) {
    target.coverIv = null;
    target.titleTv = null;
    target.dateTv = null;
    target.stateTv = null;
    target.donateBtn = null;
  }
}
