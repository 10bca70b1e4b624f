/*
 * Provides an OnLineFragmentPresenter whose view is the OnlineFragment handed to the constructor.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.OnLineFragmentPresenter;
import com.selmenix.app.ui.fragment.livepackge.OnlineFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class OnLinePersenterModule {
   private OnlineFragment mOnlineFragment;

    public OnLinePersenterModule(OnlineFragment onlineFragment) {
        mOnlineFragment = onlineFragment;
    }
    /**
     * Every call creates a new presenter around the same stored fragment, which is passed on even
     * if it is null.
     */
    @Provides
    public OnLineFragmentPresenter providesOnLineFragmentPresenter(){
        return new OnLineFragmentPresenter(mOnlineFragment);
    }
}
