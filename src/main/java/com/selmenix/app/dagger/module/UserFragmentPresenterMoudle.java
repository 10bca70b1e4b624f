/*
 * Dagger module that holds one UserFragment and builds a UserFragmentPresenter on it whenever the
 * binding is requested.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.UserFragmentPresenter;
import com.selmenix.app.ui.fragment.UserFragment;

import dagger.Provides;

@dagger.Module
public class UserFragmentPresenterMoudle {

    private UserFragment mfragment;

    public UserFragmentPresenterMoudle(UserFragment fragment) {
        this.mfragment = fragment;
    }

    @Provides
    public UserFragmentPresenter provideUserFragmentPresenter() {
        // Each call makes a new presenter for the stored fragment.
        return new UserFragmentPresenter(mfragment);
    }
}
