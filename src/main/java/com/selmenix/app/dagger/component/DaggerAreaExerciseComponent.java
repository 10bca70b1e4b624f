/*
 * Turns an AreaExerciseMoudle into an injector for AreaExerciseFragment. The Builder collects the
 * module, build() validates it, and initialize creates an AreaExercisePresenter provider from it
 * before building AreaExerciseFragment_MembersInjector around that provider. The expected call
 * order is builder(), areaExerciseMoudle(...), build(), then inject(fragment) for each fragment to
 * fill.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.AreaExerciseMoudle;
import com.selmenix.app.dagger.module.AreaExerciseMoudle_ProvideStoreFragmentPrsenterFactory;
import com.selmenix.app.prsenter.AreaExercisePresenter;
import com.selmenix.app.ui.fragment.home.AreaExerciseFragment;
import com.selmenix.app.ui.fragment.home.AreaExerciseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAreaExerciseComponent implements AreaExerciseComponent {

    private Provider<AreaExercisePresenter> provideStoreFragmentPrsenterProvider;

    private MembersInjector<AreaExerciseFragment> areaExerciseFragmentMembersInjector;

    private DaggerAreaExerciseComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.provideStoreFragmentPrsenterProvider =
                AreaExerciseMoudle_ProvideStoreFragmentPrsenterFactory.create(
                        builder.areaExerciseMoudle);

        // Depends on provideStoreFragmentPrsenterProvider already being assigned on the line
        // above; the injector keeps that provider for every later inject call.
        this.areaExerciseFragmentMembersInjector =
                AreaExerciseFragment_MembersInjector.create(provideStoreFragmentPrsenterProvider);
    }

    @Override
    public void inject(AreaExerciseFragment areaExerciseFragment) {
        areaExerciseFragmentMembersInjector.injectMembers(areaExerciseFragment);
    }

    public static final class Builder {
        private AreaExerciseMoudle areaExerciseMoudle;

        private Builder() {}

        public AreaExerciseComponent build() {
            // A Builder with no module set fails here with IllegalStateException, whose message is
            // the module's canonical class name followed by " must be set".
            if (areaExerciseMoudle == null) {
                throw new IllegalStateException(
                        AreaExerciseMoudle.class.getCanonicalName() + " must be set");
            }
            return new DaggerAreaExerciseComponent(this);
        }

        public Builder areaExerciseMoudle(AreaExerciseMoudle areaExerciseMoudle) {
            this.areaExerciseMoudle = Preconditions.checkNotNull(areaExerciseMoudle);
            return this;
        }
    }
}
