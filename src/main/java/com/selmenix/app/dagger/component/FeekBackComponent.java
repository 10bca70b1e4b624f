/*
 * Dagger component with one injection target, FeedbackActivity, whose dependencies come from
 * FeedBackMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.FeedBackMoudle;
import com.selmenix.app.ui.activity.me_center.FeedbackActivity;

import dagger.Component;

@Component(modules = FeedBackMoudle.class)
public interface FeekBackComponent {
  void inject(FeedbackActivity feedbackActivity);
}
