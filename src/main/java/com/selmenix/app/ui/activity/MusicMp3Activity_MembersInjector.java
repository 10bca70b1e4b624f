/*
 * Dagger members injector that fills MusicMp3Activity's presenter field from a Provider. The
 * constructor, reached directly or through create, stores the provider. injectMembers asks it for
 * a value on every call and writes that value into the activity. injectPresenter performs the same
 * assignment but skips the null check on the instance.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.activity.Mp3ActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicMp3Activity_MembersInjector implements MembersInjector<MusicMp3Activity> {
  private final Provider<Mp3ActivityPresenter> presenterProvider;

  public MusicMp3Activity_MembersInjector(Provider<Mp3ActivityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MusicMp3Activity> create(Provider<Mp3ActivityPresenter> presenterProvider) {
    return new MusicMp3Activity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MusicMp3Activity instance) {
    // A null target is rejected with an explicit NullPointerException before the provider is asked
    // for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MusicMp3Activity instance, Provider<Mp3ActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
