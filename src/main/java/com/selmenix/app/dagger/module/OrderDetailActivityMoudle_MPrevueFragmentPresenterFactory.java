/*
 * Wraps OrderDetailActivityMoudle in a Factory; get() calls mPrevueFragmentPresenter and checks
 * that the returned OrderDetailActivityPresenter is not null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.OrderDetailActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailActivityMoudle_MPrevueFragmentPresenterFactory
        implements Factory<OrderDetailActivityPresenter> {
    private final OrderDetailActivityMoudle module;

    public OrderDetailActivityMoudle_MPrevueFragmentPresenterFactory(
            OrderDetailActivityMoudle module) {
        // This runs only with assertions enabled, so otherwise a null module can go unnoticed
        // until get().
        assert module != null;
        this.module = module;
    }

    @Override
    public OrderDetailActivityPresenter get() {
        // Throws NullPointerException with this message on a null presenter; otherwise it returns
        // a new instance each time.
        return Preconditions.checkNotNull(
                module.mPrevueFragmentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderDetailActivityPresenter> create(
            OrderDetailActivityMoudle module) {
        return new OrderDetailActivityMoudle_MPrevueFragmentPresenterFactory(module);
    }
}
