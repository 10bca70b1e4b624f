/*
 * Wires StudyActivityModule into StudyActivity, providing a StudyActivityPresenter. The Builder
 * must be given the module before build. initialize creates the presenter provider and then the
 * activity's members injector from it. inject hands each activity to that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.StudyActivityModule;
import com.selmenix.app.dagger.module.StudyActivityModule_ProvidesCourseContentPresenterFactory;
import com.selmenix.app.prsenter.activity.StudyActivityPresenter;
import com.selmenix.app.ui.activity.StudyActivity;
import com.selmenix.app.ui.activity.StudyActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStudyActivityCompoent implements StudyActivityCompoent {
  /**
   * Comes from the module's factory and is passed to the activity injector.
   */
  private Provider<StudyActivityPresenter> providesCourseContentPresenterProvider;

  private MembersInjector<StudyActivity> studyActivityMembersInjector;

  private DaggerStudyActivityCompoent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesCourseContentPresenterProvider =
        StudyActivityModule_ProvidesCourseContentPresenterFactory.create(
            builder.studyActivityModule);

    // Must stay after the provider assignment, or create would receive a null provider.
    this.studyActivityMembersInjector =
        StudyActivity_MembersInjector.create(providesCourseContentPresenterProvider);
  }

  @Override
  public void inject(StudyActivity activity) {
    studyActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private StudyActivityModule studyActivityModule;

    private Builder() {
    }

    public StudyActivityCompoent build() {
      // Without the module, build throws IllegalStateException naming StudyActivityModule.
      if (studyActivityModule == null) {
        throw new IllegalStateException(StudyActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudyActivityCompoent(this);
    }

    public Builder studyActivityModule(StudyActivityModule studyActivityModule) {
      // Rejects null, keeps the module for initialize, and returns the Builder.
      this.studyActivityModule = Preconditions.checkNotNull(studyActivityModule);
      return this;
    }
  }
}
