/*
 * Wires a LiveFragmentPresenter into LiveFragment. A Builder must receive a LiveFragmentModule
 * before build() will construct the component. Construction derives a presenter provider from that
 * module and passes it to a members injector, and inject() then uses that injector to populate a
 * fragment.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.LiveFragmentModule;
import com.selmenix.app.dagger.module.LiveFragmentModule_ProvidesLiveFragmentPresenterFactory;
import com.selmenix.app.prsenter.LiveFragmentPresenter;
import com.selmenix.app.ui.fragment.LiveFragment;
import com.selmenix.app.ui.fragment.LiveFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLiveFragmentComponent implements LiveFragmentComponent {
  private Provider<LiveFragmentPresenter> providesLiveFragmentPresenterProvider;

  private MembersInjector<LiveFragment> liveFragmentMembersInjector;

  private DaggerLiveFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesLiveFragmentPresenterProvider =
        LiveFragmentModule_ProvidesLiveFragmentPresenterFactory.create(
            builder.liveFragmentModule);

    this.liveFragmentMembersInjector =
        LiveFragment_MembersInjector.create(providesLiveFragmentPresenterProvider);
  }

  @Override
  public void inject(LiveFragment fragment) {
    liveFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LiveFragmentModule liveFragmentModule;

    private Builder() {}

    public LiveFragmentComponent build() {
      if (liveFragmentModule == null) {
        throw new IllegalStateException(
            LiveFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiveFragmentComponent(this);
    }

    public Builder liveFragmentModule(
        LiveFragmentModule liveFragmentModule) {
      // Preconditions.checkNotNull throws a NullPointerException on a null argument here. Because
      // of that, build()'s null check fires only when this setter was never called. A second call
      // replaces the earlier module.
      this.liveFragmentModule = Preconditions.checkNotNull(liveFragmentModule);
      return this;
    }
  }
}
