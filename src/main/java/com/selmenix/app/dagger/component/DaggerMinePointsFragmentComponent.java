/*
 * Wires a MinePointsPresenter into MinePointsFragment. A MinePointsPresenterMoudle must be given
 * to the Builder, and build() checks for it before constructing the component. The constructor
 * turns the module into a presenter provider and passes that provider to a members injector.
 * inject() fills a fragment through that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MinePointsPresenterMoudle;
import com.selmenix.app.dagger.module.MinePointsPresenterMoudle_ProvideSearchAllPresenterFactory;
import com.selmenix.app.prsenter.MinePointsPresenter;
import com.selmenix.app.ui.fragment.me_center.MinePointsFragment;
import com.selmenix.app.ui.fragment.me_center.MinePointsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMinePointsFragmentComponent implements MinePointsFragmentComponent {
  /**
   * Despite its name, this field supplies MinePointsPresenter from the MinePointsPresenterMoudle
   * factory.
   */
  private Provider<MinePointsPresenter> provideSearchAllPresenterProvider;

  private MembersInjector<MinePointsFragment> minePointsFragmentMembersInjector;

  private DaggerMinePointsFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned before the injector below, because the injector is constructed with this provider.
    this.provideSearchAllPresenterProvider =
        MinePointsPresenterMoudle_ProvideSearchAllPresenterFactory.create(
            builder.minePointsPresenterMoudle);

    this.minePointsFragmentMembersInjector =
        MinePointsFragment_MembersInjector.create(provideSearchAllPresenterProvider);
  }

  @Override
  public void inject(MinePointsFragment minePointsFragment) {
    minePointsFragmentMembersInjector.injectMembers(minePointsFragment);
  }

  public static final class Builder {
    private MinePointsPresenterMoudle minePointsPresenterMoudle;

    private Builder() {}

    /**
     * Throws an IllegalStateException with the module's canonical name when the setter was
     * skipped, so the factory is never created without a module.
     */
    public MinePointsFragmentComponent build() {
      if (minePointsPresenterMoudle == null) {
        throw new IllegalStateException(
            MinePointsPresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerMinePointsFragmentComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException rather than later in build().
     */
    public Builder minePointsPresenterMoudle(
        MinePointsPresenterMoudle minePointsPresenterMoudle) {
      this.minePointsPresenterMoudle = Preconditions.checkNotNull(minePointsPresenterMoudle);
      return this;
    }
  }
}
