/*
 * Dagger module that keeps a BatchDownLoadActivity and turns it into a DownLoadActivityPresenter
 * through providesFreeListenMorePresenter.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.DownLoadActivityPresenter;
import com.selmenix.app.ui.activity.BatchDownLoadActivity;

import dagger.Provides;

@dagger.Module
public class DownLoadActivityModule {

    /**
     * The field is package-private, so other classes in this package can read or replace it before
     * a provide call.
     */
    BatchDownLoadActivity activity;

    public DownLoadActivityModule(BatchDownLoadActivity activity) {
        this.activity = activity;
    }

    @Provides
    public DownLoadActivityPresenter providesFreeListenMorePresenter(){
        // Each call returns a new presenter.
        return new DownLoadActivityPresenter(activity);
    }
}
