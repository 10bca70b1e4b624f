/*
 * Fills a SpecialOrderMoreActivity with a SpeOrderMoreActivityPresenter from a
 * SpeOrderMoreActivityModule. Callers go builder(), speOrderMoreActivityModule(...), build(), then
 * inject(activity). Building the component turns the module into a provider and then wraps that
 * provider in a members injector. Each inject call sends the activity to the injector, which
 * assigns its presenter from that provider.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.SpeOrderMoreActivityModule;
import com.selmenix.app.dagger.module.listen.SpeOrderMoreActivityModule_ProvidesFreeListenMorePresenterFactory;
import com.selmenix.app.prsenter.activity.listen.SpeOrderMoreActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.SpecialOrderMoreActivity;
import com.selmenix.app.ui.activity.listen_area.SpecialOrderMoreActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSpeOrderMoreActivityComponent implements SpeOrderMoreActivityComponent {
  /**
   * Comes from the module's factory and is held unchanged for the life of the component.
   */
  private Provider<SpeOrderMoreActivityPresenter> providesFreeListenMorePresenterProvider;

  private MembersInjector<SpecialOrderMoreActivity> specialOrderMoreActivityMembersInjector;

  private DaggerSpeOrderMoreActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The injector is created from the provider, so the provider line must come first or the
   * injector would capture null.
   */
  private void initialize(final Builder builder) {  
    
      this.providesFreeListenMorePresenterProvider = SpeOrderMoreActivityModule_ProvidesFreeListenMorePresenterFactory.create(builder.speOrderMoreActivityModule);
    
    this.specialOrderMoreActivityMembersInjector = SpecialOrderMoreActivity_MembersInjector.create(providesFreeListenMorePresenterProvider);
  
  }

  @Override
  public void inject(SpecialOrderMoreActivity activity) {
    specialOrderMoreActivityMembersInjector.injectMembers(activity);
  }

     public static final class Builder {
      private SpeOrderMoreActivityModule speOrderMoreActivityModule;
    
    private Builder() {
      
    }

    public SpeOrderMoreActivityComponent build() {
      // Ensures the module exists before the constructor reads it, so a half-configured component
      // cannot be built.
      if (speOrderMoreActivityModule == null) {
        throw new IllegalStateException(SpeOrderMoreActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSpeOrderMoreActivityComponent(this);
    }
  
     public Builder speOrderMoreActivityModule(SpeOrderMoreActivityModule speOrderMoreActivityModule) {
      // Null throws NullPointerException rather than being stored; calling again replaces the
      // earlier module.
      this.speOrderMoreActivityModule = Preconditions.checkNotNull(speOrderMoreActivityModule);
      return this;
    }
    
  }

}
