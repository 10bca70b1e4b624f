/*
 * Dagger component interface that injects a TeacherStateFragment using bindings from
 * TeatherStateDetailFragmentModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.TeatherStateDetailFragmentModule;
import com.selmenix.app.ui.fragment.TeacherStateFragment;

import dagger.Component;

@Component(modules = TeatherStateDetailFragmentModule.class)
public interface TeahcerStateDetailFragmentComponent {
  void inject(TeacherStateFragment teacherStateFragment);
}
