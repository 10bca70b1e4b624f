/*
 * Dagger component that uses BlindPhoneDialogModule to fill a FillPhoneDialogFragment's injected
 * members; DaggerBlindPhoenDialogComponent implements it.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.BlindPhoneDialogModule;
import com.selmenix.app.widget.dialog.FillPhoneDialogFragment;

import dagger.Component;

@Component(modules = {BlindPhoneDialogModule.class})
public interface BlindPhoenDialogComponent {
    void inject(FillPhoneDialogFragment fillPhoneDialogFragment);
}
