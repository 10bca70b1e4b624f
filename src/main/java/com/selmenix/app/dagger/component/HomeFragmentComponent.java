/*
 * Dagger component that injects HomePageFragment using the bindings that HomePresenterMoudle
 * provides.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.HomePresenterMoudle;
import com.selmenix.app.ui.fragment.HomePageFragment;

import dagger.Component;

@Component(modules = HomePresenterMoudle.class)
public interface HomeFragmentComponent {
  void inject(HomePageFragment fragment);
}
