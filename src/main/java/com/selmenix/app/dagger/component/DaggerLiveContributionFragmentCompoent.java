/*
 * Wires a LiveContributionFragmentPresenter into LiveContributionFragment. The caller supplies a
 * LiveContributionFragmentModule through the Builder, and build() refuses to continue without one.
 * On construction, the module is turned into a presenter provider and then into a members
 * injector. Each inject() call fills the given fragment's injected field through that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.LiveContributionFragmentModule;
import com.selmenix.app.dagger.module.LiveContributionFragmentModule_ProvidesLiveContributionFragmentPresenterFactory;
import com.selmenix.app.prsenter.LiveContributionFragmentPresenter;
import com.selmenix.app.ui.fragment.livepackge.LiveContributionFragment;
import com.selmenix.app.ui.fragment.livepackge.LiveContributionFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLiveContributionFragmentCompoent implements LiveContributionFragmentCompoent {
  /**
   * Supplier of the fragment's presenter. It is stored as the factory returns it, with no caching
   * wrapper added, so the component keeps no presenter instance of its own.
   */
  private Provider<LiveContributionFragmentPresenter> providesLiveContributionFragmentPresenterProvider;

  private MembersInjector<LiveContributionFragment> liveContributionFragmentMembersInjector;

  private DaggerLiveContributionFragmentCompoent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The provider is assigned first because the injector created on the next statement captures
    // it. Swapping the two statements would give the injector a null provider.
    this.providesLiveContributionFragmentPresenterProvider =
        LiveContributionFragmentModule_ProvidesLiveContributionFragmentPresenterFactory.create(
            builder.liveContributionFragmentModule);

    this.liveContributionFragmentMembersInjector =
        LiveContributionFragment_MembersInjector.create(providesLiveContributionFragmentPresenterProvider);
  }

  @Override
  public void inject(LiveContributionFragment liveContributionFragment) {
    liveContributionFragmentMembersInjector.injectMembers(liveContributionFragment);
  }

  public static final class Builder {
    private LiveContributionFragmentModule liveContributionFragmentModule;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming the module class when
     * liveContributionFragmentModule() was never called, for example on builder().build(). The
     * Builder is not reset afterwards, so calling build() twice yields two components that share
     * one module instance.
     */
    public LiveContributionFragmentCompoent build() {
      if (liveContributionFragmentModule == null) {
        throw new IllegalStateException(
            LiveContributionFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveContributionFragmentCompoent(this);
    }

    public Builder liveContributionFragmentModule(
        LiveContributionFragmentModule liveContributionFragmentModule) {
      this.liveContributionFragmentModule = Preconditions.checkNotNull(liveContributionFragmentModule);
      return this;
    }
  }
}
