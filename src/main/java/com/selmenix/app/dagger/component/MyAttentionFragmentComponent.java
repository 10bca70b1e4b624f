/*
 * Dagger component interface that injects a MyAttentionFragment using bindings declared in
 * MyAttentionFragmentModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MyAttentionFragmentModule;
import com.selmenix.app.ui.fragment.me_center.MyAttentionFragment;

import dagger.Component;

@Component(modules = MyAttentionFragmentModule.class)
public interface MyAttentionFragmentComponent {
  void inject(MyAttentionFragment myAttentionFragment);
}
