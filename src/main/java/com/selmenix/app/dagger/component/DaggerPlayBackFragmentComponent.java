/*
 * Builds the path from a PlayBackPersenterModule to the presenter of a PlayBackFragment. The
 * Builder must be given the module before build(). initialize creates a presenter provider from it
 * and then a members injector around that provider. Every inject call passes the fragment to the
 * same injector, which fills its injected members.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PlayBackPersenterModule;
import com.selmenix.app.dagger.module.PlayBackPersenterModule_ProvidePlayBackFragmentPresenterFactory;
import com.selmenix.app.prsenter.PlayBackFragmentPresenter;
import com.selmenix.app.ui.fragment.livepackge.PlayBackFragment;
import com.selmenix.app.ui.fragment.livepackge.PlayBackFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPlayBackFragmentComponent implements PlayBackFragmentComponent {
  private Provider<PlayBackFragmentPresenter> ProvidePlayBackFragmentPresenterProvider;

  private MembersInjector<PlayBackFragment> playBackFragmentMembersInjector;

  private DaggerPlayBackFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The field name starts with a capital letter but is an ordinary instance field. It is
    // assigned first because the next statement reads it.
    this.ProvidePlayBackFragmentPresenterProvider =
        PlayBackPersenterModule_ProvidePlayBackFragmentPresenterFactory.create(
            builder.playBackPersenterModule);

    // If this ran before the provider assignment, the injector would hold null and fail on the
    // first inject.
    this.playBackFragmentMembersInjector =
        PlayBackFragment_MembersInjector.create(ProvidePlayBackFragmentPresenterProvider);
  }

  @Override
  public void inject(PlayBackFragment playBackFragment) {
    // Delegates to the injector; calling it repeatedly reuses the same provider.
    playBackFragmentMembersInjector.injectMembers(playBackFragment);
  }

  public static final class Builder {
    private PlayBackPersenterModule playBackPersenterModule;

    private Builder() {}

    public PlayBackFragmentComponent build() {
      // A build() without a module ends here with IllegalStateException.
      if (playBackPersenterModule == null) {
        throw new IllegalStateException(
            PlayBackPersenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlayBackFragmentComponent(this);
    }

    public Builder playBackPersenterModule(
        PlayBackPersenterModule playBackPersenterModule) {
      // Throws on null and otherwise keeps only the most recent module.
      this.playBackPersenterModule = Preconditions.checkNotNull(playBackPersenterModule);
      return this;
    }
  }
}
