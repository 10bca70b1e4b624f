/*
 * Wires an Mp3ActivityPresenter into MusicMp3Activity. The Builder collects the required
 * Mp3ActivityPresenterModule, and build() checks that it was set. The constructor derives a
 * presenter provider from the module and builds the activity's members injector on that provider.
 * inject() fills a passed activity through the injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.Mp3ActivityPresenterModule;
import com.selmenix.app.dagger.module.Mp3ActivityPresenterModule_ProvideMp3ActivityPresenterFactory;
import com.selmenix.app.prsenter.activity.Mp3ActivityPresenter;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.activity.MusicMp3Activity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMp3ActivityComponent implements Mp3ActivityComponent {
  private Provider<Mp3ActivityPresenter> provideMp3ActivityPresenterProvider;

  private MembersInjector<MusicMp3Activity> musicMp3ActivityMembersInjector;

  private DaggerMp3ActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * This is the only way to get a Builder, since its constructor is private. A fresh Builder holds
   * no module, so build() alone would throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must come first, because the injector on the next statement is created from this provider.
    this.provideMp3ActivityPresenterProvider =
        Mp3ActivityPresenterModule_ProvideMp3ActivityPresenterFactory.create(
            builder.mp3ActivityPresenterModule);

    this.musicMp3ActivityMembersInjector =
        MusicMp3Activity_MembersInjector.create(provideMp3ActivityPresenterProvider);
  }

  @Override
  public void inject(MusicMp3Activity musicMp3Activity) {
    musicMp3ActivityMembersInjector.injectMembers(musicMp3Activity);
  }

  public static final class Builder {
    private Mp3ActivityPresenterModule mp3ActivityPresenterModule;

    private Builder() {}

    /**
     * Throws an IllegalStateException naming Mp3ActivityPresenterModule when
     * mp3ActivityPresenterModule() was never called.
     */
    public Mp3ActivityComponent build() {
      if (mp3ActivityPresenterModule == null) {
        throw new IllegalStateException(
            Mp3ActivityPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMp3ActivityComponent(this);
    }

    /**
     * Rejects null with a NullPointerException. The last module given before build() is the one
     * used.
     */
    public Builder mp3ActivityPresenterModule(
        Mp3ActivityPresenterModule mp3ActivityPresenterModule) {
      this.mp3ActivityPresenterModule = Preconditions.checkNotNull(mp3ActivityPresenterModule);
      return this;
    }
  }
}
