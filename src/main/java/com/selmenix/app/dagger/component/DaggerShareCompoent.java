/*
 * Injects a SharePresenter into ShowShareDialog. Builder needs a ShareModule, checked in build.
 * initialize turns the module's factory into a provider and the provider into a members injector
 * for the dialog. inject passes each dialog to that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ShareModule;
import com.selmenix.app.dagger.module.ShareModule_ProvidesSharePresenterFactory;
import com.selmenix.app.prsenter.SharePresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.share.ShowShareDialog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShareCompoent implements ShareCompoent {
  /**
   * Backed by the ShareModule factory and handed to the dialog's injector.
   */
  private Provider<SharePresenter> providesSharePresenterProvider;

  private MembersInjector<ShowShareDialog> showShareDialogMembersInjector;

  private DaggerShareCompoent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesSharePresenterProvider =
        ShareModule_ProvidesSharePresenterFactory.create(builder.shareModule);

    // Follows the provider assignment deliberately; reversed, the injector would receive null.
    this.showShareDialogMembersInjector =
        ShowShareDialog_MembersInjector.create(providesSharePresenterProvider);
  }

  @Override
  public void inject(ShowShareDialog showShareDialog) {
    showShareDialogMembersInjector.injectMembers(showShareDialog);
  }

  public static final class Builder {
    private ShareModule shareModule;

    private Builder() {
    }

    public ShareCompoent build() {
      // Building without shareModule being set throws IllegalStateException instead of producing a
      // component with no presenter source.
      if (shareModule == null) {
        throw new IllegalStateException(ShareModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerShareCompoent(this);
    }

    public Builder shareModule(ShareModule shareModule) {
      // Stores the module after rejecting null and returns the Builder.
      this.shareModule = Preconditions.checkNotNull(shareModule);
      return this;
    }
  }
}
