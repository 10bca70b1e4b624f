/*
 * Adapts MyCollectActivityModule to a Factory: get() obtains a MyCollectActivityPresenter from
 * providesArticleDetailPresenter and checks that it is not null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MyCollectActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCollectActivityModule_ProvidesArticleDetailPresenterFactory
        implements Factory<MyCollectActivityPresenter> {
    private final MyCollectActivityModule module;

    public MyCollectActivityModule_ProvidesArticleDetailPresenterFactory(
            MyCollectActivityModule module) {
        // This is skipped unless assertions are enabled; when they are, a null module fails here
        // instead of in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public MyCollectActivityPresenter get() {
        // Throws NullPointerException with the message below when the module returns null.
        return Preconditions.checkNotNull(
                module.providesArticleDetailPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyCollectActivityPresenter> create(
            MyCollectActivityModule module) {
        return new MyCollectActivityModule_ProvidesArticleDetailPresenterFactory(module);
    }
}
