/*
 * Dagger module that keeps one CourseContentsFragment and, whenever Dagger needs a
 * CourseContentPresenter, constructs a new one for that fragment.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CourseContentPresenter;
import com.selmenix.app.ui.fragment.coursedetail.CourseContentsFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseContentsFragmentModule {
    /**
     * Package-private field, so other classes in this package can see or change it.
     */
    CourseContentsFragment mCourseContentsFragment;
    public CourseContentsFragmentModule(CourseContentsFragment mCourseContentsFragment){
        this.mCourseContentsFragment = mCourseContentsFragment;
    }
    @Provides
    public CourseContentPresenter providesCourseContentPresenter(){
        // A fresh presenter per call, always wrapping the current field value.
        return new CourseContentPresenter(mCourseContentsFragment);
    }
}
