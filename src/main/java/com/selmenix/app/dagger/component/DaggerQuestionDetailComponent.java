/*
 * Wires a QuestionDetailPresenter source into QuestionDetailActivity. Builder collects the one
 * required module and build constructs the component. initialize links the module's presenter
 * factory to a members injector, and inject hands an activity to that injector. The module must be
 * supplied before build, and inject is usable only on a built component.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.QuestionDetailMoudle;
import com.selmenix.app.dagger.module.QuestionDetailMoudle_ProvideQuestionDetailPrsenterFactory;
import com.selmenix.app.prsenter.QuestionDetailPresenter;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 问答详情
 */
public final class DaggerQuestionDetailComponent implements QuestionDetailComponent {
  /**
   * Provider backed by the module's presenter factory; the members injector below holds this same
   * reference.
   */
  private Provider<QuestionDetailPresenter> provideQuestionDetailPrsenterProvider;

  private MembersInjector<QuestionDetailActivity> questionDetailActivityMembersInjector;

  private DaggerQuestionDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideQuestionDetailPrsenterProvider =
        QuestionDetailMoudle_ProvideQuestionDetailPrsenterFactory.create(
            builder.questionDetailMoudle);

    // Must come after the provider assignment, because create receives the field's current value;
    // swapping the two steps would pass null.
    this.questionDetailActivityMembersInjector =
        QuestionDetailActivity_MembersInjector.create(provideQuestionDetailPrsenterProvider);
  }

  @Override
  public void inject(QuestionDetailActivity questionDetailActivity) {
    questionDetailActivityMembersInjector.injectMembers(questionDetailActivity);
  }

  public static final class Builder {
    private QuestionDetailMoudle questionDetailMoudle;

    private Builder() {
    }

    public QuestionDetailComponent build() {
      // A missing module fails here with IllegalStateException naming the module class, not later
      // during injection.
      if (questionDetailMoudle == null) {
        throw new IllegalStateException(QuestionDetailMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerQuestionDetailComponent(this);
    }

    public Builder questionDetailMoudle(QuestionDetailMoudle questionDetailMoudle) {
      // Null is rejected immediately; calling this a second time replaces the stored module.
      this.questionDetailMoudle = Preconditions.checkNotNull(questionDetailMoudle);
      return this;
    }
  }
}
