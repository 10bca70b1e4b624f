/*
 * Supplies MeAskLearnFragmentPresenter to Dagger by calling providesLiveFragmentPresenter on the
 * wrapped MeLearnAskFragmentModule at each get and rejecting null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MeAskLearnFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeLearnAskFragmentModule_ProvidesLiveFragmentPresenterFactory implements Factory<MeAskLearnFragmentPresenter> {
    private final MeLearnAskFragmentModule module;

    public MeLearnAskFragmentModule_ProvidesLiveFragmentPresenterFactory(MeLearnAskFragmentModule module) {
        // Only enforced when assertions are enabled; otherwise a null module fails at the first
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public MeAskLearnFragmentPresenter get() {
        // Nothing is cached here, so each call builds a new presenter through the module; null
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providesLiveFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MeAskLearnFragmentPresenter> create(MeLearnAskFragmentModule module) {
        return new MeLearnAskFragmentModule_ProvidesLiveFragmentPresenterFactory(module);
    }
}
