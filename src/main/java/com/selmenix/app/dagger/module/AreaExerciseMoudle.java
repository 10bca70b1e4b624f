/*
 * Dagger module that keeps the AreaExerciseFragment given to its constructor and builds an
 * AreaExercisePresenter around it on request.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.AreaExercisePresenter;
import com.selmenix.app.ui.fragment.home.AreaExerciseFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class AreaExerciseMoudle {
    private AreaExerciseFragment fragment;

    public AreaExerciseMoudle(AreaExerciseFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Each call returns a fresh presenter that shares the stored fragment.
     */
    @Provides
    public AreaExercisePresenter provideStoreFragmentPrsenter(){
        return new AreaExercisePresenter(fragment);
    }
}
