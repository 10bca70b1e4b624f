/*
 * Dagger component that injects DonateFragment's members from the bindings that
 * DonateFragmentModule provides.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.DonateFragmentModule;
import com.selmenix.app.ui.fragment.DonateFragment;

import dagger.Component;

@Component(modules = DonateFragmentModule.class)
public interface DonateFragmentCompoent {
    void inject(DonateFragment donateFragment);
}
