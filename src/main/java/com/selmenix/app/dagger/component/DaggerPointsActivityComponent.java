/*
 * Provides PointsActivity with a CoinExchangePresenter obtained through PointsActivityMoudle's
 * provideStoreFragmentPrsenter method. build() demands the module. initialize wraps it in a
 * factory-backed provider and passes that provider to PointsActivity_MembersInjector. After that,
 * inject just forwards each activity to the injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PointsActivityMoudle;
import com.selmenix.app.dagger.module.PointsActivityMoudle_ProvideStoreFragmentPrsenterFactory;
import com.selmenix.app.prsenter.CoinExchangePresenter;
import com.selmenix.app.ui.activity.me_center.PointsActivity;
import com.selmenix.app.ui.activity.me_center.PointsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPointsActivityComponent implements PointsActivityComponent {
  private Provider<CoinExchangePresenter> provideStoreFragmentPrsenterProvider;

  private MembersInjector<PointsActivity> pointsActivityMembersInjector;

  private DaggerPointsActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned before the injector because PointsActivity_MembersInjector.create stores whatever
    // provider it is given.
    this.provideStoreFragmentPrsenterProvider =
        PointsActivityMoudle_ProvideStoreFragmentPrsenterFactory.create(
            builder.pointsActivityMoudle);

    this.pointsActivityMembersInjector =
        PointsActivity_MembersInjector.create(provideStoreFragmentPrsenterProvider);
  }

  @Override
  public void inject(PointsActivity pointsActivity) {
    // Same injector for every call; the activity passed must be non-null.
    pointsActivityMembersInjector.injectMembers(pointsActivity);
  }

  public static final class Builder {
    private PointsActivityMoudle pointsActivityMoudle;

    private Builder() {}

    public PointsActivityComponent build() {
      // Fails fast with IllegalStateException when the module was never supplied.
      if (pointsActivityMoudle == null) {
        throw new IllegalStateException(
            PointsActivityMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerPointsActivityComponent(this);
    }

    public Builder pointsActivityMoudle(
        PointsActivityMoudle pointsActivityMoudle) {
      // A null module is refused by Preconditions; calling again replaces the stored module.
      this.pointsActivityMoudle = Preconditions.checkNotNull(pointsActivityMoudle);
      return this;
    }
  }
}
