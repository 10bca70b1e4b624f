/*
 * Component contract behind DaggerOnLineFragmentComponent; it injects an OnlineFragment from
 * OnLinePersenterModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.OnLinePersenterModule;
import com.selmenix.app.ui.fragment.livepackge.OnlineFragment;

import dagger.Component;

@Component(modules = OnLinePersenterModule.class)
public interface OnLineFragmentComponent {
  void inject(OnlineFragment onlineFragment);
}
