/*
 * Connects UserFragment to a UserFragmentPresenter produced by UserFragmentPresenterMoudle. A
 * Builder collects the module, and build() checks it and constructs the component. initialize
 * creates the presenter provider from the module and a members injector around it, and inject
 * forwards each fragment to that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.UserFragmentPresenterMoudle;
import com.selmenix.app.dagger.module.UserFragmentPresenterMoudle_ProvideUserFragmentPresenterFactory;
import com.selmenix.app.prsenter.UserFragmentPresenter;
import com.selmenix.app.ui.fragment.UserFragment;
import com.selmenix.app.ui.fragment.UserFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserFragmentComponent implements UserFragmentComponent {
  private MembersInjector<UserFragment> userFragmentMembersInjector;

  /**
   * Created once per component in initialize and shared by the injector across every inject call.
   */
  private Provider<UserFragmentPresenter> provideUserFragmentPresenterProvider;

  private DaggerUserFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideUserFragmentPresenterProvider =
        UserFragmentPresenterMoudle_ProvideUserFragmentPresenterFactory.create(
            builder.userFragmentPresenterMoudle);

    this.userFragmentMembersInjector =
        UserFragment_MembersInjector.create(provideUserFragmentPresenterProvider);
  }

  @Override
  public void inject(UserFragment userFragment) {
    userFragmentMembersInjector.injectMembers(userFragment);
  }

  public static final class Builder {
    private UserFragmentPresenterMoudle userFragmentPresenterMoudle;

    private Builder() {}

    /**
     * Example: builder().userFragmentPresenterMoudle(m).build() yields a working component, while
     * builder().build() throws IllegalStateException because the module field is still null.
     */
    public UserFragmentComponent build() {
      if (userFragmentPresenterMoudle == null) {
        throw new IllegalStateException(
            UserFragmentPresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserFragmentComponent(this);
    }

    /**
     * Setting the module again replaces the earlier one; only the last value reaches build().
     */
    public Builder userFragmentPresenterMoudle(
        UserFragmentPresenterMoudle userFragmentPresenterMoudle) {
      this.userFragmentPresenterMoudle = Preconditions.checkNotNull(userFragmentPresenterMoudle);
      return this;
    }
  }
}
