/*
 * Dagger component that fills MinePointsFragment's injected members using bindings from
 * MinePointsPresenterMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MinePointsPresenterMoudle;
import com.selmenix.app.ui.fragment.me_center.MinePointsFragment;

import dagger.Component;

@Component(modules = MinePointsPresenterMoudle.class)
public interface MinePointsFragmentComponent {
  void inject(MinePointsFragment minePointsFragment);
}
