/*
 * Dagger component declaring that ChooseSeatsActivityModule supplies what its single inject method
 * puts into a ChooseSeatsActivity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ChooseSeatsActivityModule;
import com.selmenix.app.ui.activity.ChooseSeatsActivity;

import dagger.Component;

@Component(modules = ChooseSeatsActivityModule.class)
public interface ChooseSeatsActivityComponent {
    void inject(ChooseSeatsActivity activity);
}
