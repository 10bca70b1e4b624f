/*
 * Dagger module that keeps the VideoPlayerActivity passed in and produces a VRActivityPresenter
 * bound to it on each provide call.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.VRActivityPresenter;
import com.selmenix.app.vr_ijk_player.VideoPlayerActivity;

import dagger.Provides;

@dagger.Module
public class VRActivityModule {
    private VideoPlayerActivity activity;

    public VRActivityModule(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Provides
    public VRActivityPresenter ProvidesLiveDetailActivityPresenter(){
        // The presenter receives the same stored activity on every call.
        return new VRActivityPresenter(activity);
    }
}
