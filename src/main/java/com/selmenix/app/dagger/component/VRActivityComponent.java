/*
 * Dagger component interface that injects a VideoPlayerActivity using bindings from
 * VRActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.VRActivityModule;
import com.selmenix.app.vr_ijk_player.VideoPlayerActivity;

import dagger.Component;

@Component(modules = VRActivityModule.class)
public interface VRActivityComponent {
  void inject(VideoPlayerActivity videoPlayerActivity);
}
