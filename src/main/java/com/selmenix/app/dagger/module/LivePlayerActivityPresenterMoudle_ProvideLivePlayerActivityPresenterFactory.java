/*
 * Supplies LivePlayerActivityPresenter to Dagger by delegating every get to the wrapped
 * LivePlayerActivityPresenterMoudle and rejecting null; create wraps a module in a new factory.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.LivePlayerActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LivePlayerActivityPresenterMoudle_ProvideLivePlayerActivityPresenterFactory implements Factory<LivePlayerActivityPresenter> {
    private final LivePlayerActivityPresenterMoudle module;

    public LivePlayerActivityPresenterMoudle_ProvideLivePlayerActivityPresenterFactory(LivePlayerActivityPresenterMoudle module) {
        // Takes effect only with assertions enabled, so a null module can be accepted and fail at
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public LivePlayerActivityPresenter get() {
        // No presenter is cached here; each call reaches the module again, and null throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideLivePlayerActivityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LivePlayerActivityPresenter> create(LivePlayerActivityPresenterMoudle module) {
        return new LivePlayerActivityPresenterMoudle_ProvideLivePlayerActivityPresenterFactory(module);
    }
}
