/*
 * Gives Dagger LiveListDetailActivityPresenter objects by calling
 * providesLiveListDetailActivityPresenter on the wrapped LiveListDetailActivityModule at each get
 * and refusing a null result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.LiveListDetailActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveListDetailActivityModule_ProvidesLiveListDetailActivityPresenterFactory implements Factory<LiveListDetailActivityPresenter> {
    private final LiveListDetailActivityModule module;

    public LiveListDetailActivityModule_ProvidesLiveListDetailActivityPresenterFactory(LiveListDetailActivityModule module) {
        // Checked only when assertions are enabled; otherwise a null module is stored and the
        // first get fails on it.
        assert module != null;
        this.module = module;
    }

    @Override
    public LiveListDetailActivityPresenter get() {
        // The module is asked again on each call, so every get yields a new presenter; a null
        // result throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providesLiveListDetailActivityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LiveListDetailActivityPresenter> create(LiveListDetailActivityModule module) {
        return new LiveListDetailActivityModule_ProvidesLiveListDetailActivityPresenterFactory(module);
    }
}
