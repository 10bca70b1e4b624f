/*
 * Supplies VerifyCodeActivity with a VerifyCodeActivityPresenter obtained from
 * VerifyCodeActivityModule. The Builder must receive the module before build(). Construction then
 * calls initialize, which first makes the presenter provider from the module and then a members
 * injector over that provider. Each inject call forwards the activity to this injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.VerifyCodeActivityModule;
import com.selmenix.app.dagger.module.VerifyCodeActivityModule_ProvidesVerifyCodeActivityPresenterFactory;
import com.selmenix.app.prsenter.VerifyCodeActivityPresenter;
import com.selmenix.app.ui.activity.VerifyCodeActivity;
import com.selmenix.app.ui.activity.VerifyCodeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVeriftCodeActivityComponent implements VeriftCodeActivityComponent {
  private MembersInjector<VerifyCodeActivity> verifyCodeActivityMembersInjector;

  private Provider<VerifyCodeActivityPresenter> providesVerifyCodeActivityPresenterProvider;

  /**
   * Private, so the only way in is Builder.build, which ensures the module is set before
   * initialize passes it to the factory.
   */
  private DaggerVeriftCodeActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesVerifyCodeActivityPresenterProvider =
        VerifyCodeActivityModule_ProvidesVerifyCodeActivityPresenterFactory.create(
            builder.verifyCodeActivityModule);

    // Receives the provider assigned just above as its argument, so the order of the two
    // assignments matters.
    this.verifyCodeActivityMembersInjector =
        VerifyCodeActivity_MembersInjector.create(providesVerifyCodeActivityPresenterProvider);
  }

  @Override
  public void inject(VerifyCodeActivity verifyCodeActivity) {
    verifyCodeActivityMembersInjector.injectMembers(verifyCodeActivity);
  }

  public static final class Builder {
    private VerifyCodeActivityModule verifyCodeActivityModule;

    private Builder() {}

    /**
     * A missing module makes this throw IllegalStateException naming VerifyCodeActivityModule
     * instead of constructing a component.
     */
    public VeriftCodeActivityComponent build() {
      if (verifyCodeActivityModule == null) {
        throw new IllegalStateException(
            VerifyCodeActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVeriftCodeActivityComponent(this);
    }

    public Builder verifyCodeActivityModule(VerifyCodeActivityModule verifyCodeActivityModule) {
      this.verifyCodeActivityModule = Preconditions.checkNotNull(verifyCodeActivityModule);
      return this;
    }
  }
}
