/*
 * Connects a MyOrderFragmentModule to MyOrderFragment instances. Usage is
 * builder().myOrderFragmentModule(module).build().inject(fragment). build checks that the module
 * is set, and initialize builds the presenter provider before the members injector that depends on
 * it. After that, the component only forwards each inject call to that injector.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MyOrderFragmentModule;
import com.selmenix.app.dagger.module.MyOrderFragmentModule_MyOrderFragmentPresenterFactory;
import com.selmenix.app.prsenter.MyOrderFragmentPresenter;
import com.selmenix.app.ui.fragment.me_center.my_order.MyOrderFragment;
import com.selmenix.app.ui.fragment.me_center.my_order.MyOrderFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyOrderFragmentComponent implements MyOrderFragmentComponent {
  private Provider<MyOrderFragmentPresenter> myOrderFragmentPresenterProvider;

  private MembersInjector<MyOrderFragment> myOrderFragmentMembersInjector;

  private DaggerMyOrderFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must stay ahead of the injector assignment: MyOrderFragment_MembersInjector.create receives
    // this field's value at that moment.
    this.myOrderFragmentPresenterProvider =
        MyOrderFragmentModule_MyOrderFragmentPresenterFactory.create(
            builder.myOrderFragmentModule);

    this.myOrderFragmentMembersInjector =
        MyOrderFragment_MembersInjector.create(myOrderFragmentPresenterProvider);
  }

  @Override
  public void inject(MyOrderFragment myOrderFragment) {
    // The injector supplies the fragment's presenter from myOrderFragmentPresenterProvider; the
    // fragment must be non-null.
    myOrderFragmentMembersInjector.injectMembers(myOrderFragment);
  }

  public static final class Builder {
    private MyOrderFragmentModule myOrderFragmentModule;

    private Builder() {}

    public MyOrderFragmentComponent build() {
      // This guard makes the module mandatory; there is no default instance to fall back on.
      if (myOrderFragmentModule == null) {
        throw new IllegalStateException(
            MyOrderFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyOrderFragmentComponent(this);
    }

    public Builder myOrderFragmentModule(
        MyOrderFragmentModule myOrderFragmentModule) {
      // Rejects null through Preconditions, so build() sees either a real module or nothing set.
      this.myOrderFragmentModule = Preconditions.checkNotNull(myOrderFragmentModule);
      return this;
    }
  }
}
