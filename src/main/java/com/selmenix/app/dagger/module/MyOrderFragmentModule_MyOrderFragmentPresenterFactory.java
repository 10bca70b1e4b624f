/*
 * Builds a Factory that calls MyOrderFragmentModule.myOrderFragmentPresenter on every get() and
 * refuses to hand out null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MyOrderFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderFragmentModule_MyOrderFragmentPresenterFactory
        implements Factory<MyOrderFragmentPresenter> {
    private final MyOrderFragmentModule module;

    public MyOrderFragmentModule_MyOrderFragmentPresenterFactory(
            MyOrderFragmentModule module) {
        // This is checked only when assertions are enabled at run time.
        assert module != null;
        this.module = module;
    }

    @Override
    public MyOrderFragmentPresenter get() {
        // Each get() yields a new MyOrderFragmentPresenter, because the module creates one on
        // every call.
        return Preconditions.checkNotNull(
                module.myOrderFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyOrderFragmentPresenter> create(
            MyOrderFragmentModule module) {
        return new MyOrderFragmentModule_MyOrderFragmentPresenterFactory(module);
    }
}
