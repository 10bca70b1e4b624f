/*
 * Wires a MyCollectActivityPresenter into MyCollectionActivity. The Builder takes the required
 * MyCollectActivityModule, and build() rejects a missing one. The constructor creates a presenter
 * provider from the module and the activity's members injector from that provider. inject() fills
 * a passed activity through that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MyCollectActivityModule;
import com.selmenix.app.dagger.module.MyCollectActivityModule_ProvidesArticleDetailPresenterFactory;
import com.selmenix.app.prsenter.MyCollectActivityPresenter;
import com.selmenix.app.ui.activity.my_collection.MyCollectionActivity;
import com.selmenix.app.ui.activity.my_collection.MyCollectionActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One component instance can inject any number of MyCollectionActivity objects, all through the
 * same provider and injector.
 */
public final class DaggerMyCollectActivityComponent implements MyCollectActivityComponent {
  private Provider<MyCollectActivityPresenter> providesArticleDetailPresenterProvider;

  private MembersInjector<MyCollectionActivity> myCollectionActivityMembersInjector;

  private DaggerMyCollectActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Despite its name, this provider supplies MyCollectActivityPresenter. It is assigned first
    // because the injector on the next statement is built from it.
    this.providesArticleDetailPresenterProvider = MyCollectActivityModule_ProvidesArticleDetailPresenterFactory.create(builder.myCollectActivityModule);

    this.myCollectionActivityMembersInjector = MyCollectionActivity_MembersInjector.create(providesArticleDetailPresenterProvider);
  }

  @Override
  public void inject(MyCollectionActivity myCollectionActivity) {
    myCollectionActivityMembersInjector.injectMembers(myCollectionActivity);
  }

  public static final class Builder {
    private MyCollectActivityModule myCollectActivityModule;

    private Builder() {}

    /**
     * Throws an IllegalStateException naming MyCollectActivityModule when no module was set on
     * this Builder.
     */
    public MyCollectActivityComponent build() {
      if (myCollectActivityModule == null) {
        throw new IllegalStateException(MyCollectActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCollectActivityComponent(this);
    }

    /**
     * Rejects null with a NullPointerException, so build()'s check catches only a setter that was
     * never called.
     */
    public Builder myCollectActivityModule(MyCollectActivityModule myCollectActivityModule) {
      this.myCollectActivityModule = Preconditions.checkNotNull(myCollectActivityModule);
      return this;
    }
  }
}
