/*
 * Builds injections for TeacherStateFragment, giving the fragment a TeacherStateFragmentPresenter
 * that comes from a TeatherStateDetailFragmentModule. The flow is builder(), then
 * teatherStateDetailFragmentModule(module), then build(), after which inject can be called on
 * fragments. The constructor runs initialize once. It binds the module to a presenter provider,
 * and that provider to a members injector that every inject call reuses.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.TeatherStateDetailFragmentModule;
import com.selmenix.app.dagger.module.TeatherStateDetailFragmentModule_ProvidesLiveFragmentPresenterFactory;
import com.selmenix.app.prsenter.TeacherStateFragmentPresenter;
import com.selmenix.app.ui.fragment.TeacherStateFragment;
import com.selmenix.app.ui.fragment.TeacherStateFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTeahcerStateDetailFragmentComponent implements TeahcerStateDetailFragmentComponent {
  private MembersInjector<TeacherStateFragment> teacherStateFragmentMembersInjector;

  private Provider<TeacherStateFragmentPresenter> providesLiveFragmentPresenterProvider;

  private DaggerTeahcerStateDetailFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesLiveFragmentPresenterProvider =
        TeatherStateDetailFragmentModule_ProvidesLiveFragmentPresenterFactory.create(
            builder.teatherStateDetailFragmentModule);

    this.teacherStateFragmentMembersInjector =
        TeacherStateFragment_MembersInjector.create(providesLiveFragmentPresenterProvider);
  }

  @Override
  public void inject(TeacherStateFragment teacherStateFragment) {
    teacherStateFragmentMembersInjector.injectMembers(teacherStateFragment);
  }

  public static final class Builder {
    private TeatherStateDetailFragmentModule teatherStateDetailFragmentModule;

    private Builder() {}

    public TeahcerStateDetailFragmentComponent build() {
      // If the setter was never called, build() throws IllegalStateException with a message made
      // of the module's canonical name followed by " must be set".
      if (teatherStateDetailFragmentModule == null) {
        throw new IllegalStateException(
            TeatherStateDetailFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeahcerStateDetailFragmentComponent(this);
    }

    public Builder teatherStateDetailFragmentModule(
        TeatherStateDetailFragmentModule teatherStateDetailFragmentModule) {
      // checkNotNull rejects null right here, so the check in build only catches a setter that was
      // never called.
      this.teatherStateDetailFragmentModule =
          Preconditions.checkNotNull(teatherStateDetailFragmentModule);
      return this;
    }
  }
}
