/*
 * Gives Dagger MeAskQuesFragmentPresenter objects by calling the wrapped MeAskQuesFragmentModule
 * on each get and refusing a null result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MeAskQuesFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeAskQuesFragmentModule_ProvidesLiveFragmentPresenterFactory implements Factory<MeAskQuesFragmentPresenter> {
    private final MeAskQuesFragmentModule module;

    public MeAskQuesFragmentModule_ProvidesLiveFragmentPresenterFactory(MeAskQuesFragmentModule module) {
        // Checked only with assertions enabled; otherwise a null module is kept and fails at the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public MeAskQuesFragmentPresenter get() {
        // Calls the module afresh on each get, and a null result raises NullPointerException with
        // this message.
        return Preconditions.checkNotNull(this.module.providesLiveFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MeAskQuesFragmentPresenter> create(MeAskQuesFragmentModule module) {
        return new MeAskQuesFragmentModule_ProvidesLiveFragmentPresenterFactory(module);
    }
}
