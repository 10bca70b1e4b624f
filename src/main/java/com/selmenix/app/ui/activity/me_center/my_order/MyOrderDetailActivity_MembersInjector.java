/*
 * Fills MyOrderDetailActivity's presenter field from a Dagger Provider. injectMembers rejects a
 * null activity with NullPointerException and otherwise assigns presenterProvider.get().
 * injectPresenter makes the same assignment without the null check. Because the provider is kept,
 * each injection asks it again and receives whatever its binding yields.
 */
package com.selmenix.app.ui.activity.me_center.my_order;

import com.selmenix.app.prsenter.OrderDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderDetailActivity_MembersInjector implements MembersInjector<MyOrderDetailActivity> {
  private final Provider<OrderDetailActivityPresenter> presenterProvider;

  public MyOrderDetailActivity_MembersInjector(Provider<OrderDetailActivityPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyOrderDetailActivity> create(Provider<OrderDetailActivityPresenter> presenterProvider) {  
      return new MyOrderDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyOrderDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MyOrderDetailActivity instance, Provider<OrderDetailActivityPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
