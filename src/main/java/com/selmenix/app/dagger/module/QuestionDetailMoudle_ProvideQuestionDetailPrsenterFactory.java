/*
 * Adapts the module's provideQuestionDetailPrsenter method to Dagger's Factory interface. It keeps
 * the module it was built with and forwards every get() call to that module, so callers receive
 * whatever the module returns, whether new or reused.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.QuestionDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuestionDetailMoudle_ProvideQuestionDetailPrsenterFactory
    implements Factory<QuestionDetailPresenter> {
  private final QuestionDetailMoudle module;

  public QuestionDetailMoudle_ProvideQuestionDetailPrsenterFactory(
      QuestionDetailMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QuestionDetailPresenter get() {
    // If the module returns null, this throws a NullPointerException with this message, so null
    // never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideQuestionDetailPrsenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionDetailPresenter> create(QuestionDetailMoudle module) {
    return new QuestionDetailMoudle_ProvideQuestionDetailPrsenterFactory(module);
  }
}
