/*
 * Supplies LiveFragmentPresenter to Dagger by delegating every get to the wrapped
 * LiveFragmentModule and rejecting null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.LiveFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveFragmentModule_ProvidesLiveFragmentPresenterFactory implements Factory<LiveFragmentPresenter> {
    private final LiveFragmentModule module;

    public LiveFragmentModule_ProvidesLiveFragmentPresenterFactory(LiveFragmentModule module) {
        // Only checked with assertions enabled; otherwise a null module fails at the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public LiveFragmentPresenter get() {
        // Nothing is reused between calls, and a null presenter throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(this.module.providesLiveFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LiveFragmentPresenter> create(LiveFragmentModule module) {
        return new LiveFragmentModule_ProvidesLiveFragmentPresenterFactory(module);
    }
}
