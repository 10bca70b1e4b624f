/*
 * Component contract behind DaggerPointsActivityComponent; it injects a PointsActivity from
 * PointsActivityMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PointsActivityMoudle;
import com.selmenix.app.ui.activity.me_center.PointsActivity;

import dagger.Component;

@Component(modules = PointsActivityMoudle.class)
public interface PointsActivityComponent {
  void inject(PointsActivity pointsActivity);
}
