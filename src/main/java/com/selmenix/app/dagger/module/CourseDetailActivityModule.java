/*
 * Dagger module that binds the CourseDetailActivity passed at construction to a new
 * CourseDetailActivityPresenter each time that presenter is injected.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CourseDetailActivityPresenter;
import com.selmenix.app.ui.activity.CourseDetailActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseDetailActivityModule {
    private CourseDetailActivity activity;
    public CourseDetailActivityModule(CourseDetailActivity activity){
        this.activity = activity;
    }

    @Provides
    public CourseDetailActivityPresenter providesCourseDetailPresenter(){
        // Every call returns a distinct presenter built on the one stored activity.
        return new CourseDetailActivityPresenter(activity);
    }

}
