/*
 * Dagger component declaring that CourseNoteActivityModule supplies what its single inject method
 * puts into a CourseNoteActivity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseNoteActivityModule;
import com.selmenix.app.ui.activity.CourseNoteActivity;

import dagger.Component;

@Component(modules = CourseNoteActivityModule.class)
public interface CourseNoteActivityCompoent {

    void inject(CourseNoteActivity courseNoteActivity);
}
