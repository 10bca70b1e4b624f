/*
 * Dagger module that holds one DiscoverFragment and supplies a new DiscoverFragmentPresenter bound
 * to it whenever Dagger resolves that presenter.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.DiscoverFragmentPresenter;
import com.selmenix.app.ui.fragment.DiscoverFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class DiscoverPresenterMoudle {

  /**
   * Assigned only in the constructor.
   */
  private DiscoverFragment mFragment;

  public DiscoverPresenterMoudle(DiscoverFragment fragment) {
    mFragment = fragment;
  }

  @Provides
  public DiscoverFragmentPresenter provideDiscoverFragmentPrsenter() {
    // Each call builds a separate presenter over the same fragment.
    return new DiscoverFragmentPresenter(mFragment);
  }
}
