/*
 * Builds the object graph that gives a TeacherStateActivity its TeacherStateActivityPresenter,
 * taken from a TeacherStateActivityModule that the caller passes in. Callers go through builder(),
 * set the module, call build(), and then call inject on each activity instance. During
 * construction, initialize turns the module into a presenter provider and wraps that provider in a
 * members injector. inject only delegates to that injector, and no component can be created until
 * the module is set.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.TeacherStateActivityModule;
import com.selmenix.app.dagger.module.TeacherStateActivityModule_ProvidesCourseContentPresenterFactory;
import com.selmenix.app.prsenter.activity.TeacherStateActivityPresenter;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTeacherStateActivityCompoent implements TeacherStateActivityCompoent {
  private MembersInjector<TeacherStateActivity> teacherStateActivityMembersInjector;

  private Provider<TeacherStateActivityPresenter> providesCourseContentPresenterProvider;

  /**
   * Reachable only from Builder.build, which has already rejected a missing module; the assert is
   * evaluated only when JVM assertions are enabled.
   */
  private DaggerTeacherStateActivityCompoent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesCourseContentPresenterProvider =
        TeacherStateActivityModule_ProvidesCourseContentPresenterFactory.create(
            builder.teacherStateActivityModule);

    // Runs after the provider assignment because the injector factory takes that provider as its
    // argument; swapping the two statements would pass it null.
    this.teacherStateActivityMembersInjector =
        TeacherStateActivity_MembersInjector.create(providesCourseContentPresenterProvider);
  }

  @Override
  public void inject(TeacherStateActivity teacherStateActivity) {
    teacherStateActivityMembersInjector.injectMembers(teacherStateActivity);
  }

  public static final class Builder {
    private TeacherStateActivityModule teacherStateActivityModule;

    private Builder() {}

    public TeacherStateActivityCompoent build() {
      if (teacherStateActivityModule == null) {
        throw new IllegalStateException(
            TeacherStateActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeacherStateActivityCompoent(this);
    }

    public Builder teacherStateActivityModule(
        TeacherStateActivityModule teacherStateActivityModule) {
      this.teacherStateActivityModule = Preconditions.checkNotNull(teacherStateActivityModule);
      return this;
    }
  }
}
