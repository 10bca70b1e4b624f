/*
 * Dagger module that keeps a MemberListActivity and builds MemberListActivityPresenter objects
 * around it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MemberListActivityPresenter;
import com.selmenix.app.ui.activity.me_center.MemberListActivity;

import dagger.Provides;

@dagger.Module
public class MemberListActivityMoudle {
    private MemberListActivity activity;

    public MemberListActivityMoudle(MemberListActivity activity) {
        this.activity = activity;
    }

    /**
     * Despite the StoreFragment wording in its name, this returns a new
     * MemberListActivityPresenter on each call.
     */
    @Provides
    public MemberListActivityPresenter provideStoreFragmentPrsenter() {
        return new MemberListActivityPresenter(activity);
    }
}
