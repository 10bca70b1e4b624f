/*
 * Component contract behind DaggerMylikeListActivityComponent; it injects a MyLikeActivity from
 * MyLikeListActivityMoudlu.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MyLikeListActivityMoudlu;
import com.selmenix.app.ui.activity.MyLikeActivity;

import dagger.Component;

@Component(modules = MyLikeListActivityMoudlu.class)
public interface MylikeListActivityComponent {
  void inject(MyLikeActivity myLikeActivity);
}
