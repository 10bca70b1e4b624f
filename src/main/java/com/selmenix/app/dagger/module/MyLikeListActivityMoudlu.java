/*
 * Provides a MylikeListActivityPresenter bound to the MyLikeActivity supplied when the module is
 * created.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MylikeListActivityPresenter;
import com.selmenix.app.ui.activity.MyLikeActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MyLikeListActivityMoudlu {
    private MyLikeActivity activity;

    public MyLikeListActivityMoudlu(MyLikeActivity activity) {
        this.activity = activity;
    }

    /**
     * Constructs a separate presenter on each call, always for the same stored activity.
     */
    @Provides
    public MylikeListActivityPresenter provideLikePresenter(){
        return new MylikeListActivityPresenter(activity);
    }

}
