/*
 * Dagger module that holds one MeMemberActivity and creates MeMemberActivityPresenter objects from
 * it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MeMemberActivityPresenter;
import com.selmenix.app.ui.activity.me_center.MeMemberActivity;

import dagger.Provides;

@dagger.Module
public class MeMemberActivityModule {

    private MeMemberActivity activity;

    public MeMemberActivityModule(MeMemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new presenter sharing the stored activity.
     */
    @Provides
    public MeMemberActivityPresenter providesMeMemberPresenter() {
        return new MeMemberActivityPresenter(activity);
    }
}
