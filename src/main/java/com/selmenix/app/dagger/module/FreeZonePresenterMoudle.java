/*
 * Dagger module that keeps the FreeZoneActivity given to its constructor and builds
 * FreeZoneActivityPresenter objects bound to it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.FreeZoneActivityPresenter;
import com.selmenix.app.ui.activity.FreeZoneActivity;

import dagger.Provides;

@dagger.Module
public class FreeZonePresenterMoudle {
    private FreeZoneActivity mFreeZoneActivity;

    public FreeZonePresenterMoudle(FreeZoneActivity freeZoneActivity) {
        mFreeZoneActivity = freeZoneActivity;
    }

    /**
     * Each call makes a new presenter, and all of them share the one stored activity.
     */
    @Provides
    public FreeZoneActivityPresenter provideFreeZoneActivityPresenter() {
        return new FreeZoneActivityPresenter(mFreeZoneActivity);
    }


}
