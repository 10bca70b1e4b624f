/*
 * Wires a LivePlayerActivityPresenter into LivePlayerActivity. The Builder must be given a
 * LivePlayerActivityPresenterMoudle, and build() checks for it before creating the component.
 * Initialization derives a presenter provider from the module and builds the activity's members
 * injector on top of it. inject() fills a passed activity through that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.LivePlayerActivityPresenterMoudle;
import com.selmenix.app.dagger.module.LivePlayerActivityPresenterMoudle_ProvideLivePlayerActivityPresenterFactory;
import com.selmenix.app.prsenter.LivePlayerActivityPresenter;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLivePlayerActivityComponent implements LivePlayerActivityComponent {
  private Provider<LivePlayerActivityPresenter> provideLivePlayerActivityPresenterProvider;

  private MembersInjector<LivePlayerActivity> livePlayerActivityMembersInjector;

  /**
   * Private so that construction goes through build(), which guarantees the module is present
   * before initialize reads it.
   */
  private DaggerLivePlayerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The provider must exist before the injector is created, since the injector is given the
   * provider reference itself.
   */
  private void initialize(final Builder builder) {

    this.provideLivePlayerActivityPresenterProvider =
        LivePlayerActivityPresenterMoudle_ProvideLivePlayerActivityPresenterFactory.create(
            builder.livePlayerActivityPresenterMoudle);

    this.livePlayerActivityMembersInjector =
        LivePlayerActivity_MembersInjector.create(provideLivePlayerActivityPresenterProvider);
  }

  @Override
  public void inject(LivePlayerActivity livePlayerActivity) {
    livePlayerActivityMembersInjector.injectMembers(livePlayerActivity);
  }

  public static final class Builder {
    private LivePlayerActivityPresenterMoudle livePlayerActivityPresenterMoudle;

    private Builder() {}

    /**
     * Without a prior livePlayerActivityPresenterMoudle() call the field is still null, and this
     * throws an IllegalStateException before any factory sees it.
     */
    public LivePlayerActivityComponent build() {
      if (livePlayerActivityPresenterMoudle == null) {
        throw new IllegalStateException(
            LivePlayerActivityPresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerLivePlayerActivityComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException. The method returns the same Builder so
     * that calls can be chained into build().
     */
    public Builder livePlayerActivityPresenterMoudle(
        LivePlayerActivityPresenterMoudle livePlayerActivityPresenterMoudle) {
      this.livePlayerActivityPresenterMoudle = Preconditions.checkNotNull(livePlayerActivityPresenterMoudle);
      return this;
    }
  }
}
