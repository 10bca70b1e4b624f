/*
 * Dagger component that injects MeAskQuesFragment using the bindings that MeAskQuesFragmentModule
 * provides.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MeAskQuesFragmentModule;
import com.selmenix.app.ui.fragment.me_center.MeAskQuesFragment;

import dagger.Component;

@Component(modules = MeAskQuesFragmentModule.class)
public interface MeAskQuesFragmentComponent {
  void inject(MeAskQuesFragment meAskQuesFragment);
}
