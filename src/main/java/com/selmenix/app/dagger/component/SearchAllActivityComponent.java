/*
 * Dagger component interface that injects a HomeSearchActivity using bindings declared in
 * SearchAllPresenterMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.SearchAllPresenterMoudle;
import com.selmenix.app.ui.activity.HomeSearchActivity;

import dagger.Component;

@Component(modules = SearchAllPresenterMoudle.class)
public interface SearchAllActivityComponent {
  void inject(HomeSearchActivity homeSearchActivity);
}
