/*
 * Dagger component that injects MusicMp3Activity using bindings declared in
 * Mp3ActivityPresenterModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.Mp3ActivityPresenterModule;
import com.selmenix.app.ui.activity.MusicMp3Activity;

import dagger.Component;

@Component(modules = Mp3ActivityPresenterModule.class)
public interface Mp3ActivityComponent {
  void inject(MusicMp3Activity musicMp3Activity);
}
