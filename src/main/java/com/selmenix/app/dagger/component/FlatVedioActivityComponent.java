/*
 * Dagger component that injects FlatVideoActivity's members with bindings declared in
 * FlatVedioActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.FlatVedioActivityModule;
import com.selmenix.app.ui.activity.FlatVideoActivity;

import dagger.Component;

@Component(modules = FlatVedioActivityModule.class)
public interface FlatVedioActivityComponent {
  void inject(FlatVideoActivity flatVideoActivity);
}
