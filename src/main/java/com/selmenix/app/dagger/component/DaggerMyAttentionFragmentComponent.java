/*
 * Wires a MyAttentionFragmentPresenter into MyAttentionFragment. The Builder requires a
 * MyAttentionFragmentModule, and build() checks for it before creating the component.
 * Initialization derives a presenter provider from the module and a members injector from that
 * provider. inject() fills the fragment it is given.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MyAttentionFragmentModule;
import com.selmenix.app.dagger.module.MyAttentionFragmentModule_ProvidesCourseContentPresenterFactory;
import com.selmenix.app.prsenter.MyAttentionFragmentPresenter;
import com.selmenix.app.ui.fragment.me_center.MyAttentionFragment;
import com.selmenix.app.ui.fragment.me_center.MyAttentionFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyAttentionFragmentComponent implements MyAttentionFragmentComponent {
  /**
   * Despite its name, this field supplies MyAttentionFragmentPresenter for MyAttentionFragment.
   */
  private Provider<MyAttentionFragmentPresenter> providesCourseContentPresenterProvider;

  private MembersInjector<MyAttentionFragment> myAttentionFragmentMembersInjector;

  private DaggerMyAttentionFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assigned before the injector, which is built with this provider. Swapping the steps would
    // hand the injector null.
    this.providesCourseContentPresenterProvider =
        MyAttentionFragmentModule_ProvidesCourseContentPresenterFactory.create(
            builder.myAttentionFragmentModule);

    this.myAttentionFragmentMembersInjector =
        MyAttentionFragment_MembersInjector.create(providesCourseContentPresenterProvider);
  }

  @Override
  public void inject(MyAttentionFragment myAttentionFragment) {
    myAttentionFragmentMembersInjector.injectMembers(myAttentionFragment);
  }

  public static final class Builder {
    private MyAttentionFragmentModule myAttentionFragmentModule;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming MyAttentionFragmentModule if
     * myAttentionFragmentModule() was never called, so the factory never receives a null module.
     */
    public MyAttentionFragmentComponent build() {
      if (myAttentionFragmentModule == null) {
        throw new IllegalStateException(
            MyAttentionFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAttentionFragmentComponent(this);
    }

    /**
     * A null module throws a NullPointerException here. A repeated call overwrites the earlier
     * module, and the method returns the Builder for chaining.
     */
    public Builder myAttentionFragmentModule(
        MyAttentionFragmentModule myAttentionFragmentModule) {
      this.myAttentionFragmentModule = Preconditions.checkNotNull(myAttentionFragmentModule);
      return this;
    }
  }
}
