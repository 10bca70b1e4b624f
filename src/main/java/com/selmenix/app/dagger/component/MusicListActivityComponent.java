/*
 * Dagger component interface that injects a MusicListActivity using bindings from
 * MusicListActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MusicListActivityModule;
import com.selmenix.app.ui.activity.MusicListActivity;

import dagger.Component;

@Component(modules = MusicListActivityModule.class)
public interface MusicListActivityComponent {
  void inject(MusicListActivity musicListActivity);
}
