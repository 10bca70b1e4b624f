/*
 * Dagger module that keeps a WithdrawActivity and supplies a WithdrawActivityPresenter built on it
 * through provideLoginActivityPresenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.WithdrawActivityPresenter;
import com.selmenix.app.ui.activity.WithdrawActivity;

import dagger.Provides;

@dagger.Module
public class WithdrawActivityPresenterModule {
    private WithdrawActivity activity;

    public WithdrawActivityPresenterModule(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Provides
    public WithdrawActivityPresenter provideLoginActivityPresenter(){
        // Each call constructs a separate presenter for the stored activity.
        return new WithdrawActivityPresenter(activity);
    }
}
