/*
 * Dagger module that stores one InvisitCardActivity and builds InvisiteCardPresenter objects from
 * it; note that the activity and presenter names differ in spelling.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.InvisiteCardPresenter;
import com.selmenix.app.ui.activity.InvisitCardActivity;

import dagger.Provides;

@dagger.Module
public class InvisitCardActivityModule {
    private InvisitCardActivity invisitCardActivity;

    public InvisitCardActivityModule(InvisitCardActivity invisitCardActivity) {
        this.invisitCardActivity = invisitCardActivity;
    }

    /**
     * The method name starts with a capital letter, and the factory refers to it by exactly that
     * name; each call makes a new presenter.
     */
    @Provides
    public InvisiteCardPresenter ProvidesInvisitCardActivityPresenter() {
        return new InvisiteCardPresenter(invisitCardActivity);
    }
}
