/*
 * Dagger module that captures one RegisterActivity and builds a RegisterActivityPresenter around
 * it on request.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.RegisterActivityPresenter;
import com.selmenix.app.ui.activity.RegisterActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterActivityModule {
    private RegisterActivity activity;

    public RegisterActivityModule(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The method has no scope annotation, so each request creates a separate presenter, and all of
     * them share the same activity.
     */
    @Provides
    public RegisterActivityPresenter providesRegisterActivityPresenter() {
        return new RegisterActivityPresenter(activity);
    }
}
