/*
 * Fills a FreeListenListMoreActivity with a FreeListenListMoreActivityPresenter coming from a
 * FreeListenListMoreActivityModule. The expected sequence is builder(),
 * freeListenListMoreActivityModule(...), build(), then inject(activity). The private constructor
 * receives the Builder, uses its module to build a provider, and builds a members injector on top
 * of that provider. inject then forwards each activity to the injector, so every activity it fills
 * draws its presenter through the same provider and module instance.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.FreeListenListMoreActivityModule;
import com.selmenix.app.dagger.module.listen.FreeListenListMoreActivityModule_ProvidesFreeListenMorePresenterFactory;
import com.selmenix.app.prsenter.activity.listen.FreeListenListMoreActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.FreeListenListMoreActivity;
import com.selmenix.app.ui.activity.listen_area.FreeListenListMoreActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFreeListenListMoreActivityComponent implements FreeListenListMoreActivityComponent {
  /**
   * The single route to the presenter in this component, built from the stored module's factory.
   */
  private Provider<FreeListenListMoreActivityPresenter> providesFreeListenMorePresenterProvider;

  private MembersInjector<FreeListenListMoreActivity> freeListenListMoreActivityMembersInjector;

  private DaggerFreeListenListMoreActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order is required: the members injector takes the provider as its argument, so the
   * provider must be set before it.
   */
  private void initialize(final Builder builder) {  
    
      this.providesFreeListenMorePresenterProvider = FreeListenListMoreActivityModule_ProvidesFreeListenMorePresenterFactory.create(builder.freeListenListMoreActivityModule);
    
    this.freeListenListMoreActivityMembersInjector = FreeListenListMoreActivity_MembersInjector.create(providesFreeListenMorePresenterProvider);
  
  }

  @Override
  public void inject(FreeListenListMoreActivity activity) {
    freeListenListMoreActivityMembersInjector.injectMembers(activity);
  }

     public static final class Builder {
      private FreeListenListMoreActivityModule freeListenListMoreActivityModule;
    
    private Builder() {
      
    }

    public FreeListenListMoreActivityComponent build() {
      // A missing module is reported by its canonical class name, so the message names exactly
      // which module was left out.
      if (freeListenListMoreActivityModule == null) {
        throw new IllegalStateException(FreeListenListMoreActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFreeListenListMoreActivityComponent(this);
    }
  
     public Builder freeListenListMoreActivityModule(FreeListenListMoreActivityModule freeListenListMoreActivityModule) {
      // Null is rejected with NullPointerException; setting the module twice keeps only the last
      // value.
      this.freeListenListMoreActivityModule = Preconditions.checkNotNull(freeListenListMoreActivityModule);
      return this;
    }
    
  }

}
