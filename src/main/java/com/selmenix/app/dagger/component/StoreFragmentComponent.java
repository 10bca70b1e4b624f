/*
 * Dagger component interface that injects a StoreFragment with bindings supplied by
 * StorePresenterMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.StorePresenterMoudle;
import com.selmenix.app.ui.fragment.StoreFragment;

import dagger.Component;

/**
 * Description:商城fragment presenter
 */
@Component(modules = StorePresenterMoudle.class)
public interface StoreFragmentComponent {
  void inject(StoreFragment storeFragment);
}
