/*
 * Supplies a ChooseSeatsActivity with its ChooseSeatsActivityPresenter. builder() returns a
 * Builder, which must receive a ChooseSeatsActivityModule before build() is called. The private
 * constructor then creates the presenter Provider from that module and a MembersInjector from the
 * Provider. inject() passes the activity to that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ChooseSeatsActivityModule;
import com.selmenix.app.dagger.module.ChooseSeatsActivityModule_ProvidesChooseSeatsPresenterFactory;
import com.selmenix.app.prsenter.ChooseSeatsActivityPresenter;
import com.selmenix.app.ui.activity.ChooseSeatsActivity;
import com.selmenix.app.ui.activity.ChooseSeatsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseSeatsActivityComponent implements ChooseSeatsActivityComponent {
  private MembersInjector<ChooseSeatsActivity> chooseSeatsActivityMembersInjector;

  private Provider<ChooseSeatsActivityPresenter> providesChooseSeatsPresenterProvider;

  private DaggerChooseSeatsActivityComponent(Builder builder) {
    // The assert runs only when assertions are enabled. build() always passes its own builder, so
    // the builder cannot be null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Created first because the injector in the next statement takes this Provider; reversing the
    // two statements would hand it null.
    this.providesChooseSeatsPresenterProvider =
        ChooseSeatsActivityModule_ProvidesChooseSeatsPresenterFactory.create(
            builder.chooseSeatsActivityModule);

    this.chooseSeatsActivityMembersInjector =
        ChooseSeatsActivity_MembersInjector.create(providesChooseSeatsPresenterProvider);
  }

  @Override
  public void inject(ChooseSeatsActivity activity) {
    chooseSeatsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChooseSeatsActivityModule chooseSeatsActivityModule;

    private Builder() {}

    public ChooseSeatsActivityComponent build() {
      // An unset module is reported as "com.selmenix.app.dagger.module.ChooseSeatsActivityModule
      // must be set".
      if (chooseSeatsActivityModule == null) {
        throw new IllegalStateException(
            ChooseSeatsActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseSeatsActivityComponent(this);
    }

    public Builder chooseSeatsActivityModule(ChooseSeatsActivityModule chooseSeatsActivityModule) {
      this.chooseSeatsActivityModule = Preconditions.checkNotNull(chooseSeatsActivityModule);
      return this;
    }
  }
}
