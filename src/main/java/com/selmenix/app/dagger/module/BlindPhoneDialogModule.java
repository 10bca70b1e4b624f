/*
 * Dagger module that stores a FillPhoneDialogFragment and provides a BlindPhoneFragmentPresenter
 * built on it. Dagger binds the provider by its return type, so the method name does not select
 * what is supplied.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.BlindPhoneFragmentPresenter;
import com.selmenix.app.widget.dialog.FillPhoneDialogFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class BlindPhoneDialogModule {
    private FillPhoneDialogFragment fragment;


    public BlindPhoneDialogModule(FillPhoneDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public BlindPhoneFragmentPresenter providesArticleDetailPresenter(){
        return new BlindPhoneFragmentPresenter(fragment);
    }
}
