/*
 * Dagger component interface that injects a VerifyCodeActivity using bindings from
 * VerifyCodeActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.VerifyCodeActivityModule;
import com.selmenix.app.ui.activity.VerifyCodeActivity;

import dagger.Component;

@Component(modules = VerifyCodeActivityModule.class)
public interface VeriftCodeActivityComponent {
  void inject(VerifyCodeActivity verifyCodeActivity);
}
