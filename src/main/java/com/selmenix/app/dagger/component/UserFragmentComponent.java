/*
 * Dagger component interface that injects a UserFragment using bindings from
 * UserFragmentPresenterMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.UserFragmentPresenterMoudle;
import com.selmenix.app.ui.fragment.UserFragment;

import dagger.Component;

@Component(modules = UserFragmentPresenterMoudle.class)
public interface UserFragmentComponent {
  void inject(UserFragment userFragment);
}
