/*
 * Makes a MyAttentionFragmentPresenter available for injection and wires it to the
 * MyAttentionFragment given to the constructor.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MyAttentionFragmentPresenter;
import com.selmenix.app.ui.fragment.me_center.MyAttentionFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class MyAttentionFragmentModule {
    /**
     * This field is package-private, so classes in this package can read or replace the fragment
     * before a presenter is built.
     */
    MyAttentionFragment fragment;
    public MyAttentionFragmentModule(MyAttentionFragment fragment) {
        this.fragment = fragment;
    }
    @Provides
    public MyAttentionFragmentPresenter providesCourseContentPresenter(){
        return new MyAttentionFragmentPresenter(this.fragment);
    }
}
