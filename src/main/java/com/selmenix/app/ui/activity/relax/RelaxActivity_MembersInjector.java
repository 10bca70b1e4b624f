/*
 * Fills RelaxActivity's presenter field from a Dagger Provider, taking a fresh value from the
 * provider on each injection.
 */
package com.selmenix.app.ui.activity.relax;

import com.selmenix.app.prsenter.RelaxActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelaxActivity_MembersInjector implements MembersInjector<RelaxActivity> {
    private final Provider<RelaxActivityPresenter> mPresenterProvider;

    public RelaxActivity_MembersInjector(Provider<RelaxActivityPresenter> mPresenterProvider) {
        // This check runs only when Java assertions are enabled at runtime.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RelaxActivity> create(Provider<RelaxActivityPresenter> mPresenterProvider) {
        return new RelaxActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RelaxActivity instance) {
        // A null activity is rejected with an explicit message rather than failing on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mPresenter = this.mPresenterProvider.get();
        }
    }

    /**
     * Static form that sets only the presenter from the given provider, without checking the
     * instance for null.
     */
    public static void injectMPresenter(RelaxActivity instance, Provider<RelaxActivityPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
