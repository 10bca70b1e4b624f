/*
 * Supplies FreeZoneActivityPresenter to Dagger by delegating every get to the wrapped
 * FreeZonePresenterMoudle and refusing a null result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.FreeZoneActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FreeZonePresenterMoudle_ProvideFreeZoneActivityPresenterFactory implements Factory<FreeZoneActivityPresenter> {
    private final FreeZonePresenterMoudle module;

    public FreeZonePresenterMoudle_ProvideFreeZoneActivityPresenterFactory(FreeZonePresenterMoudle module) {
        // Takes effect only when assertions are enabled, so a null module may be stored and fail
        // on the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public FreeZoneActivityPresenter get() {
        // Each call asks the module again rather than reusing an earlier presenter, and null
        // raises NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideFreeZoneActivityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FreeZoneActivityPresenter> create(FreeZonePresenterMoudle module) {
        return new FreeZonePresenterMoudle_ProvideFreeZoneActivityPresenterFactory(module);
    }
}
