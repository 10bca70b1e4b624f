/*
 * Supplies MemberListActivityPresenter to Dagger by calling provideStoreFragmentPrsenter on the
 * wrapped MemberListActivityMoudle at each get and rejecting null.
 */
package com.selmenix.app.dagger.module;

import com.selmenix.app.prsenter.MemberListActivityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberListActivityMoudle_ProvideStoreFragmentPrsenterFactory implements Factory<MemberListActivityPresenter> {
    private final MemberListActivityMoudle module;

    public MemberListActivityMoudle_ProvideStoreFragmentPrsenterFactory(MemberListActivityMoudle module) {
        // Checked only with assertions enabled; otherwise a null module is accepted and fails at
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public MemberListActivityPresenter get() {
        // No caching here: every call reaches the module again, and null raises
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideStoreFragmentPrsenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MemberListActivityPresenter> create(MemberListActivityMoudle module) {
        return new MemberListActivityMoudle_ProvideStoreFragmentPrsenterFactory(module);
    }
}
