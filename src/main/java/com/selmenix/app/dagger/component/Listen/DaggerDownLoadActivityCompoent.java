/*
 * Fills a BatchDownLoadActivity with a DownLoadActivityPresenter taken from a
 * DownLoadActivityModule. Callers chain builder(), downLoadActivityModule(...), build() and then
 * inject(activity). The Builder passes its module to the private constructor, which builds a
 * provider from the module and then a members injector around that provider. inject only hands off
 * to that injector, so one component can fill any number of activities.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.DownLoadActivityModule;
import com.selmenix.app.dagger.module.listen.DownLoadActivityModule_ProvidesFreeListenMorePresenterFactory;
import com.selmenix.app.prsenter.activity.listen.DownLoadActivityPresenter;
import com.selmenix.app.ui.activity.BatchDownLoadActivity;
import com.selmenix.app.ui.activity.BatchDownLoadActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownLoadActivityCompoent implements DownLoadActivityCompoent {
  /**
   * Backed by the module's presenter factory and created once per component; no caching wrapper is
   * added here.
   */
  private Provider<DownLoadActivityPresenter> providesFreeListenMorePresenterProvider;

  private MembersInjector<BatchDownLoadActivity> batchDownLoadActivityMembersInjector;

  private DaggerDownLoadActivityCompoent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The provider has to exist before the injector, because the injector is created around it;
   * reversing these two steps would hand the injector a null provider.
   */
  private void initialize(final Builder builder) {  
    
      this.providesFreeListenMorePresenterProvider = DownLoadActivityModule_ProvidesFreeListenMorePresenterFactory.create(builder.downLoadActivityModule);
    
    this.batchDownLoadActivityMembersInjector = BatchDownLoadActivity_MembersInjector.create(providesFreeListenMorePresenterProvider);
  
  }

  @Override
  public void inject(BatchDownLoadActivity activity) {
    batchDownLoadActivityMembersInjector.injectMembers(activity);
  }

     public static final class Builder {
      private DownLoadActivityModule downLoadActivityModule;
    
    private Builder() {
      
    }

    public DownLoadActivityCompoent build() {
      // Checking here means a component is never built without its module, so the factory created
      // in initialize always has one.
      if (downLoadActivityModule == null) {
        throw new IllegalStateException(DownLoadActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDownLoadActivityCompoent(this);
    }
  
     public Builder downLoadActivityModule(DownLoadActivityModule downLoadActivityModule) {
      // checkNotNull throws NullPointerException on null, so only a real module can be stored;
      // calling this again replaces the earlier module.
      this.downLoadActivityModule = Preconditions.checkNotNull(downLoadActivityModule);
      return this;
    }
    
  }

}
