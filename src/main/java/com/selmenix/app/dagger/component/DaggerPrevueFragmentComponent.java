/*
 * Feeds a PrevueFragmentPresenter from a PrevuePresenterMoudle into PrevueFragment. The Builder
 * holds the single required module. The private constructor calls initialize, which makes the
 * provider first and then the members injector that captures it. inject passes each fragment to
 * that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PrevuePresenterMoudle;
import com.selmenix.app.dagger.module.PrevuePresenterMoudle_MPrevueFragmentPresenterFactory;
import com.selmenix.app.prsenter.PrevueFragmentPresenter;
import com.selmenix.app.ui.fragment.livepackge.PrevueFragment;
import com.selmenix.app.ui.fragment.livepackge.PrevueFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPrevueFragmentComponent implements PrevueFragmentComponent {
  private Provider<PrevueFragmentPresenter> mPrevueFragmentPresenterProvider;

  private MembersInjector<PrevueFragment> prevueFragmentMembersInjector;

  private DaggerPrevueFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Ordering matters: the members injector below is created with this provider's current value.
    this.mPrevueFragmentPresenterProvider =
        PrevuePresenterMoudle_MPrevueFragmentPresenterFactory.create(
            builder.prevuePresenterMoudle);

    this.prevueFragmentMembersInjector =
        PrevueFragment_MembersInjector.create(mPrevueFragmentPresenterProvider);
  }

  @Override
  public void inject(PrevueFragment prevueFragment) {
    // Each call reuses the one injector; the component holds no per-fragment state.
    prevueFragmentMembersInjector.injectMembers(prevueFragment);
  }

  public static final class Builder {
    private PrevuePresenterMoudle prevuePresenterMoudle;

    private Builder() {}

    public PrevueFragmentComponent build() {
      // build() throws IllegalStateException, naming PrevuePresenterMoudle, if the setter was not
      // called.
      if (prevuePresenterMoudle == null) {
        throw new IllegalStateException(
            PrevuePresenterMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerPrevueFragmentComponent(this);
    }

    public Builder prevuePresenterMoudle(
        PrevuePresenterMoudle prevuePresenterMoudle) {
      // Rejects null with NullPointerException; repeated calls keep the last module.
      this.prevuePresenterMoudle = Preconditions.checkNotNull(prevuePresenterMoudle);
      return this;
    }
  }
}
