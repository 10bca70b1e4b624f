/*
 * Provides a MusicListActivityPresenter whose view is the MusicListActivity captured at
 * construction.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MusicListActivityPresenter;
import com.selmenix.app.ui.activity.MusicListActivity;

import dagger.Module;
import dagger.Provides;

@Module
//音频列表界面的presenter
public class MusicListActivityModule {
    private MusicListActivity activity;

    public MusicListActivityModule(MusicListActivity activity) {
        this.activity = activity;
    }
    /**
     * The activity reference is kept for the module's lifetime and handed to each new presenter.
     */
    @Provides
    public MusicListActivityPresenter providesMusicListPresenter(){
        return new MusicListActivityPresenter(activity);
    }
}
