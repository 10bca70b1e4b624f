/*
 * Wires a LiveListDetailActivityPresenter into VedioCourseDeActivity, not into an activity named
 * after the component. The Builder takes the required LiveListDetailActivityModule, and build()
 * rejects a missing one. The constructor creates the presenter provider from the module and the
 * activity's members injector from that provider. inject() applies the injector to a given
 * VedioCourseDeActivity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.LiveListDetailActivityModule;
import com.selmenix.app.dagger.module.LiveListDetailActivityModule_ProvidesLiveListDetailActivityPresenterFactory;
import com.selmenix.app.prsenter.activity.LiveListDetailActivityPresenter;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;
import com.selmenix.app.ui.activity.VedioCourseDeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance serves every activity passed to inject(). Each activity goes through the same
 * injector and provider.
 */
public final class DaggerLiveListDetailActivityComponent implements LiveListDetailActivityComponent {
  private Provider<LiveListDetailActivityPresenter> providesLiveListDetailActivityPresenterProvider;

  /**
   * Built over the presenter provider, so it depends on that field having been assigned first in
   * initialize.
   */
  private MembersInjector<VedioCourseDeActivity> vedioCourseDeActivityMembersInjector;

  private DaggerLiveListDetailActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesLiveListDetailActivityPresenterProvider =
        LiveListDetailActivityModule_ProvidesLiveListDetailActivityPresenterFactory.create(
            builder.liveListDetailActivityModule);

    // Runs second on purpose: the injector captures the provider field's current value, which
    // would still be null if this came first.
    this.vedioCourseDeActivityMembersInjector =
        VedioCourseDeActivity_MembersInjector.create(providesLiveListDetailActivityPresenterProvider);
  }

  @Override
  public void inject(VedioCourseDeActivity vedioCourseDeActivity) {
    vedioCourseDeActivityMembersInjector.injectMembers(vedioCourseDeActivity);
  }

  public static final class Builder {
    private LiveListDetailActivityModule liveListDetailActivityModule;

    private Builder() {}

    /**
     * Throws an IllegalStateException whose message is the module's canonical name followed by "
     * must be set" when no module was given.
     */
    public LiveListDetailActivityComponent build() {
      if (liveListDetailActivityModule == null) {
        throw new IllegalStateException(
            LiveListDetailActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveListDetailActivityComponent(this);
    }

    public Builder liveListDetailActivityModule(
        LiveListDetailActivityModule liveListDetailActivityModule) {
      this.liveListDetailActivityModule = Preconditions.checkNotNull(liveListDetailActivityModule);
      return this;
    }
  }
}
