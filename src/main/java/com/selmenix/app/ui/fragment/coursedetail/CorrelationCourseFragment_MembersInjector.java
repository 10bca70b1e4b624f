/*
 * Sets the presenter field of a CorrelationCourseFragment from a Provider, as the fragment's
 * onCreate requests through inject(this). The instance method rejects a null fragment with a
 * NullPointerException, while the static helper does the same assignment without that check.
 */
package com.selmenix.app.ui.fragment.coursedetail;

import com.selmenix.app.prsenter.CorrelationCourseFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CorrelationCourseFragment_MembersInjector implements MembersInjector<CorrelationCourseFragment> {
  private final Provider<CorrelationCourseFragmentPresenter> correlationCourseFragmentPresenterProvider;

  public CorrelationCourseFragment_MembersInjector(Provider<CorrelationCourseFragmentPresenter> correlationCourseFragmentPresenterProvider) {  
    // Runs only when the JVM has assertions enabled, so otherwise a null provider passes here and
    // fails later at get().
    assert correlationCourseFragmentPresenterProvider != null;
    this.correlationCourseFragmentPresenterProvider = correlationCourseFragmentPresenterProvider;
  }

  public static MembersInjector<CorrelationCourseFragment> create(Provider<CorrelationCourseFragmentPresenter> correlationCourseFragmentPresenterProvider) {  
      return new CorrelationCourseFragment_MembersInjector(correlationCourseFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(CorrelationCourseFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection; whether that yields a fresh presenter depends on the
    // provider.
    instance.correlationCourseFragmentPresenter = correlationCourseFragmentPresenterProvider.get();
  }

  public static void injectCorrelationCourseFragmentPresenter(CorrelationCourseFragment instance, Provider<CorrelationCourseFragmentPresenter> correlationCourseFragmentPresenterProvider) {
    instance.correlationCourseFragmentPresenter = correlationCourseFragmentPresenterProvider.get();
  }
}
