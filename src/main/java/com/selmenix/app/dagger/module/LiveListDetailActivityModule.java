/*
 * Dagger module that builds LiveListDetailActivityPresenter objects for a VedioCourseDeActivity,
 * so the presenter is tied to that activity type rather than to one named after it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.LiveListDetailActivityPresenter;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;

import dagger.Provides;

/**
 * 直播列表详情页面
 */
@dagger.Module
public class LiveListDetailActivityModule {
    /**
     * Set once in the constructor and passed to each presenter this module creates.
     */
    private VedioCourseDeActivity vedioCourseDeActivity;

    public LiveListDetailActivityModule(VedioCourseDeActivity activity) {
        vedioCourseDeActivity = activity;
    }

    /**
     * Makes a new presenter on every call, all bound to the same stored activity.
     */
    @Provides
    public LiveListDetailActivityPresenter providesLiveListDetailActivityPresenter() {
        return new LiveListDetailActivityPresenter(this.vedioCourseDeActivity);
    }
}
