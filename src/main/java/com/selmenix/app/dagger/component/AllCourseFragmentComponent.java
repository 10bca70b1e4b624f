/*
 * Dagger component that uses AllCoursePresenterModule to fill a CoursePlayPagerFragment's injected
 * members; DaggerAllCourseFragmentComponent implements it.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.AllCoursePresenterModule;
import com.selmenix.app.ui.fragment.home.CoursePlayPagerFragment;

import dagger.Component;

@Component(modules = {AllCoursePresenterModule.class})
public interface AllCourseFragmentComponent {
    void inject(CoursePlayPagerFragment allCourseFragment);
}
