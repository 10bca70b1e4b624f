/*
 * Wires a MeAskQuesFragmentPresenter into MeAskQuesFragment. The Builder requires a
 * MeAskQuesFragmentModule, and build() refuses to construct the component without it. Construction
 * turns the module into a presenter provider and that provider into a members injector. inject()
 * then fills a given fragment from it.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MeAskQuesFragmentModule;
import com.selmenix.app.dagger.module.MeAskQuesFragmentModule_ProvidesLiveFragmentPresenterFactory;
import com.selmenix.app.prsenter.MeAskQuesFragmentPresenter;
import com.selmenix.app.ui.fragment.me_center.MeAskQuesFragment;
import com.selmenix.app.ui.fragment.me_center.MeAskQuesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeAskQuesFragmentComponent implements MeAskQuesFragmentComponent {
  /**
   * Despite its name, this field supplies MeAskQuesFragmentPresenter, and it is read by the
   * members injector created right after it.
   */
  private Provider<MeAskQuesFragmentPresenter> providesLiveFragmentPresenterProvider;

  private MembersInjector<MeAskQuesFragment> meAskQuesFragmentMembersInjector;

  private DaggerMeAskQuesFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The steps are ordered because the injector is created from the provider field. Reversing them
   * would pass null into the injector.
   */
  private void initialize(final Builder builder) {

    this.providesLiveFragmentPresenterProvider =
        MeAskQuesFragmentModule_ProvidesLiveFragmentPresenterFactory.create(
            builder.meAskQuesFragmentModule);

    this.meAskQuesFragmentMembersInjector =
        MeAskQuesFragment_MembersInjector.create(providesLiveFragmentPresenterProvider);
  }

  @Override
  public void inject(MeAskQuesFragment meAskQuesFragment) {
    meAskQuesFragmentMembersInjector.injectMembers(meAskQuesFragment);
  }

  public static final class Builder {
    private MeAskQuesFragmentModule meAskQuesFragmentModule;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming MeAskQuesFragmentModule when the setter was
     * skipped. Otherwise it returns a fresh component each time it is called.
     */
    public MeAskQuesFragmentComponent build() {
      if (meAskQuesFragmentModule == null) {
        throw new IllegalStateException(
            MeAskQuesFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMeAskQuesFragmentComponent(this);
    }

    public Builder meAskQuesFragmentModule(
        MeAskQuesFragmentModule meAskQuesFragmentModule) {
      this.meAskQuesFragmentModule = Preconditions.checkNotNull(meAskQuesFragmentModule);
      return this;
    }
  }
}
