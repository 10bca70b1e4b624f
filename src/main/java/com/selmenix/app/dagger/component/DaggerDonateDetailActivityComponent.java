/*
 * Wires DonateDetailActivity to its presenter. The Builder takes a DonateDetailActivityModule, and
 * initialize turns it into a presenter provider and then into a members injector for the activity.
 * Each inject() call runs that injector on the given activity, so the module must be set before
 * build() and build() before inject().
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.DonateDetailActivityModule;
import com.selmenix.app.dagger.module.DonateDetailActivityModule_ProvidesArticleDetailPresenterFactory;
import com.selmenix.app.prsenter.DonateDetailActivityPresenter;
import com.selmenix.app.ui.activity.me_center.DonateDetailActivity;
import com.selmenix.app.ui.activity.me_center.DonateDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDonateDetailActivityComponent implements DonateDetailActivityComponent {
  /**
   * Holds the presenter provider made from the module, and is reused by every inject call on this
   * component.
   */
  private Provider<DonateDetailActivityPresenter> providesArticleDetailPresenterProvider;

  private MembersInjector<DonateDetailActivity> donateDetailActivityMembersInjector;

  private DaggerDonateDetailActivityComponent(Builder builder) {
    // Effective only when assertions are enabled; the private constructor is reached only through
    // build(), which passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesArticleDetailPresenterProvider = DonateDetailActivityModule_ProvidesArticleDetailPresenterFactory.create(builder.donateDetailActivityModule);

    // Created with the provider from the previous line, so the order of these two assignments
    // matters.
    this.donateDetailActivityMembersInjector = DonateDetailActivity_MembersInjector.create(providesArticleDetailPresenterProvider);
  }

  @Override
  public void inject(DonateDetailActivity donateDetailActivity) {
    donateDetailActivityMembersInjector.injectMembers(donateDetailActivity);
  }

  public static final class Builder {
    private DonateDetailActivityModule donateDetailActivityModule;

    private Builder() {}

    public DonateDetailActivityComponent build() {
      // Without a module, build() throws IllegalStateException naming the missing module class.
      if (donateDetailActivityModule == null) {
        throw new IllegalStateException(DonateDetailActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDonateDetailActivityComponent(this);
    }

    public Builder donateDetailActivityModule(DonateDetailActivityModule donateDetailActivityModule) {
      // Fails immediately on null, so a bad module shows up at this call rather than later.
      this.donateDetailActivityModule = Preconditions.checkNotNull(donateDetailActivityModule);
      return this;
    }
  }
}
