/*
 * Gives the batch-download activity its presenter through Dagger members injection: create wraps a
 * presenter provider, and injectMembers takes one presenter from it per call and assigns it to the
 * activity's field.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.activity.listen.DownLoadActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchDownLoadActivity_MembersInjector implements MembersInjector<BatchDownLoadActivity> {
  private final Provider<DownLoadActivityPresenter> mPresenterProvider;

  public BatchDownLoadActivity_MembersInjector(Provider<DownLoadActivityPresenter> mPresenterProvider) {  
    // Runs only when Java assertions are enabled; otherwise a null provider fails later, at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BatchDownLoadActivity> create(Provider<DownLoadActivityPresenter> mPresenterProvider) {  
      return new BatchDownLoadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BatchDownLoadActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one presenter depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Same assignment without the null-instance check.
   */
  public static void injectMPresenter(BatchDownLoadActivity instance, Provider<DownLoadActivityPresenter> mPresenterProvider) {  
    instance.mPresenter = mPresenterProvider.get();
  }
}
