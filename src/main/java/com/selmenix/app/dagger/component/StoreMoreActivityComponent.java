/*
 * Dagger component interface that injects a StoreMoreActivity using StoreMoreActivityModule
 * bindings.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.StoreMoreActivityModule;
import com.selmenix.app.ui.activity.StoreMoreActivity;

import dagger.Component;

@Component(modules = StoreMoreActivityModule.class)
public interface StoreMoreActivityComponent {
  void inject(StoreMoreActivity activity);
}
