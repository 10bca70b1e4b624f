/*
 * Adapts MinePointsPresenterMoudle to a Factory, so each get() call asks the module for a
 * MinePointsPresenter and rejects a null result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MinePointsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MinePointsPresenterMoudle_ProvideSearchAllPresenterFactory
        implements Factory<MinePointsPresenter> {
    private final MinePointsPresenterMoudle module;

    public MinePointsPresenterMoudle_ProvideSearchAllPresenterFactory(
            MinePointsPresenterMoudle module) {
        // Java assertions are off unless enabled, so a null module can get past this line and fail
        // on the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public MinePointsPresenter get() {
        // Nothing is cached here, so two get() calls yield two different presenters.
        return Preconditions.checkNotNull(
                module.provideSearchAllPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MinePointsPresenter> create(
            MinePointsPresenterMoudle module) {
        return new MinePointsPresenterMoudle_ProvideSearchAllPresenterFactory(module);
    }
}
