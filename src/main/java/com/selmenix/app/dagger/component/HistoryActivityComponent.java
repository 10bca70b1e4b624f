/*
 * Dagger component with HistoryActivity as its injection target and dependencies supplied by
 * HistoryActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.HistoryActivityModule;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;

import dagger.Component;

@Component(modules = HistoryActivityModule.class)
public interface HistoryActivityComponent {
    void inject(HistoryActivity historyActivity);
}
