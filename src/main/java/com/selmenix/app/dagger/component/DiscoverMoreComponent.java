/*
 * Dagger component whose inject method supplies DiscoverMoreActivity's injected fields from the
 * bindings in DiscoverMoreActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.DiscoverMoreActivityModule;
import com.selmenix.app.ui.activity.DiscoverMoreActivity;

import dagger.Component;

@Component(modules = DiscoverMoreActivityModule.class)
public interface DiscoverMoreComponent {
  void inject(DiscoverMoreActivity discoverMoreActivity);
}
