/*
 * Wires HistoryActivity to a HistoryActivityPresenter. The Builder requires a
 * HistoryActivityModule, whose factory becomes the presenter provider that the activity's members
 * injector is built on. inject() fills the activity's fields through that injector once builder(),
 * the module setter and build() have run in that order.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.HistoryActivityModule;
import com.selmenix.app.dagger.module.HistoryActivityModule_ProvidesArticleDetailPresenterFactory;
import com.selmenix.app.prsenter.HistoryActivityPresenter;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;
import com.selmenix.app.ui.activity.play_history.HistoryActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHistoryActivityComponent implements HistoryActivityComponent {
  /**
   * Holds the provider made from the module; every inject call reuses it.
   */
  private Provider<HistoryActivityPresenter> providesArticleDetailPresenterProvider;

  private MembersInjector<HistoryActivity> historyActivityMembersInjector;

  private DaggerHistoryActivityComponent(Builder builder) {
    // Checked only when assertions are enabled; build() is the only path here and passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesArticleDetailPresenterProvider =
        HistoryActivityModule_ProvidesArticleDetailPresenterFactory.create(
            builder.historyActivityModule);

    // Uses the provider from the previous assignment, so this step has to come after it.
    this.historyActivityMembersInjector =
        HistoryActivity_MembersInjector.create(providesArticleDetailPresenterProvider);
  }

  @Override
  public void inject(HistoryActivity historyActivity) {
    historyActivityMembersInjector.injectMembers(historyActivity);
  }

  public static final class Builder {
    private HistoryActivityModule historyActivityModule;

    private Builder() {}

    public HistoryActivityComponent build() {
      // Missing the module makes build() throw IllegalStateException naming that class.
      if (historyActivityModule == null) {
        throw new IllegalStateException(
            HistoryActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHistoryActivityComponent(this);
    }

    public Builder historyActivityModule(
        HistoryActivityModule historyActivityModule) {
      // Refuses null at once; a second call replaces the first module.
      this.historyActivityModule = Preconditions.checkNotNull(historyActivityModule);
      return this;
    }
  }
}
