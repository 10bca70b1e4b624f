/*
 * Dagger component declaring that ChangePasswordActivityModule supplies what its single inject
 * method puts into a ChangePasswordActivity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ChangePasswordActivityModule;
import com.selmenix.app.ui.activity.me_center.ChangePasswordActivity;

import dagger.Component;

@Component(modules = ChangePasswordActivityModule.class)
public interface ChangePasswordActivityComponent {
    void inject(ChangePasswordActivity changePasswordActivity);
}
