/*
 * Dagger component interface that injects a StudyActivity from StudyActivityModule bindings.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.StudyActivityModule;
import com.selmenix.app.ui.activity.StudyActivity;

import dagger.Component;

@Component(modules = StudyActivityModule.class)
public interface StudyActivityCompoent {

    void inject(StudyActivity activity);
}
