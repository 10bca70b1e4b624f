/*
 * Supplies a MyCollectActivityPresenter built for the MyCollectionActivity passed in, so the
 * presenter is paired with its screen at injection.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MyCollectActivityPresenter;
import com.selmenix.app.ui.activity.my_collection.MyCollectionActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MyCollectActivityModule {
    private MyCollectionActivity activity;

    public MyCollectActivityModule(MyCollectionActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new presenter on each call.
     */
    @Provides
    public MyCollectActivityPresenter providesArticleDetailPresenter(){
        return new MyCollectActivityPresenter(activity);
    }
}
