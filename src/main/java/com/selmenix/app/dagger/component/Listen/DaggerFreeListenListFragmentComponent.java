/*
 * Fills a FreeListenListFragment with a FreeListenListFragmentPresenter provided by a
 * FreeListenListFragmentMoudle. A caller goes builder(), freeListenListFragmentMoudle(...),
 * build(), and then inject(fragment) for each fragment. At construction the module is turned into
 * a provider, and a members injector is built around it. inject does no work of its own beyond
 * passing the fragment to that injector, which sets the fragment's presenter from the provider.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.FreeListenListFragmentMoudle;
import com.selmenix.app.dagger.module.listen.FreeListenListFragmentMoudle_ProvideFreelistFragmentPrsenterFactory;
import com.selmenix.app.prsenter.activity.listen.FreeListenListFragmentPresenter;
import com.selmenix.app.ui.activity.listen_area.FreeListenListFragment;
import com.selmenix.app.ui.activity.listen_area.FreeListenListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFreeListenListFragmentComponent implements FreeListenListFragmentComponent {
  /**
   * Created from the module in initialize; no caching wrapper is applied, so it stays a plain
   * factory-backed provider.
   */
  private Provider<FreeListenListFragmentPresenter> provideFreelistFragmentPrsenterProvider;

  private MembersInjector<FreeListenListFragment> freeListenListFragmentMembersInjector;

  private DaggerFreeListenListFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The provider line must run first, since the members injector is built with it and would
   * otherwise capture null.
   */
  private void initialize(final Builder builder) {  
    
      this.provideFreelistFragmentPrsenterProvider = FreeListenListFragmentMoudle_ProvideFreelistFragmentPrsenterFactory.create(builder.freeListenListFragmentMoudle);
    
    this.freeListenListFragmentMembersInjector = FreeListenListFragment_MembersInjector.create(provideFreelistFragmentPrsenterProvider);
  
  }

  @Override
  public void inject(FreeListenListFragment fragment) {
    freeListenListFragmentMembersInjector.injectMembers(fragment);
  }

     public static final class Builder {
      private FreeListenListFragmentMoudle freeListenListFragmentMoudle;
    
    private Builder() {
      
    }

    public FreeListenListFragmentComponent build() {
      // Without this check the component could be built with no module, leaving the presenter
      // factory with nothing to call.
      if (freeListenListFragmentMoudle == null) {
        throw new IllegalStateException(FreeListenListFragmentMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerFreeListenListFragmentComponent(this);
    }
  
     public Builder freeListenListFragmentMoudle(FreeListenListFragmentMoudle freeListenListFragmentMoudle) {
      // Dagger's checkNotNull throws NullPointerException on null; the method returns this so
      // calls can be chained into build().
      this.freeListenListFragmentMoudle = Preconditions.checkNotNull(freeListenListFragmentMoudle);
      return this;
    }
    
  }

}
