/*
 * Wires FeedbackActivity to a FeedBackActivityPresenter. The Builder takes a FeedBackMoudle, and
 * initialize turns its factory into the presenter provider and then into the activity's members
 * injector. inject() fills the activity through that injector once builder(), feedBackMoudle() and
 * build() have run in that order.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.FeedBackMoudle;
import com.selmenix.app.dagger.module.FeedBackMoudle_ProvideStoreFragmentPrsenterFactory;
import com.selmenix.app.prsenter.FeedBackActivityPresenter;
import com.selmenix.app.ui.activity.me_center.FeedbackActivity;
import com.selmenix.app.ui.activity.me_center.FeedbackActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeekBackComponent implements FeekBackComponent {
  /**
   * Built from the module in initialize and reused on every inject call.
   */
  private Provider<FeedBackActivityPresenter> provideStoreFragmentPrsenterProvider;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private DaggerFeekBackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideStoreFragmentPrsenterProvider = FeedBackMoudle_ProvideStoreFragmentPrsenterFactory.create(builder.feedBackMoudle);

    // Takes the provider from the line above, so the provider must be assigned first.
    this.feedbackActivityMembersInjector = FeedbackActivity_MembersInjector.create(provideStoreFragmentPrsenterProvider);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    feedbackActivityMembersInjector.injectMembers(feedbackActivity);
  }

  public static final class Builder {
    private FeedBackMoudle feedBackMoudle;

    private Builder() {}

    public FeekBackComponent build() {
      // Fails with IllegalStateException when no module was set, before any wiring starts.
      if (feedBackMoudle == null) {
        throw new IllegalStateException(FeedBackMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeekBackComponent(this);
    }

    public Builder feedBackMoudle(FeedBackMoudle feedBackMoudle) {
      // Null is rejected here at once; calling this twice keeps the second module.
      this.feedBackMoudle = Preconditions.checkNotNull(feedBackMoudle);
      return this;
    }
  }
}
