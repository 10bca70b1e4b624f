/*
 * Builds a LoginActivity injector from an ActivityPresenterModule. The Builder takes the module,
 * build() constructs the component, and initialize turns the module into a LoginActivityPresenter
 * provider and hands that provider to LoginActivity_MembersInjector. Callers chain builder(),
 * activityPresenterModule(...), build(), then inject(activity). Each build() wires a fresh
 * provider and injector, but all of them share the one module instance held by the Builder.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ActivityPresenterModule;
import com.selmenix.app.dagger.module.ActivityPresenterModule_ProvideLoginActivityPresenterFactory;
import com.selmenix.app.prsenter.activity.LoginActivityPresenter;
import com.selmenix.app.vr_ijk_player.LoginActivity;
import com.selmenix.app.vr_ijk_player.LoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public  final class DaggerActivityComponent implements ActivityComponent {
    private Provider<LoginActivityPresenter> provideLoginActivityPresenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The provider must exist before the members injector below, which captures it at
        // creation; swapping the two assignments would pass the injector null.
        this.provideLoginActivityPresenterProvider =
                ActivityPresenterModule_ProvideLoginActivityPresenterFactory.create(builder.activityPresenterModule);

        this.loginActivityMembersInjector =
                LoginActivity_MembersInjector.create(provideLoginActivityPresenterProvider);
    }



    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
    }


    public static final class Builder {
        private ActivityPresenterModule activityPresenterModule;

        private Builder() {
        }

        public ActivityComponent build() {
            // Fails fast: without a module, build() throws IllegalStateException naming the module
            // class instead of producing a component with no presenter source.
            if (activityPresenterModule == null) {
                throw new IllegalStateException(ActivityPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder activityPresenterModule(ActivityPresenterModule activityPresenterModule) {
            this.activityPresenterModule = Preconditions.checkNotNull(activityPresenterModule);
            return this;
        }
    }
}
