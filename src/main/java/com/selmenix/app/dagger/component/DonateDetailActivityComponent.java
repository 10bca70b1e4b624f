/*
 * Dagger component that injects DonateDetailActivity, drawing its dependencies from the bindings
 * in DonateDetailActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.DonateDetailActivityModule;
import com.selmenix.app.ui.activity.me_center.DonateDetailActivity;

import dagger.Component;

@Component(modules = DonateDetailActivityModule.class)
public interface DonateDetailActivityComponent {
  void inject(DonateDetailActivity donateDetailActivity);
}
