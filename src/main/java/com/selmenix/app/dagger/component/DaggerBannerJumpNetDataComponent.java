/*
 * Wires BannerJumpDataMoudle into BannerJumpNetData. build() requires the module, and initialize
 * turns it into a JumpBannerNetDataPresenter provider held in
 * provideStoreFragmentPrsenterProvider. BannerJumpNetData_MembersInjector is created around that
 * provider so inject can fill a BannerJumpNetData's injected members. Usage runs builder(),
 * bannerJumpDataMoudle(...), build(), then inject(target).
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.BannerJumpDataMoudle;
import com.selmenix.app.dagger.module.BannerJumpDataMoudle_ProvideStoreFragmentPrsenterFactory;
import com.selmenix.app.prsenter.JumpBannerNetDataPresenter;
import com.selmenix.app.ui.module.BannerJumpNetData;
import com.selmenix.app.ui.module.BannerJumpNetData_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBannerJumpNetDataComponent implements BannerJumpNetDataComponent {

    private Provider<JumpBannerNetDataPresenter> provideStoreFragmentPrsenterProvider;

    private MembersInjector<BannerJumpNetData> bannerJumpNetDataMembersInjector;

    private DaggerBannerJumpNetDataComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.provideStoreFragmentPrsenterProvider =
                BannerJumpDataMoudle_ProvideStoreFragmentPrsenterFactory.create(
                        builder.bannerJumpDataMoudle);

        // Built from the provider assigned just above; creating it first would capture a null
        // provider.
        this.bannerJumpNetDataMembersInjector =
                BannerJumpNetData_MembersInjector.create(provideStoreFragmentPrsenterProvider);
    }

    @Override
    public void inject(BannerJumpNetData bannerJumpNetData) {
        bannerJumpNetDataMembersInjector.injectMembers(bannerJumpNetData);
    }

    public static final class Builder {
        private BannerJumpDataMoudle bannerJumpDataMoudle;

        private Builder() {}

        /**
         * Each call creates a separate component with its own provider and injector, though all
         * share the module instance this Builder holds; an unset module throws
         * IllegalStateException.
         */
        public BannerJumpNetDataComponent build() {
            if (bannerJumpDataMoudle == null) {
                throw new IllegalStateException(
                        BannerJumpDataMoudle.class.getCanonicalName() + " must be set");
            }
            return new DaggerBannerJumpNetDataComponent(this);
        }

        public Builder bannerJumpDataMoudle(BannerJumpDataMoudle bannerJumpDataMoudle) {
            this.bannerJumpDataMoudle = Preconditions.checkNotNull(bannerJumpDataMoudle);
            return this;
        }
    }
}
