/*
 * Dagger component interface that injects a MyCollectionActivity from the bindings in
 * MyCollectActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MyCollectActivityModule;
import com.selmenix.app.ui.activity.my_collection.MyCollectionActivity;

import dagger.Component;

@Component(modules = MyCollectActivityModule.class)
public interface MyCollectActivityComponent {
  void inject(MyCollectionActivity myCollectionActivity);
}
