/*
 * Dagger component interface that injects an UpdateUserInfo from UpdateUserModule bindings.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.UpdateUserModule;
import com.selmenix.app.ui.module.UpdateUserInfo;

import dagger.Component;

@Component(modules = UpdateUserModule.class)
public interface UpdateUserComponent {
  void inject(UpdateUserInfo updateUserInfo);
}
