/*
 * Supplies OnlineFragment with an OnLineFragmentPresenter taken from an OnLinePersenterModule.
 * build() refuses to run without the module. The constructor's initialize call creates the
 * provider and then the members injector that reads from it. inject then delegates each fragment
 * to the injector, which assigns the presenter through the provider.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.OnLinePersenterModule;
import com.selmenix.app.dagger.module.OnLinePersenterModule_ProvidesOnLineFragmentPresenterFactory;
import com.selmenix.app.prsenter.OnLineFragmentPresenter;
import com.selmenix.app.ui.fragment.livepackge.OnlineFragment;
import com.selmenix.app.ui.fragment.livepackge.OnlineFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOnLineFragmentComponent implements OnLineFragmentComponent {
  private Provider<OnLineFragmentPresenter> providesOnLineFragmentPresenterProvider;

  private MembersInjector<OnlineFragment> onlineFragmentMembersInjector;

  private DaggerOnLineFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The factory keeps a reference to the builder's module; later changes to the Builder do not
    // affect this component after build().
    this.providesOnLineFragmentPresenterProvider =
        OnLinePersenterModule_ProvidesOnLineFragmentPresenterFactory.create(
            builder.onLinePersenterModule);

    // Depends on the provider above already being assigned; reordering would pass null.
    this.onlineFragmentMembersInjector =
        OnlineFragment_MembersInjector.create(providesOnLineFragmentPresenterProvider);
  }

  @Override
  public void inject(OnlineFragment onlineFragment) {
    // One component can inject any number of OnlineFragment instances through the same injector.
    onlineFragmentMembersInjector.injectMembers(onlineFragment);
  }

  public static final class Builder {
    private OnLinePersenterModule onLinePersenterModule;

    private Builder() {}

    public OnLineFragmentComponent build() {
      // Missing module is reported here with IllegalStateException.
      if (onLinePersenterModule == null) {
        throw new IllegalStateException(
            OnLinePersenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerOnLineFragmentComponent(this);
    }

    public Builder onLinePersenterModule(
        OnLinePersenterModule onLinePersenterModule) {
      // Preconditions.checkNotNull throws on null, so a null module is never stored.
      this.onLinePersenterModule = Preconditions.checkNotNull(onLinePersenterModule);
      return this;
    }
  }
}
