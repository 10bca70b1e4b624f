/*
 * Supplies ListenDetailFragmentPresenter to Dagger by calling
 * providesListenDetailsFragmentPresenter on the wrapped ListenDetailFragmentModule at each get,
 * refusing null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.ListenDetailFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenDetailFragmentModule_ProvidesListenDetailsFragmentPresenterFactory implements Factory<ListenDetailFragmentPresenter> {
    private final ListenDetailFragmentModule module;

    public ListenDetailFragmentModule_ProvidesListenDetailsFragmentPresenterFactory(ListenDetailFragmentModule module) {
        // Checked only when assertions are enabled; otherwise a null module is kept until the
        // first get fails on it.
        assert module != null;
        this.module = module;
    }

    @Override
    public ListenDetailFragmentPresenter get() {
        // There is no caching, so the module builds a new presenter on each call; a null result
        // raises NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providesListenDetailsFragmentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ListenDetailFragmentPresenter> create(ListenDetailFragmentModule module) {
        return new ListenDetailFragmentModule_ProvidesListenDetailsFragmentPresenterFactory(module);
    }
}
