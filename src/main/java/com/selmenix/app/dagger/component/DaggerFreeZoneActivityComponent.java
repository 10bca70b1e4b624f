/*
 * Wires FreeZoneActivity to its presenter. The Builder requires a FreeZonePresenterMoudle, which
 * initialize turns into a presenter provider and then into a members injector for the activity.
 * inject() runs that injector on the given activity, so the steps go builder(), module, build(),
 * then inject(activity).
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.FreeZonePresenterMoudle;
import com.selmenix.app.dagger.module.FreeZonePresenterMoudle_ProvideFreeZoneActivityPresenterFactory;
import com.selmenix.app.prsenter.FreeZoneActivityPresenter;
import com.selmenix.app.ui.activity.FreeZoneActivity;
import com.selmenix.app.ui.activity.FreeZoneActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFreeZoneActivityComponent implements FreeZoneActivityComponent {
  /**
   * Created once from the module in initialize and reused by every inject call on this component.
   */
  private Provider<FreeZoneActivityPresenter> provideFreeZoneActivityPresenterProvider;

  private MembersInjector<FreeZoneActivity> freeZoneActivityMembersInjector;

  private DaggerFreeZoneActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideFreeZoneActivityPresenterProvider =
        FreeZonePresenterMoudle_ProvideFreeZoneActivityPresenterFactory.create(
            builder.freeZonePresenterMoudle);

    // Built from the provider assigned above, so the provider must exist before this line runs.
    this.freeZoneActivityMembersInjector =
        FreeZoneActivity_MembersInjector.create(provideFreeZoneActivityPresenterProvider);
  }

  @Override
  public void inject(FreeZoneActivity freeZoneActivity) {
    freeZoneActivityMembersInjector.injectMembers(freeZoneActivity);
  }

  public static final class Builder {
    private FreeZonePresenterMoudle freeZonePresenterMoudle;

    private Builder() {}

    public FreeZoneActivityComponent build() {
      // Calling build() without a module throws IllegalStateException, before any provider is
      // made.
      if (freeZonePresenterMoudle == null) {
        throw new IllegalStateException(
            FreeZonePresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerFreeZoneActivityComponent(this);
    }

    public Builder freeZonePresenterMoudle(FreeZonePresenterMoudle freeZonePresenterMoudle) {
      // Null fails here immediately, and setting the module again overwrites the earlier one.
      this.freeZonePresenterMoudle = Preconditions.checkNotNull(freeZonePresenterMoudle);
      return this;
    }
  }
}
