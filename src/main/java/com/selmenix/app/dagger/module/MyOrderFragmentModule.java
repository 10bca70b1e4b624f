/*
 * Supplies a MyOrderFragmentPresenter wired to the MyOrderFragment passed at construction.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MyOrderFragmentPresenter;
import com.selmenix.app.ui.fragment.me_center.my_order.MyOrderFragment;

import dagger.Module;
import dagger.Provides;

@Module()
public class MyOrderFragmentModule {
    private MyOrderFragment fragment;

    public MyOrderFragmentModule(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public MyOrderFragmentPresenter myOrderFragmentPresenter(){
        return new MyOrderFragmentPresenter(fragment);
    }
}
