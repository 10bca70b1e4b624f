/*
 * Gives Dagger HistoryActivityPresenter objects by calling providesArticleDetailPresenter on the
 * wrapped HistoryActivityModule at each get and refusing null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.HistoryActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryActivityModule_ProvidesArticleDetailPresenterFactory implements Factory<HistoryActivityPresenter> {
    private final HistoryActivityModule module;

    public HistoryActivityModule_ProvidesArticleDetailPresenterFactory(HistoryActivityModule module) {
        // Checked only with assertions enabled; otherwise a null module is stored and fails at the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public HistoryActivityPresenter get() {
        // The module is asked again on every call, and a null answer throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(this.module.providesArticleDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HistoryActivityPresenter> create(HistoryActivityModule module) {
        return new HistoryActivityModule_ProvidesArticleDetailPresenterFactory(module);
    }
}
