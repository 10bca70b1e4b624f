/*
 * Wraps PrevuePresenterMoudle in a Factory: get() calls mPrevueFragmentPresenter and rejects a
 * null PrevueFragmentPresenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.PrevueFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrevuePresenterMoudle_MPrevueFragmentPresenterFactory
        implements Factory<PrevueFragmentPresenter> {
    private final PrevuePresenterMoudle module;

    public PrevuePresenterMoudle_MPrevueFragmentPresenterFactory(
            PrevuePresenterMoudle module) {
        // This is checked only with assertions enabled; otherwise a null module fails later, in
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public PrevueFragmentPresenter get() {
        return Preconditions.checkNotNull(
                module.mPrevueFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static helper that wraps the given module in a new factory.
     */
    public static Factory<PrevueFragmentPresenter> create(
            PrevuePresenterMoudle module) {
        return new PrevuePresenterMoudle_MPrevueFragmentPresenterFactory(module);
    }
}
