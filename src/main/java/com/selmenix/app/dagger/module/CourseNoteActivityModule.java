/*
 * Dagger module that captures a CourseNoteActivity and builds a new CourseNotePresenter for it
 * whenever Dagger needs one.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.CourseNotePresenter;
import com.selmenix.app.ui.activity.CourseNoteActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class CourseNoteActivityModule {
    /**
     * Package-private, so other classes in this package can read or change the activity before a
     * presenter is built.
     */
    CourseNoteActivity courseNoteActivity;
    public CourseNoteActivityModule(CourseNoteActivity activity){
        this.courseNoteActivity=activity;
    }

    @Provides
    public CourseNotePresenter providesCourseNotePresenter(){
        // Each call returns a distinct presenter.
        return new CourseNotePresenter(courseNoteActivity);
    }
}
