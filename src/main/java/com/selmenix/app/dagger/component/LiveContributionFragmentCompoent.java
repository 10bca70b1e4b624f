/*
 * Dagger component that injects LiveContributionFragment, taking its dependencies from the
 * bindings in LiveContributionFragmentModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.LiveContributionFragmentModule;
import com.selmenix.app.ui.fragment.livepackge.LiveContributionFragment;

import dagger.Component;

@Component(modules = LiveContributionFragmentModule.class)
public interface LiveContributionFragmentCompoent {
  void inject(LiveContributionFragment fragment);
}
