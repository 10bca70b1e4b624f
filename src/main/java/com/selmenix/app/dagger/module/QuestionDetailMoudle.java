/*
 * Holds a QuestionDetailActivity and supplies a QuestionDetailPresenter built around it, for
 * QuestionDetailComponent to inject.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.QuestionDetailPresenter;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class QuestionDetailMoudle {
    private QuestionDetailActivity activity;

    public QuestionDetailMoudle(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Provides
    public QuestionDetailPresenter provideQuestionDetailPrsenter() {
        // Creates a new presenter on each call; all of them share the one stored activity, which
        // is passed on without a null check.
        return new QuestionDetailPresenter(activity);
    }
}
