/*
 * Fills a ListenDetailFragment with a ListenDetailFragmentPresenter from a
 * ListenDetailFragmentModule. Use follows builder(), listenDetailFragmentModule(...), build(),
 * then inject(fragment). The constructor takes the Builder's module, wraps it in a provider and
 * wraps that provider in a members injector. inject simply forwards the fragment to the injector,
 * so repeated calls all share the same provider and module.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.ListenDetailFragmentModule;
import com.selmenix.app.dagger.module.ListenDetailFragmentModule_ProvidesListenDetailsFragmentPresenterFactory;
import com.selmenix.app.prsenter.ListenDetailFragmentPresenter;
import com.selmenix.app.ui.fragment.coursedetail.ListenDetailFragment;
import com.selmenix.app.ui.fragment.coursedetail.ListenDetailFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerListenDetailsFragmentCompoent implements ListenDetailsFragmentCompoent {
  /**
   * Assigned once in initialize from the module's presenter factory and never reassigned
   * afterwards.
   */
  private Provider<ListenDetailFragmentPresenter> providesListenDetailsFragmentPresenterProvider;

  private MembersInjector<ListenDetailFragment> listenDetailFragmentMembersInjector;

  private DaggerListenDetailsFragmentCompoent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The provider must be assigned before the injector because the injector is built around it;
   * swapping them would pass null.
   */
  private void initialize(final Builder builder) {  
    
      this.providesListenDetailsFragmentPresenterProvider = ListenDetailFragmentModule_ProvidesListenDetailsFragmentPresenterFactory.create(builder.listenDetailFragmentModule);
    
    this.listenDetailFragmentMembersInjector = ListenDetailFragment_MembersInjector.create(providesListenDetailsFragmentPresenterProvider);
  
  }

  @Override
  public void inject(ListenDetailFragment listenDetailFragment) {
    listenDetailFragmentMembersInjector.injectMembers(listenDetailFragment);
  }

     public static final class Builder {
      private ListenDetailFragmentModule listenDetailFragmentModule;
    
    private Builder() {
      
    }

    public ListenDetailsFragmentCompoent build() {
      // Refuses to build without the module, so initialize never hands the factory a missing
      // module.
      if (listenDetailFragmentModule == null) {
        throw new IllegalStateException(ListenDetailFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerListenDetailsFragmentCompoent(this);
    }
  
     public Builder listenDetailFragmentModule(ListenDetailFragmentModule listenDetailFragmentModule) {
      // checkNotNull throws NullPointerException on null; the Builder is returned so the call can
      // be chained into build().
      this.listenDetailFragmentModule = Preconditions.checkNotNull(listenDetailFragmentModule);
      return this;
    }
    
  }

}
