/*
 * Component contract behind DaggerPayWxCoinComponent; it injects a PayWxDialogFragment from
 * PayWxCoinFragmentModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PayWxCoinFragmentModule;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;

import dagger.Component;

@Component(modules = PayWxCoinFragmentModule.class)
public interface PayWxCoinComponent {
  void inject(PayWxDialogFragment payWxDialogFragment);
}
