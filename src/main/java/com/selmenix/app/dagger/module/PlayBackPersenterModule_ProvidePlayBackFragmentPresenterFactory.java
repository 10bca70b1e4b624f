/*
 * Turns PlayBackPersenterModule into a Factory whose get() hands off to
 * ProvidePlayBackFragmentPresenter and fails at once on a null result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.PlayBackFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayBackPersenterModule_ProvidePlayBackFragmentPresenterFactory
        implements Factory<PlayBackFragmentPresenter> {
    private final PlayBackPersenterModule module;

    public PlayBackPersenterModule_ProvidePlayBackFragmentPresenterFactory(
            PlayBackPersenterModule module) {
        // This is ignored when assertions are disabled, which leaves a null module to fail in
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public PlayBackFragmentPresenter get() {
        // Returns the new presenter from the module, or throws NullPointerException with the
        // message below if it is null.
        return Preconditions.checkNotNull(
                module.ProvidePlayBackFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PlayBackFragmentPresenter> create(
            PlayBackPersenterModule module) {
        return new PlayBackPersenterModule_ProvidePlayBackFragmentPresenterFactory(module);
    }
}
