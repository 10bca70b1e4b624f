/*
 * Wires an InvisiteCardPresenter into InvisitCardActivity. The Builder collects the required
 * InvisitCardActivityModule, and build() checks that it was set before constructing the component.
 * The constructor then turns the module into a presenter provider and wraps that provider in a
 * members injector. Callers hand an activity to inject(), which fills the activity's injected
 * presenter field from that provider.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.InvisitCardActivityModule;
import com.selmenix.app.dagger.module.InvisitCardActivityModule_ProvidesInvisitCardActivityPresenterFactory;
import com.selmenix.app.prsenter.activity.InvisiteCardPresenter;
import com.selmenix.app.ui.activity.InvisitCardActivity;
import com.selmenix.app.ui.activity.InvisitCardActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInvisitCardActivityComponent implements InvisitCardActivityComponent {
  private Provider<InvisiteCardPresenter> ProvidesInvisitCardActivityPresenterProvider;

  private MembersInjector<InvisitCardActivity> invisitCardActivityMembersInjector;

  /**
   * Reached only through Builder.build(), which has already rejected a missing module. The assert
   * runs only when the JVM has assertions enabled.
   */
  private DaggerInvisitCardActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This must run before the injector is created, because the injector receives this provider
    // reference. In the reverse order it would be handed null.
    this.ProvidesInvisitCardActivityPresenterProvider =
        InvisitCardActivityModule_ProvidesInvisitCardActivityPresenterFactory.create(
            builder.invisitCardActivityModule);

    this.invisitCardActivityMembersInjector =
        InvisitCardActivity_MembersInjector.create(ProvidesInvisitCardActivityPresenterProvider);
  }

  @Override
  public void inject(InvisitCardActivity invisitCardActivity) {
    invisitCardActivityMembersInjector.injectMembers(invisitCardActivity);
  }

  public static final class Builder {
    private InvisitCardActivityModule invisitCardActivityModule;

    private Builder() {}

    public InvisitCardActivityComponent build() {
      if (invisitCardActivityModule == null) {
        throw new IllegalStateException(
            InvisitCardActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerInvisitCardActivityComponent(this);
    }

    public Builder invisitCardActivityModule(
        InvisitCardActivityModule invisitCardActivityModule) {
      this.invisitCardActivityModule = Preconditions.checkNotNull(invisitCardActivityModule);
      return this;
    }
  }
}
