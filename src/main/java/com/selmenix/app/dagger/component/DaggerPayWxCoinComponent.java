/*
 * Lets a PayWxDialogFragment receive a PayWxCoinFragmentPresenter built from a
 * PayWxCoinFragmentModule. The flow runs from the Builder to the constructor to initialize, and
 * then to the inject calls. initialize wraps the module in the providesArticleTagsPresenter
 * factory and hands that provider to the dialog's members injector. inject only forwards to this
 * injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PayWxCoinFragmentModule;
import com.selmenix.app.dagger.module.PayWxCoinFragmentModule_ProvidesArticleTagsPresenterFactory;
import com.selmenix.app.prsenter.PayWxCoinFragmentPresenter;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;
import com.selmenix.app.widget.dialog.PayWxDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPayWxCoinComponent implements PayWxCoinComponent {
  private Provider<PayWxCoinFragmentPresenter> providesArticleTagsPresenterProvider;

  private MembersInjector<PayWxDialogFragment> payWxDialogFragmentMembersInjector;

  private DaggerPayWxCoinComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Despite its name, this provider yields PayWxCoinFragmentPresenter. It must exist before the
    // injector is created below.
    this.providesArticleTagsPresenterProvider =
        PayWxCoinFragmentModule_ProvidesArticleTagsPresenterFactory.create(
            builder.payWxCoinFragmentModule);

    // The injector holds the provider just assigned and uses it whenever inject runs.
    this.payWxDialogFragmentMembersInjector =
        PayWxDialogFragment_MembersInjector.create(providesArticleTagsPresenterProvider);
  }

  @Override
  public void inject(PayWxDialogFragment payWxDialogFragment) {
    // Forwards the dialog; the component adds nothing of its own.
    payWxDialogFragmentMembersInjector.injectMembers(payWxDialogFragment);
  }

  public static final class Builder {
    private PayWxCoinFragmentModule payWxCoinFragmentModule;

    private Builder() {}

    public PayWxCoinComponent build() {
      // Stops build() with IllegalStateException if payWxCoinFragmentModule(...) was skipped.
      if (payWxCoinFragmentModule == null) {
        throw new IllegalStateException(
            PayWxCoinFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayWxCoinComponent(this);
    }

    public Builder payWxCoinFragmentModule(
        PayWxCoinFragmentModule payWxCoinFragmentModule) {
      // Null is rejected with NullPointerException; the last non-null module set is the one used.
      this.payWxCoinFragmentModule = Preconditions.checkNotNull(payWxCoinFragmentModule);
      return this;
    }
  }
}
