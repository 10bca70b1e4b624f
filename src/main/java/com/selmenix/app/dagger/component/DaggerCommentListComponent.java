/*
 * Gives a CommentListActivity its CommentListPresenter. The caller chains builder(),
 * commentListActivityModule() and build(). The component then asks the module factory for a
 * presenter Provider and builds a MembersInjector over it. inject() applies that injector to the
 * activity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CommentListActivityModule;
import com.selmenix.app.dagger.module.CommentListActivityModule_ProvidesArticleDetailPresenterFactory;
import com.selmenix.app.prsenter.CommentListPresenter;
import com.selmenix.app.ui.activity.CommentListActivity;
import com.selmenix.app.ui.activity.CommentListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommentListComponent implements CommentListComponent {
  private Provider<CommentListPresenter> providesArticleDetailPresenterProvider;

  private MembersInjector<CommentListActivity> commentListActivityMembersInjector;

  private DaggerCommentListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // providesArticleDetailPresenterProvider is assigned first because the MembersInjector is
    // created from it in the next step.
    this.providesArticleDetailPresenterProvider =
        CommentListActivityModule_ProvidesArticleDetailPresenterFactory.create(
            builder.commentListActivityModule);

    this.commentListActivityMembersInjector =
        CommentListActivity_MembersInjector.create(providesArticleDetailPresenterProvider);
  }

  @Override
  public void inject(CommentListActivity activity) {
    // Can be called for any number of activities, and every call uses the one injector made during
    // construction.
    commentListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CommentListActivityModule commentListActivityModule;

    private Builder() {}

    public CommentListComponent build() {
      // A missing module stops build() with an IllegalStateException reading
      // "com.selmenix.app.dagger.module.CommentListActivityModule must be set".
      if (commentListActivityModule == null) {
        throw new IllegalStateException(
            CommentListActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommentListComponent(this);
    }

    public Builder commentListActivityModule(CommentListActivityModule commentListActivityModule) {
      // checkNotNull throws a NullPointerException on null, so the check in build() only catches a
      // builder whose setter was never called.
      this.commentListActivityModule = Preconditions.checkNotNull(commentListActivityModule);
      return this;
    }
  }
}
