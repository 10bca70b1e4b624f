/*
 * Binds MessagePushActivity's list and empty-text fields to the views with ids msg_rv and empty_tv
 * in the given source. findRequiredView fails if either view is missing. reset nulls both fields.
 */
package com.selmenix.app.ui.activity.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class MessagePushActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selmenix.app.ui.activity.message.MessagePushActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_rv, "field 'msgRv'");
    target.msgRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = (TextView) view;
  }

  public static void reset(com.selmenix.app.ui.activity.message.MessagePushActivity target) {
    target.msgRv = null;
    target.emptyTv = null;
  }
}
