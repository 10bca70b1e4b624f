/*
 * Dagger module that keeps the ChangePasswordActivity given to its constructor and supplies a
 * ChangePasswordActivityPresenter wrapping it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.ChangePasswordActivityPresenter;
import com.selmenix.app.ui.activity.me_center.ChangePasswordActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangePasswordActivityModule {
    private ChangePasswordActivity mChangePasswordActivity ;

    public ChangePasswordActivityModule(ChangePasswordActivity mChangePasswordActivity){
        this.mChangePasswordActivity = mChangePasswordActivity;
    }

    /**
     * Dagger matches this provider by its return type, so the capitalised method name has no
     * effect on binding.
     */
    @Provides
    public ChangePasswordActivityPresenter ProvidesChangePasswordActivityPresenter(){
        return new ChangePasswordActivityPresenter(mChangePasswordActivity);
    }
}
