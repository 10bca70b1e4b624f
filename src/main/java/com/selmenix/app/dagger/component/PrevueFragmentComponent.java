/*
 * Component contract behind DaggerPrevueFragmentComponent; it injects a PrevueFragment from
 * PrevuePresenterMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PrevuePresenterMoudle;
import com.selmenix.app.ui.fragment.livepackge.PrevueFragment;

import dagger.Component;

@Component(modules = PrevuePresenterMoudle.class)
public interface PrevueFragmentComponent {
  void inject(PrevueFragment prevueFragment);
}
