/*
 * Builds the injector for CoursePlayPagerFragment from an AllCoursePresenterModule. The Builder
 * holds the module, and build() checks it and calls the private constructor. Its initialize step
 * wraps the module in a factory-backed AllCourseFragmentPresenter provider and passes that
 * provider to CoursePlayPagerFragment_MembersInjector. inject then delegates to that injector, so
 * a fragment receives presenters sourced from whichever module was set on the Builder.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.AllCoursePresenterModule;
import com.selmenix.app.dagger.module.AllCoursePresenterModule_ProvideAllCourseActivityPresenterFactory;
import com.selmenix.app.prsenter.activity.AllCourseFragmentPresenter;
import com.selmenix.app.ui.fragment.home.CoursePlayPagerFragment;
import com.selmenix.app.ui.fragment.home.CoursePlayPagerFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAllCourseFragmentComponent implements AllCourseFragmentComponent {

    private Provider<AllCourseFragmentPresenter> provideAllCourseActivityPresenterProvider;

    private MembersInjector<CoursePlayPagerFragment> coursePlayPagerFragmentMembersInjector;

    private DaggerAllCourseFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Created first because the members injector built next takes this provider as its only
        // argument.
        this.provideAllCourseActivityPresenterProvider =
                AllCoursePresenterModule_ProvideAllCourseActivityPresenterFactory.create(
                        builder.allCoursePresenterModule);

        this.coursePlayPagerFragmentMembersInjector =
                CoursePlayPagerFragment_MembersInjector.create(
                        provideAllCourseActivityPresenterProvider);
    }

    @Override
    public void inject(CoursePlayPagerFragment allCourseFragment) {
        // Reuses the injector built once in initialize, so repeated inject calls on this component
        // all draw from the same provider.
        coursePlayPagerFragmentMembersInjector.injectMembers(allCourseFragment);
    }

    public static final class Builder {
        private AllCoursePresenterModule allCoursePresenterModule;

        private Builder() {}

        public AllCourseFragmentComponent build() {
            if (allCoursePresenterModule == null) {
                throw new IllegalStateException(
                        AllCoursePresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAllCourseFragmentComponent(this);
        }

        /**
         * Rejects null at once via Preconditions.checkNotNull. Calling it again replaces the
         * earlier module, so only the last one set reaches the component that build() creates.
         */
        public Builder allCoursePresenterModule(AllCoursePresenterModule allCoursePresenterModule) {
            this.allCoursePresenterModule = Preconditions.checkNotNull(allCoursePresenterModule);
            return this;
        }
    }
}
