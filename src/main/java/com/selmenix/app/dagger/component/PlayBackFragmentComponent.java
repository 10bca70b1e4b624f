/*
 * Component contract behind DaggerPlayBackFragmentComponent; it injects a PlayBackFragment using
 * PlayBackPersenterModule bindings.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PlayBackPersenterModule;
import com.selmenix.app.ui.fragment.livepackge.PlayBackFragment;

import dagger.Component;

@Component(modules = PlayBackPersenterModule.class)
public interface PlayBackFragmentComponent {
  void inject(PlayBackFragment playBackFragment);
}
