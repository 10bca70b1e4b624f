/*
 * Dagger component interface that injects a TeacherStateActivity using bindings from
 * TeacherStateActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.TeacherStateActivityModule;
import com.selmenix.app.ui.activity.TeacherStateActivity;

import dagger.Component;

@Component(modules = TeacherStateActivityModule.class)
public interface TeacherStateActivityCompoent {
  void inject(TeacherStateActivity teacherStateActivity);
}
