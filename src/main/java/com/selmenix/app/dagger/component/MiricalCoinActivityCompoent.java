/*
 * Dagger component that injects MiricalCoinActivity's members from the bindings in
 * MiricalCoinActivityModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MiricalCoinActivityModule;
import com.selmenix.app.ui.activity.me_center.MiricalCoinActivity;

import dagger.Component;

@Component(modules = MiricalCoinActivityModule.class)
public interface MiricalCoinActivityCompoent {
    void inject(MiricalCoinActivity miricalCoinActivity);
}
