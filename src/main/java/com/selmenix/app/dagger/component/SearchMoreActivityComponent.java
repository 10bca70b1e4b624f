/*
 * Dagger component interface that injects a SearchMoreClassActivity using bindings declared in
 * SearchMorePresenterMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.SearchMorePresenterMoudle;
import com.selmenix.app.ui.activity.SearchMoreClassActivity;

import dagger.Component;

@Component(modules = SearchMorePresenterMoudle.class)
public interface SearchMoreActivityComponent {
  void inject(SearchMoreClassActivity searchMoreClassActivity);
}
