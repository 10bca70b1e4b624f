/*
 * Supplies an Mp3ActivityPresenter built around the MusicMp3Activity passed to the constructor.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.activity.Mp3ActivityPresenter;
import com.selmenix.app.ui.activity.MusicMp3Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class Mp3ActivityPresenterModule {
    private MusicMp3Activity activity;

    public Mp3ActivityPresenterModule(MusicMp3Activity activity) {
        this.activity = activity;
    }
    /**
     * The result is not stored: every call constructs another presenter for the stored activity.
     */
    @Provides
    public Mp3ActivityPresenter provideMp3ActivityPresenter(){
        return new Mp3ActivityPresenter(activity);
    }
}
