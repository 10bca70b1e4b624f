/*
 * Dagger component interface that injects a RegisterActivity using bindings from
 * RegisterActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.RegisterActivityModule;
import com.selmenix.app.ui.activity.RegisterActivity;

import dagger.Component;

@Component(modules = RegisterActivityModule.class)
public interface RegisterActivityComponent {
  void inject(RegisterActivity registerActivity);
}
