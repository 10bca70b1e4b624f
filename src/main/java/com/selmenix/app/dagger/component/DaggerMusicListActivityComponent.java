/*
 * Wires a MusicListActivityPresenter into MusicListActivity. A MusicListActivityModule must be set
 * on the Builder before build() will construct the component. Construction turns the module into a
 * presenter provider and that provider into a members injector. inject() fills a given activity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MusicListActivityModule;
import com.selmenix.app.dagger.module.MusicListActivityModule_ProvidesMusicListPresenterFactory;
import com.selmenix.app.prsenter.MusicListActivityPresenter;
import com.selmenix.app.ui.activity.MusicListActivity;
import com.selmenix.app.ui.activity.MusicListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMusicListActivityComponent implements MusicListActivityComponent {
  /**
   * Supplier of the activity's presenter, stored as the factory returns it without a caching
   * wrapper.
   */
  private Provider<MusicListActivityPresenter> providesMusicListPresenterProvider;

  private MembersInjector<MusicListActivity> musicListActivityMembersInjector;

  private DaggerMusicListActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the injector is created from the provider field, which must already be
   * assigned.
   */
  private void initialize(final Builder builder) {

    this.providesMusicListPresenterProvider =
        MusicListActivityModule_ProvidesMusicListPresenterFactory.create(
            builder.musicListActivityModule);

    this.musicListActivityMembersInjector =
        MusicListActivity_MembersInjector.create(providesMusicListPresenterProvider);
  }

  /**
   * Delegates to the injector, which takes the presenter from the module-backed provider.
   */
  @Override
  public void inject(MusicListActivity musicListActivity) {
    musicListActivityMembersInjector.injectMembers(musicListActivity);
  }

  public static final class Builder {
    private MusicListActivityModule musicListActivityModule;

    private Builder() {}

    /**
     * Throws an IllegalStateException naming the module class when the setter was skipped. Calling
     * build() again creates another component over the same module.
     */
    public MusicListActivityComponent build() {
      if (musicListActivityModule == null) {
        throw new IllegalStateException(
            MusicListActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMusicListActivityComponent(this);
    }

    public Builder musicListActivityModule(
        MusicListActivityModule musicListActivityModule) {
      this.musicListActivityModule = Preconditions.checkNotNull(musicListActivityModule);
      return this;
    }
  }
}
