/*
 * Exposes MiricalCoinActivityModule's provider as a Factory, handing each get() to
 * providesMiricalPresenter and refusing a null return.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MiricalActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiricalCoinActivityModule_ProvidesMiricalPresenterFactory
        implements Factory<MiricalActivityPresenter> {
    private final MiricalCoinActivityModule module;

    public MiricalCoinActivityModule_ProvidesMiricalPresenterFactory(
            MiricalCoinActivityModule module) {
        // This check runs only when assertions are enabled; otherwise a null module shows up as a
        // NullPointerException in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public MiricalActivityPresenter get() {
        // If the module returns null, this throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.providesMiricalPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MiricalActivityPresenter> create(
            MiricalCoinActivityModule module) {
        return new MiricalCoinActivityModule_ProvidesMiricalPresenterFactory(module);
    }
}
