/*
 * Supplies HomeFragmentPresenter to Dagger by delegating every get to the wrapped
 * HomePresenterMoudle and rejecting a null result.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.HomeFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePresenterMoudle_ProvideHomeFragmentPresenterFactory implements Factory<HomeFragmentPresenter> {
    private final HomePresenterMoudle module;

    public HomePresenterMoudle_ProvideHomeFragmentPresenterFactory(HomePresenterMoudle module) {
        // Only enforced when assertions are enabled; otherwise a null module surfaces at the first
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public HomeFragmentPresenter get() {
        // Nothing is kept between calls: each get reaches the module again, and null throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideHomeFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeFragmentPresenter> create(HomePresenterMoudle module) {
        return new HomePresenterMoudle_ProvideHomeFragmentPresenterFactory(module);
    }
}
