/*
 * Turns Mp3ActivityPresenterModule into a Factory whose get() forwards to
 * provideMp3ActivityPresenter and fails at once if that returns null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.Mp3ActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Mp3ActivityPresenterModule_ProvideMp3ActivityPresenterFactory
        implements Factory<Mp3ActivityPresenter> {
    private final Mp3ActivityPresenterModule module;

    public Mp3ActivityPresenterModule_ProvideMp3ActivityPresenterFactory(
            Mp3ActivityPresenterModule module) {
        // Guards against a null module only when assertions are enabled at run time.
        assert module != null;
        this.module = module;
    }

    @Override
    public Mp3ActivityPresenter get() {
        // Returns the module's result unchanged; because the module creates a presenter on each
        // call, each get() yields a distinct instance.
        return Preconditions.checkNotNull(
                module.provideMp3ActivityPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mp3ActivityPresenter> create(
            Mp3ActivityPresenterModule module) {
        return new Mp3ActivityPresenterModule_ProvideMp3ActivityPresenterFactory(module);
    }
}
