/*
 * Dagger module that stores a SpecialOrderMoreActivity and supplies a
 * SpeOrderMoreActivityPresenter bound to it through providesFreeListenMorePresenter.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.SpeOrderMoreActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.SpecialOrderMoreActivity;

import dagger.Provides;

@dagger.Module
public class SpeOrderMoreActivityModule {

    /**
     * The field is package-private. Whatever activity it holds when the provide method runs is
     * passed to the presenter.
     */
    SpecialOrderMoreActivity activity;

    public SpeOrderMoreActivityModule(SpecialOrderMoreActivity activity) {
        this.activity = activity;
    }

    @Provides
    public SpeOrderMoreActivityPresenter providesFreeListenMorePresenter(){
        // Each call builds a separate presenter instance.
        return new SpeOrderMoreActivityPresenter(activity);
    }
}
