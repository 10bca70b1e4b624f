/*
 * Dagger module that keeps a ListenDeFragment and builds a ListenDetailsContentPresenter on it
 * through providesCourseContentPresenter.
 */
package com.selmenix.app.dagger.module.listen;

import com.selmenix.app.prsenter.ListenDetailsContentPresenter;
import com.selmenix.app.ui.fragment.ListenDeFragment;

import dagger.Provides;

@dagger.Module
public class ListenDetailsContentsFragmentModule {


    /**
     * The field is package-private and holds the ListenDeFragment passed in. Its value at provide
     * time is what the presenter receives.
     */
    ListenDeFragment mCourseContentsFragment;

    public ListenDetailsContentsFragmentModule(ListenDeFragment courseContentsFragment) {
        mCourseContentsFragment = courseContentsFragment;
    }

    @Provides
    public ListenDetailsContentPresenter providesCourseContentPresenter(){
        // Each call returns a new presenter with no caching.
        return new ListenDetailsContentPresenter(mCourseContentsFragment);
    }
}
