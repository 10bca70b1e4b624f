/*
 * A Dagger members injector that fills the presenter field of a FillPhoneDialogFragment from a
 * Provider. create wraps the provider, and each injectMembers call asks the provider again, so
 * whether fragments share a presenter depends on the provider's scope.
 */
package com.selmenix.app.widget.dialog;

import com.selmenix.app.prsenter.BlindPhoneFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillPhoneDialogFragment_MembersInjector implements MembersInjector<FillPhoneDialogFragment> {
    private final Provider<BlindPhoneFragmentPresenter> presenterProvider;

    public FillPhoneDialogFragment_MembersInjector(Provider<BlindPhoneFragmentPresenter> presenterProvider) {
        // The assert only runs when Java assertions are enabled, so otherwise a null provider is
        // stored and fails at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FillPhoneDialogFragment> create(Provider<BlindPhoneFragmentPresenter> presenterProvider) {
        return new FillPhoneDialogFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FillPhoneDialogFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static variant that uses the passed provider instead of the stored one, with no null check
     * on instance.
     */
    public static void injectPresenter(FillPhoneDialogFragment instance, Provider<BlindPhoneFragmentPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
