/*
 * Supplies a PlayBackFragmentPresenter for injection, built around the PlayBackFragment given at
 * construction.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.PlayBackFragmentPresenter;
import com.selmenix.app.ui.fragment.livepackge.PlayBackFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class PlayBackPersenterModule {
      private PlayBackFragment mPlayBackFragment;

    public PlayBackPersenterModule(PlayBackFragment playBackFragment) {
        mPlayBackFragment = playBackFragment;
    }
    /**
     * Each call creates another presenter with the stored fragment as its view.
     */
    @Provides
    public PlayBackFragmentPresenter ProvidePlayBackFragmentPresenter(){
        return new PlayBackFragmentPresenter(mPlayBackFragment);
    }
}
