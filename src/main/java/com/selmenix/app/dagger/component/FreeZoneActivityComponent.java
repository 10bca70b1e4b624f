/*
 * Dagger component that fills FreeZoneActivity's injected members using bindings from
 * FreeZonePresenterMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.FreeZonePresenterMoudle;
import com.selmenix.app.ui.activity.FreeZoneActivity;

import dagger.Component;

@Component(modules = FreeZonePresenterMoudle.class)
public interface FreeZoneActivityComponent {
  void inject(FreeZoneActivity freeZoneActivity);
}
