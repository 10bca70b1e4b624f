/*
 * Wraps MusicListActivityModule in a Factory: get() calls providesMusicListPresenter and turns a
 * null result into a NullPointerException.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MusicListActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicListActivityModule_ProvidesMusicListPresenterFactory
        implements Factory<MusicListActivityPresenter> {
    private final MusicListActivityModule module;

    public MusicListActivityModule_ProvidesMusicListPresenterFactory(
            MusicListActivityModule module) {
        // With assertions disabled, a null module is stored anyway and the failure moves to the
        // first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public MusicListActivityPresenter get() {
        return Preconditions.checkNotNull(
                module.providesMusicListPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that constructs the factory around the given module.
     */
    public static Factory<MusicListActivityPresenter> create(
            MusicListActivityModule module) {
        return new MusicListActivityModule_ProvidesMusicListPresenterFactory(module);
    }
}
