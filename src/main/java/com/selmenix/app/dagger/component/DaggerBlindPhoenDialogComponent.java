/*
 * Provides FillPhoneDialogFragment with a BlindPhoneFragmentPresenter sourced from
 * BlindPhoneDialogModule. The Builder accepts the module and build() checks it. initialize then
 * creates the presenter provider, stored in providesArticleDetailPresenterProvider, and passes it
 * to FillPhoneDialogFragment_MembersInjector. inject forwards each dialog fragment to that
 * injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.BlindPhoneDialogModule;
import com.selmenix.app.dagger.module.BlindPhoneDialogModule_ProvidesArticleDetailPresenterFactory;
import com.selmenix.app.prsenter.BlindPhoneFragmentPresenter;
import com.selmenix.app.widget.dialog.FillPhoneDialogFragment;
import com.selmenix.app.widget.dialog.FillPhoneDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBlindPhoenDialogComponent implements BlindPhoenDialogComponent {

    private Provider<BlindPhoneFragmentPresenter> providesArticleDetailPresenterProvider;

    private MembersInjector<FillPhoneDialogFragment> fillPhoneDialogFragmentMembersInjector;

    private DaggerBlindPhoenDialogComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.providesArticleDetailPresenterProvider =
                BlindPhoneDialogModule_ProvidesArticleDetailPresenterFactory.create(
                        builder.blindPhoneDialogModule);

        // Takes the provider assigned above, so this assignment has to stay second in initialize.
        this.fillPhoneDialogFragmentMembersInjector =
                FillPhoneDialogFragment_MembersInjector.create(
                        providesArticleDetailPresenterProvider);
    }

    @Override
    public void inject(FillPhoneDialogFragment fillPhoneDialogFragment) {
        fillPhoneDialogFragmentMembersInjector.injectMembers(fillPhoneDialogFragment);
    }

    public static final class Builder {
        private BlindPhoneDialogModule blindPhoneDialogModule;

        private Builder() {}

        public BlindPhoenDialogComponent build() {
            // If blindPhoneDialogModule(...) was never called, build() throws
            // IllegalStateException naming BlindPhoneDialogModule instead of returning a
            // component.
            if (blindPhoneDialogModule == null) {
                throw new IllegalStateException(
                        BlindPhoneDialogModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerBlindPhoenDialogComponent(this);
        }

        public Builder blindPhoneDialogModule(BlindPhoneDialogModule blindPhoneDialogModule) {
            this.blindPhoneDialogModule = Preconditions.checkNotNull(blindPhoneDialogModule);
            return this;
        }
    }
}
