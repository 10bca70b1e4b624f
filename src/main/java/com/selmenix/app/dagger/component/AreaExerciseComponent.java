/*
 * Dagger component that uses AreaExerciseMoudle to fill an AreaExerciseFragment's injected
 * members; DaggerAreaExerciseComponent implements it.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.AreaExerciseMoudle;
import com.selmenix.app.ui.fragment.home.AreaExerciseFragment;

import dagger.Component;

@Component(modules = {AreaExerciseMoudle.class})
public interface AreaExerciseComponent {
    void inject(AreaExerciseFragment areaExerciseFragment);
}
