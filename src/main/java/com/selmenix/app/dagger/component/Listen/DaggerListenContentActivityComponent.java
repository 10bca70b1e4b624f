/*
 * Fills a ListenContentActivity with a ListenContentActivityPresenter from a
 * ListenContentActivityMoudle. Use runs builder(), listenContentActivityMoudle(...), build(), then
 * inject(activity). On construction the Builder's module is wrapped in a provider, and a members
 * injector is created with that provider. Each inject call passes the activity to that injector,
 * which assigns its presenter from the provider.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.ListenContentActivityMoudle;
import com.selmenix.app.dagger.module.listen.ListenContentActivityMoudle_ProvidesresenterFactory;
import com.selmenix.app.prsenter.activity.listen.ListenContentActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.ListenContentActivity;
import com.selmenix.app.ui.activity.listen_area.ListenContentActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerListenContentActivityComponent implements ListenContentActivityComponent {
  /**
   * Set once from the module's factory in initialize and shared by every inject call on this
   * component.
   */
  private Provider<ListenContentActivityPresenter> providesresenterProvider;

  private MembersInjector<ListenContentActivity> listenContentActivityMembersInjector;

  private DaggerListenContentActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The provider is assigned first because the injector below is constructed from it; the reverse
   * order would wire in null.
   */
  private void initialize(final Builder builder) {  
    
      this.providesresenterProvider = ListenContentActivityMoudle_ProvidesresenterFactory.create(builder.listenContentActivityMoudle);
    
    this.listenContentActivityMembersInjector = ListenContentActivity_MembersInjector.create(providesresenterProvider);
  
  }

  @Override
  public void inject(ListenContentActivity activity) {
    listenContentActivityMembersInjector.injectMembers(activity);
  }

     public static final class Builder {
      private ListenContentActivityMoudle listenContentActivityMoudle;
    
    private Builder() {
      
    }

    public ListenContentActivityComponent build() {
      // Guarantees the module exists before the constructor runs initialize, which reads it
      // straight from the Builder.
      if (listenContentActivityMoudle == null) {
        throw new IllegalStateException(ListenContentActivityMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerListenContentActivityComponent(this);
    }
  
     public Builder listenContentActivityMoudle(ListenContentActivityMoudle listenContentActivityMoudle) {
      // checkNotNull rejects null with NullPointerException, so a built component always holds a
      // non-null module.
      this.listenContentActivityMoudle = Preconditions.checkNotNull(listenContentActivityMoudle);
      return this;
    }
    
  }

}
