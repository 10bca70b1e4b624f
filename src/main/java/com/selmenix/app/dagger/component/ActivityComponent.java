/*
 * Dagger component that uses ActivityPresenterModule to fill a LoginActivity's injected members;
 * DaggerActivityComponent implements it.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ActivityPresenterModule;
import com.selmenix.app.vr_ijk_player.LoginActivity;

import dagger.Component;

@Component(modules = { ActivityPresenterModule.class})
public interface ActivityComponent {
    void inject(LoginActivity loginActivity);


}
