/*
 * Dagger module that keeps a SearchMoreClassActivity and hands out SearchMoreCoursePresenter
 * instances built on it.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.SearchMoreCoursePresenter;
import com.selmenix.app.ui.activity.SearchMoreClassActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchMorePresenterMoudle {
    private SearchMoreClassActivity activity;

    public SearchMorePresenterMoudle(SearchMoreClassActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call constructs a new SearchMoreCoursePresenter; nothing is cached between requests.
     */
    @Provides
    public SearchMoreCoursePresenter provideSearchAllPresenter() {
        return new SearchMoreCoursePresenter(activity);
    }
}
