/*
 * Gives a CourseNoteActivity its CourseNotePresenter. After builder() and
 * courseNoteActivityModule(), build() checks the module and creates the component. initialize()
 * derives a presenter Provider from the module and builds a MembersInjector on it, which inject()
 * applies to the activity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseNoteActivityModule;
import com.selmenix.app.dagger.module.CourseNoteActivityModule_ProvidesCourseNotePresenterFactory;
import com.selmenix.app.prsenter.activity.CourseNotePresenter;
import com.selmenix.app.ui.activity.CourseNoteActivity;
import com.selmenix.app.ui.activity.CourseNoteActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseNoteActivityCompoent implements CourseNoteActivityCompoent {
  private Provider<CourseNotePresenter> providesCourseNotePresenterProvider;

  private MembersInjector<CourseNoteActivity> courseNoteActivityMembersInjector;

  private DaggerCourseNoteActivityCompoent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Created before the injector because the injector is made from this Provider.
    this.providesCourseNotePresenterProvider =
        CourseNoteActivityModule_ProvidesCourseNotePresenterFactory.create(
            builder.courseNoteActivityModule);

    this.courseNoteActivityMembersInjector =
        CourseNoteActivity_MembersInjector.create(providesCourseNotePresenterProvider);
  }

  @Override
  public void inject(CourseNoteActivity courseNoteActivity) {
    // Uses the single injector built in initialize() for every activity passed in.
    courseNoteActivityMembersInjector.injectMembers(courseNoteActivity);
  }

  public static final class Builder {
    private CourseNoteActivityModule courseNoteActivityModule;

    private Builder() {}

    public CourseNoteActivityCompoent build() {
      // An unset module gives "com.selmenix.app.dagger.module.CourseNoteActivityModule must be
      // set". Each successful build() call returns a new component.
      if (courseNoteActivityModule == null) {
        throw new IllegalStateException(
            CourseNoteActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseNoteActivityCompoent(this);
    }

    public Builder courseNoteActivityModule(
        CourseNoteActivityModule courseNoteActivityModule) {
      // Throws a NullPointerException on null and returns the builder for chaining.
      this.courseNoteActivityModule = Preconditions.checkNotNull(courseNoteActivityModule);
      return this;
    }
  }
}
