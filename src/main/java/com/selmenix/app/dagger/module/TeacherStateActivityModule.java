/*
 * Dagger module that stores a TeacherStateActivity and supplies TeacherStateActivityPresenter
 * instances built on it, one per request.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.TeacherStateActivityPresenter;
import com.selmenix.app.ui.activity.TeacherStateActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class TeacherStateActivityModule {
    private TeacherStateActivity activity;

    public TeacherStateActivityModule(TeacherStateActivity activity) {
        this.activity = activity;
    }

    /**
     * Unscoped, so every request gets a separate presenter around the same activity.
     */
    @Provides
    public TeacherStateActivityPresenter providesCourseContentPresenter() {
        return new TeacherStateActivityPresenter(activity);
    }
}
