/*
 * Bridges MyAttentionFragmentModule to the Factory interface; get() hands off to
 * providesCourseContentPresenter and rejects null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MyAttentionFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyAttentionFragmentModule_ProvidesCourseContentPresenterFactory
        implements Factory<MyAttentionFragmentPresenter> {
    private final MyAttentionFragmentModule module;

    public MyAttentionFragmentModule_ProvidesCourseContentPresenterFactory(
            MyAttentionFragmentModule module) {
        // This is enforced only when the JVM runs with assertions enabled; otherwise a null module
        // is accepted here.
        assert module != null;
        this.module = module;
    }

    @Override
    public MyAttentionFragmentPresenter get() {
        // Nothing is cached, so each get() produces a new MyAttentionFragmentPresenter, and a null
        // from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.providesCourseContentPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyAttentionFragmentPresenter> create(
            MyAttentionFragmentModule module) {
        return new MyAttentionFragmentModule_ProvidesCourseContentPresenterFactory(module);
    }
}
