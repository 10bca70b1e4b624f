/*
 * Supplies FlatVedioActivityPresenter to Dagger by calling the wrapped FlatVedioActivityModule on
 * each get and rejecting a null result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.FlatVedioActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlatVedioActivityModule_ProvidesFlatVedioPresenterFactory implements Factory<FlatVedioActivityPresenter> {
    private final FlatVedioActivityModule module;

    public FlatVedioActivityModule_ProvidesFlatVedioPresenterFactory(FlatVedioActivityModule module) {
        // Only checked when assertions are enabled; otherwise a null module is kept and fails at
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public FlatVedioActivityPresenter get() {
        // No caching here: each call invokes the module method again, and a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providesFlatVedioPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FlatVedioActivityPresenter> create(FlatVedioActivityModule module) {
        return new FlatVedioActivityModule_ProvidesFlatVedioPresenterFactory(module);
    }
}
