/*
 * Fills a FreeListenListActivity with a FreeListenListActivityPresenter supplied by a
 * FreeListenListActivityModule. The order of use is builder(), freeListenListActivityModule(...),
 * build(), then inject(activity). The module held by the Builder becomes the source of a provider,
 * and that provider is wrapped in a members injector when the component is built. Every later
 * inject call reuses that one injector, so the module is consulted through the same provider for
 * each activity filled.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.FreeListenListActivityModule;
import com.selmenix.app.dagger.module.listen.FreeListenListActivityModule_ProvidesFreeListenListPresenterFactory;
import com.selmenix.app.prsenter.activity.listen.FreeListenListActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.FreeListenListActivity;
import com.selmenix.app.ui.activity.listen_area.FreeListenListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFreeListenListActivityComponent implements FreeListenListActivityComponent {
  /**
   * Wraps the module's presenter factory; it is set once in initialize and never reassigned.
   */
  private Provider<FreeListenListActivityPresenter> providesFreeListenListPresenterProvider;

  private MembersInjector<FreeListenListActivity> freeListenListActivityMembersInjector;

  private DaggerFreeListenListActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: the injector is created from the provider, so the provider must be assigned
   * first or the injector would receive null.
   */
  private void initialize(final Builder builder) {  
    
      this.providesFreeListenListPresenterProvider = FreeListenListActivityModule_ProvidesFreeListenListPresenterFactory.create(builder.freeListenListActivityModule);
    
    this.freeListenListActivityMembersInjector = FreeListenListActivity_MembersInjector.create(providesFreeListenListPresenterProvider);
  
  }

  @Override
  public void inject(FreeListenListActivity activity) {
    freeListenListActivityMembersInjector.injectMembers(activity);
  }

     public static final class Builder {
      private FreeListenListActivityModule freeListenListActivityModule;
    
    private Builder() {
      
    }

    public FreeListenListActivityComponent build() {
      // build refuses to proceed until the module is set, which keeps the factory in initialize
      // from being given a null module.
      if (freeListenListActivityModule == null) {
        throw new IllegalStateException(FreeListenListActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFreeListenListActivityComponent(this);
    }
  
     public Builder freeListenListActivityModule(FreeListenListActivityModule freeListenListActivityModule) {
      // A null argument throws NullPointerException immediately instead of being stored; repeated
      // calls simply overwrite the field.
      this.freeListenListActivityModule = Preconditions.checkNotNull(freeListenListActivityModule);
      return this;
    }
    
  }

}
