/*
 * Dagger component interface that injects a RelaxFragment using bindings from
 * RelaxFragmentPresenterModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.RelaxFragmentPresenterModule;
import com.selmenix.app.ui.fragment.RelaxFragment;

import dagger.Component;

@Component(modules = RelaxFragmentPresenterModule.class)
public interface RelaxFragmentComponent {
  void inject(RelaxFragment mFragment);
}
