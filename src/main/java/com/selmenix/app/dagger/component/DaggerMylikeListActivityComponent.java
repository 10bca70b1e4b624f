/*
 * Turns a MyLikeListActivityMoudlu into presenters for MyLikeActivity. The Builder collects the
 * required module, and initialize wraps it in the provide-like-presenter factory. That provider is
 * passed to MyLikeActivity_MembersInjector, and inject simply forwards each activity to this
 * injector. Nothing is set up lazily; everything is ready once build() returns.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MyLikeListActivityMoudlu;
import com.selmenix.app.dagger.module.MyLikeListActivityMoudlu_ProvideLikePresenterFactory;
import com.selmenix.app.prsenter.MylikeListActivityPresenter;
import com.selmenix.app.ui.activity.MyLikeActivity;
import com.selmenix.app.ui.activity.MyLikeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMylikeListActivityComponent implements MylikeListActivityComponent {
  private Provider<MylikeListActivityPresenter> provideLikePresenterProvider;

  private MembersInjector<MyLikeActivity> myLikeActivityMembersInjector;

  private DaggerMylikeListActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Has to be assigned before the members injector on the next statement is created, because the
    // injector stores this provider.
    this.provideLikePresenterProvider =
        MyLikeListActivityMoudlu_ProvideLikePresenterFactory.create(
            builder.myLikeListActivityMoudlu);

    this.myLikeActivityMembersInjector =
        MyLikeActivity_MembersInjector.create(provideLikePresenterProvider);
  }

  @Override
  public void inject(MyLikeActivity myLikeActivity) {
    // Repeated calls reuse the same injector and provider.
    myLikeActivityMembersInjector.injectMembers(myLikeActivity);
  }

  public static final class Builder {
    private MyLikeListActivityMoudlu myLikeListActivityMoudlu;

    private Builder() {}

    public MylikeListActivityComponent build() {
      // Throws IllegalStateException naming MyLikeListActivityMoudlu when the setter was never
      // called.
      if (myLikeListActivityMoudlu == null) {
        throw new IllegalStateException(
            MyLikeListActivityMoudlu.class.getCanonicalName() + " must be set");
      }
      return new DaggerMylikeListActivityComponent(this);
    }

    public Builder myLikeListActivityMoudlu(
        MyLikeListActivityMoudlu myLikeListActivityMoudlu) {
      // A null argument throws NullPointerException here; a second call overwrites the first
      // module.
      this.myLikeListActivityMoudlu = Preconditions.checkNotNull(myLikeListActivityMoudlu);
      return this;
    }
  }
}
