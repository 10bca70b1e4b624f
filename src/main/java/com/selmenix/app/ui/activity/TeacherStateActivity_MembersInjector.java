/*
 * Dagger members injector that sets TeacherStateActivity's presenter field from a Provider. create
 * wraps a provider in a new injector. injectMembers rejects a null activity with a
 * NullPointerException and then assigns presenterProvider.get(). injectPresenter does the same
 * assignment from any given provider, without the null check.
 */
package com.selmenix.app.ui.activity;

import com.selmenix.app.prsenter.activity.TeacherStateActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherStateActivity_MembersInjector implements MembersInjector<TeacherStateActivity> {
    private final Provider<TeacherStateActivityPresenter> presenterProvider;

    public TeacherStateActivity_MembersInjector(Provider<TeacherStateActivityPresenter> presenterProvider) {
        // This check runs only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TeacherStateActivity> create(Provider<TeacherStateActivityPresenter> presenterProvider) {
        return new TeacherStateActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TeacherStateActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(TeacherStateActivity instance, javax.inject.Provider<TeacherStateActivityPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
