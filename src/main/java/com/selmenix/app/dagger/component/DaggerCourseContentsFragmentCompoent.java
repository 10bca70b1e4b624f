/*
 * Feeds a CourseContentsFragment its CourseContentPresenter. A Builder, available only through
 * builder(), must be given a CourseContentsFragmentModule. build() then constructs the component,
 * whose initialize() turns that module into a presenter Provider and the Provider into a
 * MembersInjector. inject() uses that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseContentsFragmentModule;
import com.selmenix.app.dagger.module.CourseContentsFragmentModule_ProvidesCourseContentPresenterFactory;
import com.selmenix.app.prsenter.CourseContentPresenter;
import com.selmenix.app.ui.fragment.coursedetail.CourseContentsFragment;
import com.selmenix.app.ui.fragment.coursedetail.CourseContentsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseContentsFragmentCompoent implements CourseContentsFragmentCompoent {
  private MembersInjector<CourseContentsFragment> courseContentsFragmentMembersInjector;

  /**
   * Set once in initialize() and read only when the injector is built from it.
   */
  private Provider<CourseContentPresenter> providesCourseContentPresenterProvider;

  private DaggerCourseContentsFragmentCompoent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must come first, because the next statement builds the injector from this field, which is
    // still null before this line.
    this.providesCourseContentPresenterProvider =
        CourseContentsFragmentModule_ProvidesCourseContentPresenterFactory.create(
            builder.courseContentsFragmentModule);

    this.courseContentsFragmentMembersInjector =
        CourseContentsFragment_MembersInjector.create(providesCourseContentPresenterProvider);
  }

  @Override
  public void inject(CourseContentsFragment courseContentsFragment) {
    courseContentsFragmentMembersInjector.injectMembers(courseContentsFragment);
  }

  public static final class Builder {
    private CourseContentsFragmentModule courseContentsFragmentModule;

    private Builder() {}

    public CourseContentsFragmentCompoent build() {
      // Throws an IllegalStateException with
      // "com.selmenix.app.dagger.module.CourseContentsFragmentModule must be set" if the setter
      // was never called.
      if (courseContentsFragmentModule == null) {
        throw new IllegalStateException(
            CourseContentsFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseContentsFragmentCompoent(this);
    }

    public Builder courseContentsFragmentModule(
        CourseContentsFragmentModule courseContentsFragmentModule) {
      // Null is refused here, and setting a module again replaces the earlier one.
      this.courseContentsFragmentModule = Preconditions.checkNotNull(courseContentsFragmentModule);
      return this;
    }
  }
}
