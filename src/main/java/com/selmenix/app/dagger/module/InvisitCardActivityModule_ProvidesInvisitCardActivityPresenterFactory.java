/*
 * Gives Dagger InvisiteCardPresenter objects by calling the wrapped InvisitCardActivityModule on
 * every get and refusing a null result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.InvisiteCardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvisitCardActivityModule_ProvidesInvisitCardActivityPresenterFactory implements Factory<InvisiteCardPresenter> {
    private final InvisitCardActivityModule module;

    public InvisitCardActivityModule_ProvidesInvisitCardActivityPresenterFactory(InvisitCardActivityModule module) {
        // Runs only with assertions enabled, so otherwise a null module is accepted and fails at
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public InvisiteCardPresenter get() {
        // This call must match the capitalised ProvidesInvisitCardActivityPresenter name in the
        // module; a null result throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.ProvidesInvisitCardActivityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InvisiteCardPresenter> create(InvisitCardActivityModule module) {
        return new InvisitCardActivityModule_ProvidesInvisitCardActivityPresenterFactory(module);
    }
}
