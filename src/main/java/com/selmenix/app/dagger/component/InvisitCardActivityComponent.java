/*
 * Dagger component that injects InvisitCardActivity's members from bindings declared in
 * InvisitCardActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.InvisitCardActivityModule;
import com.selmenix.app.ui.activity.InvisitCardActivity;

import dagger.Component;

@Component(modules = InvisitCardActivityModule.class)
public interface InvisitCardActivityComponent {
  void inject(InvisitCardActivity invisitCardActivity);
}
