/*
 * Dagger component declaring that CourseContentsFragmentModule supplies what its single inject
 * method puts into a CourseContentsFragment.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseContentsFragmentModule;
import com.selmenix.app.ui.fragment.coursedetail.CourseContentsFragment;

import dagger.Component;

@Component(modules = CourseContentsFragmentModule.class)
public interface CourseContentsFragmentCompoent {
    void inject(CourseContentsFragment courseContentsFragment);
}
