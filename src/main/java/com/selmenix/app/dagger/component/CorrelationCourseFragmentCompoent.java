/*
 * Dagger component declaring that CorrelationCourseFragmentModule supplies what its single inject
 * method puts into a CorrelationCourseFragment.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CorrelationCourseFragmentModule;
import com.selmenix.app.ui.fragment.coursedetail.CorrelationCourseFragment;

import dagger.Component;

@Component(modules = CorrelationCourseFragmentModule.class)
public interface CorrelationCourseFragmentCompoent {
    void inject(CorrelationCourseFragment correlationCourseFragment);
}
