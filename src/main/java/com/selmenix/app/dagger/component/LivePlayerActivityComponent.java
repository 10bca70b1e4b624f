/*
 * Dagger component that injects LivePlayerActivity's members from bindings declared in
 * LivePlayerActivityPresenterMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.LivePlayerActivityPresenterMoudle;
import com.selmenix.app.ui.activity.LivePlayerActivity;

import dagger.Component;

@Component(modules = LivePlayerActivityPresenterMoudle.class)
public interface LivePlayerActivityComponent {
  void inject(LivePlayerActivity livePlayerActivity);
}
