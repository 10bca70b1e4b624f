/*
 * Connects a ChangePasswordActivity to its ChangePasswordActivityPresenter. A caller gets a
 * Builder from builder(), sets the module and calls build(). Construction turns the module into a
 * presenter Provider and wraps that Provider in a MembersInjector, which inject() later uses on
 * the activity. The component keeps only these two objects, not the builder.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ChangePasswordActivityModule;
import com.selmenix.app.dagger.module.ChangePasswordActivityModule_ProvidesChangePasswordActivityPresenterFactory;
import com.selmenix.app.prsenter.activity.ChangePasswordActivityPresenter;
import com.selmenix.app.ui.activity.me_center.ChangePasswordActivity;
import com.selmenix.app.ui.activity.me_center.ChangePasswordActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangePasswordActivityComponent implements ChangePasswordActivityComponent {
  private Provider<ChangePasswordActivityPresenter>
      ProvidesChangePasswordActivityPresenterProvider;

  private MembersInjector<ChangePasswordActivity> changePasswordActivityMembersInjector;

  private DaggerChangePasswordActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must run before the injector is created, because the injector is built from this field and
    // would otherwise receive null.
    this.ProvidesChangePasswordActivityPresenterProvider =
        ChangePasswordActivityModule_ProvidesChangePasswordActivityPresenterFactory.create(
            builder.changePasswordActivityModule);

    this.changePasswordActivityMembersInjector =
        ChangePasswordActivity_MembersInjector.create(
            ProvidesChangePasswordActivityPresenterProvider);
  }

  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    changePasswordActivityMembersInjector.injectMembers(changePasswordActivity);
  }

  public static final class Builder {
    private ChangePasswordActivityModule changePasswordActivityModule;

    private Builder() {}

    /**
     * Without a module this throws, for example with
     * "com.selmenix.app.dagger.module.ChangePasswordActivityModule must be set". Each successful
     * call returns a new component that shares the same module instance.
     */
    public ChangePasswordActivityComponent build() {
      if (changePasswordActivityModule == null) {
        throw new IllegalStateException(
            ChangePasswordActivityModule.class.getCanonicalName()
                + " must be set");
      }
      return new DaggerChangePasswordActivityComponent(this);
    }

    public Builder changePasswordActivityModule(ChangePasswordActivityModule changePasswordActivityModule) {
      // Null is rejected here with a NullPointerException, and calling the setter again replaces
      // the earlier module.
      this.changePasswordActivityModule = Preconditions.checkNotNull(changePasswordActivityModule);
      return this;
    }
  }
}
