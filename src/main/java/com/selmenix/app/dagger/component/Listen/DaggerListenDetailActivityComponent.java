/*
 * Fills a ListenDetailActivity with a ListenDetailsActivityPresenter taken from a
 * ListenDetailActivityMoudle. Callers use builder(), listenDetailActivityMoudle(...), build(), and
 * then inject(activity). The module stored in the Builder feeds a provider, and that provider is
 * handed to a members injector during construction. inject only delegates, so one component can
 * inject many activities through the same provider.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.ListenDetailActivityMoudle;
import com.selmenix.app.dagger.module.listen.ListenDetailActivityMoudle_ProvidesresenterFactory;
import com.selmenix.app.prsenter.activity.listen.ListenDetailsActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerListenDetailActivityComponent implements ListenDetailActivityComponent {
  /**
   * Created from the module's factory and used only as the input to the members injector below.
   */
  private Provider<ListenDetailsActivityPresenter> providesresenterProvider;

  private MembersInjector<ListenDetailActivity> listenDetailActivityMembersInjector;

  private DaggerListenDetailActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Provider first, injector second: the injector is built from the provider field and would
   * capture null if the order were swapped.
   */
  private void initialize(final Builder builder) {  
    
      this.providesresenterProvider = ListenDetailActivityMoudle_ProvidesresenterFactory.create(builder.listenDetailActivityMoudle);
    
    this.listenDetailActivityMembersInjector = ListenDetailActivity_MembersInjector.create(providesresenterProvider);
  
  }

  @Override
  public void inject(ListenDetailActivity activity) {
    listenDetailActivityMembersInjector.injectMembers(activity);
  }

     public static final class Builder {
      private ListenDetailActivityMoudle listenDetailActivityMoudle;
    
    private Builder() {
      
    }

    public ListenDetailActivityComponent build() {
      // Stops build with IllegalStateException when the module was never supplied, before any
      // wiring is attempted.
      if (listenDetailActivityMoudle == null) {
        throw new IllegalStateException(ListenDetailActivityMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerListenDetailActivityComponent(this);
    }
  
     public Builder listenDetailActivityMoudle(ListenDetailActivityMoudle listenDetailActivityMoudle) {
      // Passing null throws NullPointerException here instead of failing later inside the factory.
      this.listenDetailActivityMoudle = Preconditions.checkNotNull(listenDetailActivityMoudle);
      return this;
    }
    
  }

}
