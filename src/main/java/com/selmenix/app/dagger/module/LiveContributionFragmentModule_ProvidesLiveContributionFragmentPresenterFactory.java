/*
 * Hands Dagger LiveContributionFragmentPresenter objects by calling the wrapped
 * LiveContributionFragmentModule on each get and rejecting a null result; create is the static way
 * to build one.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.LiveContributionFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveContributionFragmentModule_ProvidesLiveContributionFragmentPresenterFactory implements Factory<LiveContributionFragmentPresenter> {
    private final LiveContributionFragmentModule module;

    public LiveContributionFragmentModule_ProvidesLiveContributionFragmentPresenterFactory(LiveContributionFragmentModule module) {
        // Effective only with assertions enabled, so otherwise a null module is stored and fails
        // at the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public LiveContributionFragmentPresenter get() {
        // Each call goes back to the module, which yields a new presenter each time, and null
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providesLiveContributionFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LiveContributionFragmentPresenter> create(LiveContributionFragmentModule module) {
        return new LiveContributionFragmentModule_ProvidesLiveContributionFragmentPresenterFactory(module);
    }
}
