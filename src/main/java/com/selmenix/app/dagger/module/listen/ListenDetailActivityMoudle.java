/*
 * Dagger module that keeps a ListenDetailActivity and produces a ListenDetailsActivityPresenter
 * around it whenever providesresenter is called.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.ListenDetailsActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;

import dagger.Provides;

@dagger.Module
public class ListenDetailActivityMoudle {
    /**
     * The activity is fixed at construction and shared by every presenter created here.
     */
    private ListenDetailActivity activity;

    public ListenDetailActivityMoudle(ListenDetailActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ListenDetailsActivityPresenter providesresenter(){
        // A fresh presenter is built on each call.
        return new ListenDetailsActivityPresenter(activity);
    }
}
