/*
 * Dagger module that holds a StudyActivity and provides StudyActivityPresenter instances bound to
 * it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.StudyActivityPresenter;
import com.selmenix.app.ui.activity.StudyActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class StudyActivityModule {
    /**
     * Package-private field, set once by the constructor and read by each provider call.
     */
    StudyActivity studyActivity;

    public StudyActivityModule(StudyActivity activity) {
        this.studyActivity = activity;
    }

    @Provides
    public StudyActivityPresenter providesCourseContentPresenter() {
        return new StudyActivityPresenter(studyActivity);
    }
}
