/*
 * Injects VideoPlayerActivity with a VRActivityPresenter supplied by VRActivityModule. Usage
 * follows builder(), vRActivityModule(module), build(), then inject(activity). initialize links
 * the module's presenter factory to the activity's members injector, through which inject delivers
 * the presenter.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.VRActivityModule;
import com.selmenix.app.dagger.module.VRActivityModule_ProvidesLiveDetailActivityPresenterFactory;
import com.selmenix.app.prsenter.activity.VRActivityPresenter;
import com.selmenix.app.vr_ijk_player.VideoPlayerActivity;
import com.selmenix.app.vr_ijk_player.VideoPlayerActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVRActivityComponent implements VRActivityComponent {
  private MembersInjector<VideoPlayerActivity> videoPlayerActivityMembersInjector;

  /**
   * Holds the factory for VRActivityPresenter; only initialize reads it, when creating the members
   * injector.
   */
  private Provider<VRActivityPresenter> ProvidesLiveDetailActivityPresenterProvider;

  private DaggerVRActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.ProvidesLiveDetailActivityPresenterProvider =
        VRActivityModule_ProvidesLiveDetailActivityPresenterFactory.create(builder.vRActivityModule);

    this.videoPlayerActivityMembersInjector =
        VideoPlayerActivity_MembersInjector.create(ProvidesLiveDetailActivityPresenterProvider);
  }

  @Override
  public void inject(VideoPlayerActivity videoPlayerActivity) {
    videoPlayerActivityMembersInjector.injectMembers(videoPlayerActivity);
  }

  public static final class Builder {
    private VRActivityModule vRActivityModule;

    private Builder() {}

    /**
     * Returns the interface type, so callers of the built component see only inject.
     */
    public VRActivityComponent build() {
      if (vRActivityModule == null) {
        throw new IllegalStateException(
            VRActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVRActivityComponent(this);
    }

    /**
     * checkNotNull throws on a null module, so a null never reaches the check in build().
     */
    public Builder vRActivityModule(VRActivityModule vRActivityModule) {
      this.vRActivityModule = Preconditions.checkNotNull(vRActivityModule);
      return this;
    }
  }
}
