/*
 * Dagger component that injects LearnAskFragment, drawing its dependencies from the bindings in
 * MeLearnAskFragmentModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MeLearnAskFragmentModule;
import com.selmenix.app.ui.fragment.home.LearnAskFragment;

import dagger.Component;

@Component(modules = MeLearnAskFragmentModule.class)
public interface MeLearnAskFragmentComponent {
  void inject(LearnAskFragment learnAskFragment);
}
