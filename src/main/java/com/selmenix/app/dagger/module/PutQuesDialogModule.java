/*
 * Provides a PutQuesFragmentPresenter bound to the PutQuesDialogFragment passed at construction.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.PutQuesFragmentPresenter;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class PutQuesDialogModule {
    private PutQuesDialogFragment fragment;

    public PutQuesDialogModule(PutQuesDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new presenter for the same dialog fragment.
     */
    @Provides
    public PutQuesFragmentPresenter providesPutQuesPresenter() {
        return new PutQuesFragmentPresenter(fragment);
    }
}
