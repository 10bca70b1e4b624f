/*
 * Supplies ArticleDetailActivity with its ArticleDetailActivityPresenter dependency. A caller
 * configures the Builder with an ArticleDetailActivityModule, calls build(), and then calls
 * inject(activity). The component's initialize step converts the module into a presenter provider
 * and gives it to ArticleDetailActivity_MembersInjector, which inject delegates to. The module
 * instance held by the Builder is the only source of presenters for the components it builds.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ArticleDetailActivityModule;
import com.selmenix.app.dagger.module.ArticleDetailActivityModule_ProvidesArticleDetailPresenterFactory;
import com.selmenix.app.prsenter.ArticleDetailActivityPresenter;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.ui.activity.ArticleDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerArticleDetailActivityComponent implements ArticleDetailActivityComponent {

    /**
     * Wraps the module set on the Builder; every presenter this component injects comes through
     * this provider.
     */
    private Provider<ArticleDetailActivityPresenter> providesArticleDetailPresenterProvider;

    private MembersInjector<ArticleDetailActivity> articleDetailActivityMembersInjector;

    private DaggerArticleDetailActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Must run before the injector assignment, which reads this field; this order is what lets
        // the injector see a non-null provider.
        this.providesArticleDetailPresenterProvider =
                ArticleDetailActivityModule_ProvidesArticleDetailPresenterFactory.create(
                        builder.articleDetailActivityModule);

        this.articleDetailActivityMembersInjector =
                ArticleDetailActivity_MembersInjector.create(providesArticleDetailPresenterProvider);
    }

    @Override
    public void inject(ArticleDetailActivity activity) {
        articleDetailActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ArticleDetailActivityModule articleDetailActivityModule;

        private Builder() {}

        public ArticleDetailActivityComponent build() {
            if (articleDetailActivityModule == null) {
                throw new IllegalStateException(
                        ArticleDetailActivityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerArticleDetailActivityComponent(this);
        }

        public Builder articleDetailActivityModule(
                ArticleDetailActivityModule articleDetailActivityModule) {
            this.articleDetailActivityModule = Preconditions.checkNotNull(articleDetailActivityModule);
            return this;
        }
    }
}
