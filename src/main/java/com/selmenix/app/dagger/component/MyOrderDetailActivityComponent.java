/*
 * Component contract implemented by DaggerMyOrderDetailActivityComponent, which requires an
 * OrderDetailActivityMoudle before it can inject a MyOrderDetailActivity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.OrderDetailActivityMoudle;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderDetailActivity;

import dagger.Component;

@Component(modules = OrderDetailActivityMoudle.class)
public interface MyOrderDetailActivityComponent {
  void inject(MyOrderDetailActivity myOrderDetailActivity);
}
