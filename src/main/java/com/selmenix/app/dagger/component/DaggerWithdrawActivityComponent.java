/*
 * Wires WithdrawActivity to a WithdrawActivityPresenter from WithdrawActivityPresenterModule.
 * Callers call builder(), set the module, call build(), then pass each activity to inject.
 * initialize sets the component's two pieces of state once: a provider built from the module's
 * factory, and a members injector built from that provider. inject only delegates to the injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.WithdrawActivityPresenterModule;
import com.selmenix.app.dagger.module.WithdrawActivityPresenterModule_ProvideLoginActivityPresenterFactory;
import com.selmenix.app.prsenter.activity.WithdrawActivityPresenter;
import com.selmenix.app.ui.activity.WithdrawActivity;
import com.selmenix.app.ui.activity.WithdrawActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawActivityComponent implements WithdrawActivityComponent {
  private MembersInjector<WithdrawActivity> withdrawActivityMembersInjector;

  /**
   * Holds the WithdrawActivityPresenter source that the members injector draws from.
   */
  private Provider<WithdrawActivityPresenter> provideLoginActivityPresenterProvider;

  private DaggerWithdrawActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideLoginActivityPresenterProvider =
        WithdrawActivityPresenterModule_ProvideLoginActivityPresenterFactory.create(
            builder.withdrawActivityPresenterModule);

    this.withdrawActivityMembersInjector =
        WithdrawActivity_MembersInjector.create(provideLoginActivityPresenterProvider);
  }

  @Override
  public void inject(WithdrawActivity withdrawActivity) {
    withdrawActivityMembersInjector.injectMembers(withdrawActivity);
  }

  public static final class Builder {
    private WithdrawActivityPresenterModule withdrawActivityPresenterModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when withdrawActivityPresenterModule(...) was never called, so
     * no component is built without its module.
     */
    public WithdrawActivityComponent build() {
      if (withdrawActivityPresenterModule == null) {
        throw new IllegalStateException(
            WithdrawActivityPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawActivityComponent(this);
    }

    /**
     * Rejects null through checkNotNull and returns the same Builder so the call can chain into
     * build().
     */
    public Builder withdrawActivityPresenterModule(
        WithdrawActivityPresenterModule withdrawActivityPresenterModule) {
      this.withdrawActivityPresenterModule =
          Preconditions.checkNotNull(withdrawActivityPresenterModule);
      return this;
    }
  }
}
