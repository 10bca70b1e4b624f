/*
 * Injects a PutQuesDialogFragment with a PutQuesFragmentPresenter taken from PutQuesDialogModule.
 * Usage is builder().putQuesDialogModule(module).build().inject(dialog). initialize wraps the
 * module in PutQuesDialogModule_ProvidesPutQuesPresenterFactory, whose get() calls the module each
 * time. It then gives that provider to the dialog's members injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PutQuesDialogModule;
import com.selmenix.app.dagger.module.PutQuesDialogModule_ProvidesPutQuesPresenterFactory;
import com.selmenix.app.prsenter.PutQuesFragmentPresenter;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPutQuesDialogComponent implements PutQuesDialogComponent {
  private Provider<PutQuesFragmentPresenter> providesPutQuesPresenterProvider;

  private MembersInjector<PutQuesDialogFragment> putQuesDialogFragmentMembersInjector;

  private DaggerPutQuesDialogComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // No caching wrapper is added here, so each get() on this provider calls
    // providesPutQuesPresenter() again.
    this.providesPutQuesPresenterProvider =
        PutQuesDialogModule_ProvidesPutQuesPresenterFactory.create(
            builder.putQuesDialogModule);

    // Created after the provider because it captures that provider.
    this.putQuesDialogFragmentMembersInjector =
        PutQuesDialogFragment_MembersInjector.create(providesPutQuesPresenterProvider);
  }

  @Override
  public void inject(PutQuesDialogFragment putQuesDialogFragment) {
    // Simply delegates to the injector.
    putQuesDialogFragmentMembersInjector.injectMembers(putQuesDialogFragment);
  }

  public static final class Builder {
    private PutQuesDialogModule putQuesDialogModule;

    private Builder() {}

    public PutQuesDialogComponent build() {
      // build() fails with IllegalStateException when no module was set.
      if (putQuesDialogModule == null) {
        throw new IllegalStateException(
            PutQuesDialogModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPutQuesDialogComponent(this);
    }

    public Builder putQuesDialogModule(
        PutQuesDialogModule putQuesDialogModule) {
      // A null module throws NullPointerException; the last value set is used.
      this.putQuesDialogModule = Preconditions.checkNotNull(putQuesDialogModule);
      return this;
    }
  }
}
