/*
 * Assembles dependency injection for ArticleTagsActivity from an ArticleTagsActivityModule. The
 * Builder stores the module, build() refuses to continue without it, and initialize builds an
 * ArticleTagsActivityPresenter provider from the module. It then builds an
 * ArticleTagsActivity_MembersInjector from that provider. inject passes each activity to this
 * injector, so the component must be built before any activity is injected.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ArticleTagsActivityModule;
import com.selmenix.app.dagger.module.ArticleTagsActivityModule_ProvidesArticleTagsPresenterFactory;
import com.selmenix.app.prsenter.ArticleTagsActivityPresenter;
import com.selmenix.app.ui.activity.ArticleTagsActivity;
import com.selmenix.app.ui.activity.ArticleTagsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArticleTagsActivityComponent implements ArticleTagsActivityComponent {

    private Provider<ArticleTagsActivityPresenter> providesArticleTagsPresenterProvider;

    private MembersInjector<ArticleTagsActivity> articleTagsActivityMembersInjector;

    /**
     * Private, so components come only from Builder.build(), which has already confirmed the
     * module is set before initialize reads it.
     */
    private DaggerArticleTagsActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.providesArticleTagsPresenterProvider =
                ArticleTagsActivityModule_ProvidesArticleTagsPresenterFactory.create(
                        builder.articleTagsActivityModule);

        this.articleTagsActivityMembersInjector =
                ArticleTagsActivity_MembersInjector.create(providesArticleTagsPresenterProvider);
    }

    @Override
    public void inject(ArticleTagsActivity activity) {
        articleTagsActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ArticleTagsActivityModule articleTagsActivityModule;

        private Builder() {}

        public ArticleTagsActivityComponent build() {
            if (articleTagsActivityModule == null) {
                throw new IllegalStateException(
                        ArticleTagsActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerArticleTagsActivityComponent(this);
        }

        public Builder articleTagsActivityModule(
                ArticleTagsActivityModule articleTagsActivityModule) {
            // A null module throws at this call through Preconditions.checkNotNull, so the later
            // build() check only catches a setter that was never called.
            this.articleTagsActivityModule = Preconditions.checkNotNull(articleTagsActivityModule);
            return this;
        }
    }
}
