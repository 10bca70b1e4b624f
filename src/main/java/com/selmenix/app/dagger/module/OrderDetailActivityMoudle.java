/*
 * Supplies an OrderDetailActivityPresenter tied to the MyOrderDetailActivity given when the module
 * is built.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.OrderDetailActivityPresenter;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderDetailActivity;

import dagger.Module;
import dagger.Provides;

@Module()
public class OrderDetailActivityMoudle {
    private MyOrderDetailActivity activity;

    public OrderDetailActivityMoudle(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new OrderDetailActivityPresenter for the stored activity.
     */
    @Provides
    public OrderDetailActivityPresenter mPrevueFragmentPresenter(){
        return new OrderDetailActivityPresenter(activity);
    }
}
