/*
 * Dagger component interface that injects a ResetPswActivity using bindings from
 * ResetPswActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ResetPswActivityModule;
import com.selmenix.app.ui.activity.ResetPswActivity;

import dagger.Component;

@Component(modules = ResetPswActivityModule.class)
public interface ResetPswActivityComponent {
  void inject(ResetPswActivity resetPswActivity);
}
