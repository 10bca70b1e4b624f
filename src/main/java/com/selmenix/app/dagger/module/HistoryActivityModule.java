/*
 * Dagger module that holds one HistoryActivity and hands out HistoryActivityPresenter objects
 * built around it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.HistoryActivityPresenter;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;

import dagger.Provides;

@dagger.Module
public class HistoryActivityModule {

    private HistoryActivity activity;

    public HistoryActivityModule(HistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Despite its name, this returns a HistoryActivityPresenter, a new one on each call.
     */
    @Provides
    public HistoryActivityPresenter providesArticleDetailPresenter() {
        return new HistoryActivityPresenter(activity);
    }

}
