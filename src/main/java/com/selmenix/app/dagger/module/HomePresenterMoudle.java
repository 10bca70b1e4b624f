/*
 * Dagger module that keeps the HomePageFragment passed in and builds HomeFragmentPresenter objects
 * for that fragment.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.HomeFragmentPresenter;
import com.selmenix.app.ui.fragment.HomePageFragment;

import dagger.Provides;

@dagger.Module
public class HomePresenterMoudle {

    private HomePageFragment mHomePageFragment;

    public HomePresenterMoudle(HomePageFragment homePageFragment) {
        mHomePageFragment = homePageFragment;
    }

    /**
     * Makes a fresh presenter on each call, and every one wraps the same stored fragment.
     */
    @Provides
    public HomeFragmentPresenter provideHomeFragmentPresenter() {
        return new HomeFragmentPresenter(mHomePageFragment);
    }


}
