/*
 * Dagger module that stores the IView given to its constructor and passes it into the
 * LoginActivityPresenter it provides.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.LoginActivityPresenter;
import com.selmenix.app.ui.IView;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityPresenterModule{
    private IView view;
    public ActivityPresenterModule(IView view){
        this.view  =view;
    }

    /**
     * Unscoped provider, so each call builds a new presenter on the one stored view.
     */
    @Provides
    public LoginActivityPresenter provideLoginActivityPresenter(){
        return new LoginActivityPresenter(view);
    }
}
