/*
 * Dagger module that keeps the DiscoverMoreActivity it receives and wraps it in a fresh
 * DiscoverMoreActivityPresenter each time that presenter is requested.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.DiscoverMoreActivityPresenter;
import com.selmenix.app.ui.activity.DiscoverMoreActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class DiscoverMoreActivityModule {
    /**
     * Set once in the constructor and passed unchanged to every presenter built here.
     */
    private DiscoverMoreActivity activity;

    public DiscoverMoreActivityModule(DiscoverMoreActivity activity){
        this.activity = activity;
    }
    @Provides
    public DiscoverMoreActivityPresenter providesArticleDetailPresenter(){
        // Returns a DiscoverMoreActivityPresenter, a new one on each call.
        return new DiscoverMoreActivityPresenter(activity);
    }
}
