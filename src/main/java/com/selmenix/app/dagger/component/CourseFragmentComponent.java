/*
 * Dagger component declaring that CourseFragmentPresenterModule supplies what its single inject
 * method puts into a CourseFragment.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseFragmentPresenterModule;
import com.selmenix.app.ui.fragment.CourseFragment;

import dagger.Component;

/**
 * CourseFragment Component
 */
@Component(modules = CourseFragmentPresenterModule.class)
public interface CourseFragmentComponent {

    void inject(CourseFragment courseFragment);
}
