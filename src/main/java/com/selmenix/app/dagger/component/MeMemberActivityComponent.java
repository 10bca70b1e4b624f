/*
 * Dagger component that injects MeMemberActivity's members from bindings declared in
 * MeMemberActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MeMemberActivityModule;
import com.selmenix.app.ui.activity.me_center.MeMemberActivity;

import dagger.Component;

@Component(modules = MeMemberActivityModule.class)
public interface MeMemberActivityComponent {
  void inject(MeMemberActivity meMemberActivity);
}
