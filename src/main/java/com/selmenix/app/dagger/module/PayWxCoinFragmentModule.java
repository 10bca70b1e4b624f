/*
 * Provides a PayWxCoinFragmentPresenter whose view is the PayWxDialogFragment passed to the
 * constructor.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.PayWxCoinFragmentPresenter;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class PayWxCoinFragmentModule {
    private PayWxDialogFragment fragment;

    public PayWxCoinFragmentModule(PayWxDialogFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * A new presenter is built on each call, always for the same dialog fragment.
     */
    @Provides
    public PayWxCoinFragmentPresenter providesArticleTagsPresenter(){
        return new PayWxCoinFragmentPresenter(fragment);
    }
}
