/*
 * Adapts MyLikeListActivityMoudlu to a Factory, so each get() calls provideLikePresenter and
 * rejects a null presenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MylikeListActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyLikeListActivityMoudlu_ProvideLikePresenterFactory
        implements Factory<MylikeListActivityPresenter> {
    private final MyLikeListActivityMoudlu module;

    public MyLikeListActivityMoudlu_ProvideLikePresenterFactory(
            MyLikeListActivityMoudlu module) {
        // With assertions disabled this line does nothing, and a null module is kept.
        assert module != null;
        this.module = module;
    }

    @Override
    public MylikeListActivityPresenter get() {
        // A non-null result is returned as it is; a null one throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideLikePresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MylikeListActivityPresenter> create(
            MyLikeListActivityMoudlu module) {
        return new MyLikeListActivityMoudlu_ProvideLikePresenterFactory(module);
    }
}
