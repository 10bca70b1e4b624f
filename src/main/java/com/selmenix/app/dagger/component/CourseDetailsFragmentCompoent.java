/*
 * Dagger component declaring that CourseDetailFragmentModule supplies what its single inject
 * method puts into a CourseDetailFragment.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseDetailFragmentModule;
import com.selmenix.app.ui.fragment.coursedetail.CourseDetailFragment;

import dagger.Component;

@Component(modules = CourseDetailFragmentModule.class)
public interface CourseDetailsFragmentCompoent {
    void inject(CourseDetailFragment corCourseDetailsFragment);
}
