/*
 * Component contract implemented by DaggerMyOrderFragmentComponent; it injects a MyOrderFragment
 * from a required MyOrderFragmentModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MyOrderFragmentModule;
import com.selmenix.app.ui.fragment.me_center.my_order.MyOrderFragment;

import dagger.Component;

@Component(modules = MyOrderFragmentModule.class)
public interface MyOrderFragmentComponent {
  void inject(MyOrderFragment myOrderFragment);
}
