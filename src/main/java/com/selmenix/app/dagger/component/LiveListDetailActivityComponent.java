/*
 * Dagger component that injects VedioCourseDeActivity, whose dependencies come from the bindings
 * in LiveListDetailActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.LiveListDetailActivityModule;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;

import dagger.Component;

@Component(modules = LiveListDetailActivityModule.class)
public interface LiveListDetailActivityComponent {
  void inject(VedioCourseDeActivity vedioCourseDeActivity);
}
