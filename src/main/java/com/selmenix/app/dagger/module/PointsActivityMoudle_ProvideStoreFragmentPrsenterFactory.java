/*
 * Adapts PointsActivityMoudle to a Factory, so each get() calls provideStoreFragmentPrsenter and
 * checks that the CoinExchangePresenter is not null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.CoinExchangePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PointsActivityMoudle_ProvideStoreFragmentPrsenterFactory
        implements Factory<CoinExchangePresenter> {
    private final PointsActivityMoudle module;

    public PointsActivityMoudle_ProvideStoreFragmentPrsenterFactory(
            PointsActivityMoudle module) {
        // This is enforced only when assertions are enabled at run time.
        assert module != null;
        this.module = module;
    }

    @Override
    public CoinExchangePresenter get() {
        // Each successful call yields a distinct presenter; a null one raises
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideStoreFragmentPrsenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CoinExchangePresenter> create(
            PointsActivityMoudle module) {
        return new PointsActivityMoudle_ProvideStoreFragmentPrsenterFactory(module);
    }
}
