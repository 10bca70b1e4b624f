/*
 * Dagger component interface that injects a WithdrawActivity using bindings from
 * WithdrawActivityPresenterModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.WithdrawActivityPresenterModule;
import com.selmenix.app.ui.activity.WithdrawActivity;

import dagger.Component;

@Component(modules = WithdrawActivityPresenterModule.class)
public interface WithdrawActivityComponent {
  void inject(WithdrawActivity withdrawActivity);
}
