/*
 * Wires a MeAskLearnFragmentPresenter into LearnAskFragment. A MeLearnAskFragmentModule must be
 * set on the Builder before build() will create the component. Initialization builds a presenter
 * provider from the module and a members injector from that provider. inject() hands a fragment to
 * that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MeLearnAskFragmentModule;
import com.selmenix.app.dagger.module.MeLearnAskFragmentModule_ProvidesLiveFragmentPresenterFactory;
import com.selmenix.app.prsenter.MeAskLearnFragmentPresenter;
import com.selmenix.app.ui.fragment.home.LearnAskFragment;
import com.selmenix.app.ui.fragment.home.LearnAskFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeLearnAskFragmentComponent implements MeLearnAskFragmentComponent {
  /**
   * Despite its name, this field supplies MeAskLearnFragmentPresenter from the
   * MeLearnAskFragmentModule factory.
   */
  private Provider<MeAskLearnFragmentPresenter> providesLiveFragmentPresenterProvider;

  private MembersInjector<LearnAskFragment> learnAskFragmentMembersInjector;

  private DaggerMeLearnAskFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned before the injector below, which is constructed with this provider. In the reverse
    // order the injector would get null.
    this.providesLiveFragmentPresenterProvider =
        MeLearnAskFragmentModule_ProvidesLiveFragmentPresenterFactory.create(
            builder.meLearnAskFragmentModule);

    this.learnAskFragmentMembersInjector =
        LearnAskFragment_MembersInjector.create(providesLiveFragmentPresenterProvider);
  }

  /**
   * Populates the given LearnAskFragment's injected field through the injector prepared in
   * initialize.
   */
  @Override
  public void inject(LearnAskFragment learnAskFragment) {
    learnAskFragmentMembersInjector.injectMembers(learnAskFragment);
  }

  public static final class Builder {
    private MeLearnAskFragmentModule meLearnAskFragmentModule;

    private Builder() {}

    /**
     * Throws an IllegalStateException naming the module class if meLearnAskFragmentModule() was
     * never called.
     */
    public MeLearnAskFragmentComponent build() {
      if (meLearnAskFragmentModule == null) {
        throw new IllegalStateException(
            MeLearnAskFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMeLearnAskFragmentComponent(this);
    }

    public Builder meLearnAskFragmentModule(
        MeLearnAskFragmentModule meLearnAskFragmentModule) {
      this.meLearnAskFragmentModule = Preconditions.checkNotNull(meLearnAskFragmentModule);
      return this;
    }
  }
}
