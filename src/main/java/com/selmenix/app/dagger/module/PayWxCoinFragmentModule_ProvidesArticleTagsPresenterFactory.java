/*
 * Builds a Factory that asks PayWxCoinFragmentModule for a PayWxCoinFragmentPresenter through
 * providesArticleTagsPresenter on each get() and rejects null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.PayWxCoinFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayWxCoinFragmentModule_ProvidesArticleTagsPresenterFactory
        implements Factory<PayWxCoinFragmentPresenter> {
    private final PayWxCoinFragmentModule module;

    public PayWxCoinFragmentModule_ProvidesArticleTagsPresenterFactory(
            PayWxCoinFragmentModule module) {
        // This has effect only when assertions are enabled; otherwise a null module is stored
        // without any error.
        assert module != null;
        this.module = module;
    }

    @Override
    public PayWxCoinFragmentPresenter get() {
        // No instance is cached here, so repeated get() calls produce separate presenters.
        return Preconditions.checkNotNull(
                module.providesArticleTagsPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PayWxCoinFragmentPresenter> create(
            PayWxCoinFragmentModule module) {
        return new PayWxCoinFragmentModule_ProvidesArticleTagsPresenterFactory(module);
    }
}
