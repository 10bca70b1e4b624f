/*
 * Fills a ListenDeFragment with a ListenDetailsContentPresenter supplied by a
 * ListenDetailsContentsFragmentModule. The call order is builder(),
 * listenDetailsContentsFragmentModule(...), build(), then inject(fragment). During construction
 * the module is turned into a provider, and a members injector is built from that provider. inject
 * hands each fragment to the injector, which sets its presenter from the provider; the component
 * keeps no other state.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.ListenDetailsContentsFragmentModule;
import com.selmenix.app.dagger.module.listen.ListenDetailsContentsFragmentModule_ProvidesCourseContentPresenterFactory;
import com.selmenix.app.prsenter.ListenDetailsContentPresenter;
import com.selmenix.app.ui.fragment.ListenDeFragment;
import com.selmenix.app.ui.fragment.ListenDeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerListenDetailsContentsFragmentCompoent implements ListenDetailsContentsFragmentCompoent {
  /**
   * Built from the module's factory; it is the only source of the presenter within this component.
   */
  private Provider<ListenDetailsContentPresenter> providesCourseContentPresenterProvider;

  private MembersInjector<ListenDeFragment> listenDeFragmentMembersInjector;

  private DaggerListenDetailsContentsFragmentCompoent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The injector depends on the provider, so the provider must be assigned first or the injector
   * would be created with null.
   */
  private void initialize(final Builder builder) {  
    
      this.providesCourseContentPresenterProvider = ListenDetailsContentsFragmentModule_ProvidesCourseContentPresenterFactory.create(builder.listenDetailsContentsFragmentModule);
    
    this.listenDeFragmentMembersInjector = ListenDeFragment_MembersInjector.create(providesCourseContentPresenterProvider);
  
  }

  @Override
  public void inject(ListenDeFragment fragment) {
    listenDeFragmentMembersInjector.injectMembers(fragment);
  }

     public static final class Builder {
      private ListenDetailsContentsFragmentModule listenDetailsContentsFragmentModule;
    
    private Builder() {
      
    }

    public ListenDetailsContentsFragmentCompoent build() {
      // This check is the one place a missing module is caught; the constructor itself only
      // asserts that the Builder is non-null.
      if (listenDetailsContentsFragmentModule == null) {
        throw new IllegalStateException(ListenDetailsContentsFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerListenDetailsContentsFragmentCompoent(this);
    }
  
     public Builder listenDetailsContentsFragmentModule(ListenDetailsContentsFragmentModule listenDetailsContentsFragmentModule) {
      // A null module is rejected with NullPointerException; a later call overwrites any earlier
      // module.
      this.listenDetailsContentsFragmentModule = Preconditions.checkNotNull(listenDetailsContentsFragmentModule);
      return this;
    }
    
  }

}
