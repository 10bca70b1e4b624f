/*
 * Dagger module that wraps the UpdateUserInfo view given at construction in an
 * UpdateUserInfoPresenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.UpdateUserInfoPresenter;
import com.selmenix.app.ui.module.UpdateUserInfo;

import dagger.Provides;

@dagger.Module
public class UpdateUserModule {
    private UpdateUserInfo info;

    public UpdateUserModule(UpdateUserInfo info) {
        this.info = info;
    }

    @Provides
    public UpdateUserInfoPresenter providesUpdatePresenter(){
        // There is no caching, so each call builds a new presenter around the same stored view.
        return new UpdateUserInfoPresenter(info);
    }
}
