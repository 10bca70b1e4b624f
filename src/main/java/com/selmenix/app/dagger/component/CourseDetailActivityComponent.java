/*
 * Dagger component declaring that CourseDetailActivityModule supplies what its single inject
 * method puts into a CourseDetailActivity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseDetailActivityModule;
import com.selmenix.app.ui.activity.CourseDetailActivity;

import dagger.Component;

@Component(modules = CourseDetailActivityModule.class)
public interface CourseDetailActivityComponent {
    void inject(CourseDetailActivity courseDetailActivity);
}
