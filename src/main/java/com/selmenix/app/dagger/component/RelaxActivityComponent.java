/*
 * Dagger component interface that injects a RelaxActivity from RelaxActivityModule bindings.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.RelaxActivityModule;
import com.selmenix.app.ui.activity.relax.RelaxActivity;

import dagger.Component;

@Component(modules = RelaxActivityModule.class)
public interface RelaxActivityComponent {
  void inject(RelaxActivity activity);
}
