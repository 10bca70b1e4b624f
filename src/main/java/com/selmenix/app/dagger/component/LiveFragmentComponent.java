/*
 * Dagger component that injects LiveFragment's members using bindings from LiveFragmentModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.LiveFragmentModule;
import com.selmenix.app.ui.fragment.LiveFragment;

import dagger.Component;

@Component(modules = LiveFragmentModule.class)
public interface LiveFragmentComponent {
  void inject(LiveFragment fragment);
}
