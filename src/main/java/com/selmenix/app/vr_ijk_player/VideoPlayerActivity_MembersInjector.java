/*
 * Dagger members injector for VideoPlayerActivity: each injectMembers call takes a
 * VRActivityPresenter from the provider and assigns it to the activity's presenter field.
 */
package com.selmenix.app.vr_ijk_player;

import com.selmenix.app.prsenter.activity.VRActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
  private final Provider<VRActivityPresenter> presenterProvider;

  public VideoPlayerActivity_MembersInjector(
      Provider<VRActivityPresenter> presenterProvider) {
    // Only checked when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoPlayerActivity> create(
      Provider<VRActivityPresenter> presenterProvider) {
    return new VideoPlayerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    // A null target gets an explicit NullPointerException with a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection; whether the presenter is new or shared depends on the
    // provider's binding.
    instance.presenter = presenterProvider.get();
  }
}
