/*
 * Dagger module that stores a VerifyCodeActivity and builds a VerifyCodeActivityPresenter around
 * it each time the binding is requested.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.VerifyCodeActivityPresenter;
import com.selmenix.app.ui.activity.VerifyCodeActivity;

import dagger.Provides;

@dagger.Module
public class VerifyCodeActivityModule {

    private VerifyCodeActivity activity;

    public VerifyCodeActivityModule(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Provides
    public VerifyCodeActivityPresenter providesVerifyCodeActivityPresenter(){
        // Each call gives a fresh presenter, while the activity reference is shared.
        return new VerifyCodeActivityPresenter(activity);
    }
}
