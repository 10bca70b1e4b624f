/*
 * Injects a CourseDetailFragmentPresenter into a CourseDetailFragment. builder() starts a Builder,
 * courseDetailFragmentModule() stores the module, and build() creates the component. The
 * component's initialize() builds a presenter Provider from the module and then a MembersInjector
 * from that Provider. inject() passes each fragment to this injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CourseDetailFragmentModule;
import com.selmenix.app.dagger.module.CourseDetailFragmentModule_ProvidesCourseDetailFragmentPresenterFactory;
import com.selmenix.app.prsenter.CourseDetailFragmentPresenter;
import com.selmenix.app.ui.fragment.coursedetail.CourseDetailFragment;
import com.selmenix.app.ui.fragment.coursedetail.CourseDetailFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCourseDetailsFragmentCompoent implements CourseDetailsFragmentCompoent {
  private Provider<CourseDetailFragmentPresenter> providesCourseDetailFragmentPresenterProvider;

  private MembersInjector<CourseDetailFragment> courseDetailFragmentMembersInjector;

  private DaggerCourseDetailsFragmentCompoent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The order is required: the injector created next is handed this Provider, so the Provider
    // must already be set.
    this.providesCourseDetailFragmentPresenterProvider =
        CourseDetailFragmentModule_ProvidesCourseDetailFragmentPresenterFactory.create(
            builder.courseDetailFragmentModule);

    this.courseDetailFragmentMembersInjector =
        CourseDetailFragment_MembersInjector.create(providesCourseDetailFragmentPresenterProvider);
  }

  @Override
  public void inject(CourseDetailFragment CourseDetailFragment) {
    // Any number of fragments may be injected, and all of them share the one injector.
    courseDetailFragmentMembersInjector.injectMembers(CourseDetailFragment);
  }

  public static final class Builder {
    private CourseDetailFragmentModule courseDetailFragmentModule;

    private Builder() {}

    public CourseDetailsFragmentCompoent build() {
      // Fails with "com.selmenix.app.dagger.module.CourseDetailFragmentModule must be set" when no
      // module was supplied.
      if (courseDetailFragmentModule == null) {
        throw new IllegalStateException(
            CourseDetailFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCourseDetailsFragmentCompoent(this);
    }

    public Builder courseDetailFragmentModule(
        CourseDetailFragmentModule courseDetailFragmentModule) {
      // checkNotNull throws on null, so an explicit null never reaches build(). The builder is
      // returned for chaining.
      this.courseDetailFragmentModule = Preconditions.checkNotNull(courseDetailFragmentModule);
      return this;
    }
  }
}
