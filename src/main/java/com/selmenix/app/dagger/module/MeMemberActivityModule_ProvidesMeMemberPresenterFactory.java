/*
 * Hands Dagger MeMemberActivityPresenter objects by delegating every get to the wrapped
 * MeMemberActivityModule and refusing null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MeMemberActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeMemberActivityModule_ProvidesMeMemberPresenterFactory implements Factory<MeMemberActivityPresenter> {
    private final MeMemberActivityModule module;

    public MeMemberActivityModule_ProvidesMeMemberPresenterFactory(MeMemberActivityModule module) {
        // Runs only with assertions enabled, so otherwise a null module is stored and fails at the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public MeMemberActivityPresenter get() {
        // The module is called again on each get, and a null result throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(this.module.providesMeMemberPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MeMemberActivityPresenter> create(MeMemberActivityModule module) {
        return new MeMemberActivityModule_ProvidesMeMemberPresenterFactory(module);
    }
}
