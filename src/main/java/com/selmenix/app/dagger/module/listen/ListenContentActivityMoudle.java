/*
 * Dagger module that holds a ListenContentActivity and supplies a ListenContentActivityPresenter
 * bound to it through providesresenter.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.activity.listen.ListenContentActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.ListenContentActivity;

import dagger.Provides;

@dagger.Module
public class ListenContentActivityMoudle {
    /**
     * The activity is set once in the constructor and is handed to every presenter this module
     * builds.
     */
    private ListenContentActivity activity;

    public ListenContentActivityMoudle(ListenContentActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ListenContentActivityPresenter providesresenter(){
        // Each call creates a new presenter.
        return new ListenContentActivityPresenter(activity);
    }
}
