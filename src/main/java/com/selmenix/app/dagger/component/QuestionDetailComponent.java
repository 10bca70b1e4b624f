/*
 * Dagger component interface that injects a QuestionDetailActivity with the
 * QuestionDetailPresenter provided by QuestionDetailMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.QuestionDetailMoudle;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;

import dagger.Component;

@Component(modules = QuestionDetailMoudle.class)
public interface QuestionDetailComponent {
  void inject(QuestionDetailActivity questionDetailActivity);
}
