/*
 * Dagger component that fills DiscoverFragment's injected members using bindings declared in
 * DiscoverPresenterMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.DiscoverPresenterMoudle;
import com.selmenix.app.ui.fragment.DiscoverFragment;

import dagger.Component;

@Component(modules = DiscoverPresenterMoudle.class)
public interface DiscoverFragmentComponent {
  void inject(DiscoverFragment discoverFragment);
}
