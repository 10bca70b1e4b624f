/*
 * Dagger module that holds the FeedbackActivity it was given and builds a
 * FeedBackActivityPresenter for it on each injection request.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.FeedBackActivityPresenter;
import com.selmenix.app.ui.activity.me_center.FeedbackActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedBackMoudle {

  private FeedbackActivity activity;

  public FeedBackMoudle(FeedbackActivity activity) {
    this.activity = activity;
  }

  @Provides
  public FeedBackActivityPresenter provideStoreFragmentPrsenter() {
    // Returns a FeedBackActivityPresenter, a new one on every call, all wrapping the same
    // activity.
    return new FeedBackActivityPresenter(activity);
  }
}
