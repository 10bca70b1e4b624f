/*
 * Wires an OrderDetailActivityMoudle into a MyOrderDetailActivity. The Builder requires the module
 * and passes itself to the constructor, which runs initialize once. initialize turns the module
 * into a presenter provider and gives it to a members injector. Each later inject call hands an
 * activity to that injector, which fills its injected members from the provider.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.OrderDetailActivityMoudle;
import com.selmenix.app.dagger.module.OrderDetailActivityMoudle_MPrevueFragmentPresenterFactory;
import com.selmenix.app.prsenter.OrderDetailActivityPresenter;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderDetailActivity;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyOrderDetailActivityComponent implements MyOrderDetailActivityComponent {
  private Provider<OrderDetailActivityPresenter> mPrevueFragmentPresenterProvider;

  private MembersInjector<MyOrderDetailActivity> myOrderDetailActivityMembersInjector;

  private DaggerMyOrderDetailActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Created first because the members injector below captures this provider; swapping the two
    // assignments would give the injector a null provider.
    this.mPrevueFragmentPresenterProvider =
        OrderDetailActivityMoudle_MPrevueFragmentPresenterFactory.create(
            builder.orderDetailActivityMoudle);

    this.myOrderDetailActivityMembersInjector =
        MyOrderDetailActivity_MembersInjector.create(mPrevueFragmentPresenterProvider);
  }

  @Override
  public void inject(MyOrderDetailActivity myOrderDetailActivity) {
    // May be called for several activities, since the component keeps no per-activity state; each
    // call goes through the same provider.
    myOrderDetailActivityMembersInjector.injectMembers(myOrderDetailActivity);
  }

  public static final class Builder {
    private OrderDetailActivityMoudle orderDetailActivityMoudle;

    private Builder() {}

    public MyOrderDetailActivityComponent build() {
      // Calling build() without first calling orderDetailActivityMoudle(...) fails here with the
      // module's class name, rather than later inside the factory.
      if (orderDetailActivityMoudle == null) {
        throw new IllegalStateException(
            OrderDetailActivityMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyOrderDetailActivityComponent(this);
    }

    public Builder orderDetailActivityMoudle(
        OrderDetailActivityMoudle orderDetailActivityMoudle) {
      // A null module throws NullPointerException at once. Calling the setter again replaces the
      // earlier module, and only the last one reaches build().
      this.orderDetailActivityMoudle = Preconditions.checkNotNull(orderDetailActivityMoudle);
      return this;
    }
  }
}
