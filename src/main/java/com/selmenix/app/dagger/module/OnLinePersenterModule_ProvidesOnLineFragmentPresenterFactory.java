/*
 * Exposes OnLinePersenterModule as a Factory: get() forwards to providesOnLineFragmentPresenter
 * and turns a null result into a NullPointerException.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.OnLineFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnLinePersenterModule_ProvidesOnLineFragmentPresenterFactory
        implements Factory<OnLineFragmentPresenter> {
    private final OnLinePersenterModule module;

    public OnLinePersenterModule_ProvidesOnLineFragmentPresenterFactory(
            OnLinePersenterModule module) {
        // This is not enforced unless assertions are on; otherwise a null module fails only when
        // get() is called.
        assert module != null;
        this.module = module;
    }

    @Override
    public OnLineFragmentPresenter get() {
        return Preconditions.checkNotNull(
                module.providesOnLineFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static helper that does the same as calling the constructor.
     */
    public static Factory<OnLineFragmentPresenter> create(
            OnLinePersenterModule module) {
        return new OnLinePersenterModule_ProvidesOnLineFragmentPresenterFactory(module);
    }
}
