/*
 * Fills the presenter field of a ListenDetailFragment from a Provider, either through this
 * MembersInjector or through the static helper; each injection calls get() once.
 */
package com.selmenix.app.ui.fragment.coursedetail;

import com.selmenix.app.prsenter.ListenDetailFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenDetailFragment_MembersInjector implements MembersInjector<ListenDetailFragment> {
    private final Provider<ListenDetailFragmentPresenter> courseDetailFragmentPresenterProvider;

    public ListenDetailFragment_MembersInjector(Provider<ListenDetailFragmentPresenter> courseDetailFragmentPresenterProvider) {
        // The assert runs only when JVM assertions are enabled; otherwise a null provider is
        // stored and fails with NullPointerException at first injection.
        assert courseDetailFragmentPresenterProvider != null;
        this.courseDetailFragmentPresenterProvider = courseDetailFragmentPresenterProvider;
    }

    public static MembersInjector<ListenDetailFragment> create(Provider<ListenDetailFragmentPresenter> courseDetailFragmentPresenterProvider) {
        return new ListenDetailFragment_MembersInjector(courseDetailFragmentPresenterProvider);
    }

    @Override
    public void injectMembers(ListenDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.courseDetailFragmentPresenter = courseDetailFragmentPresenterProvider.get();
    }

    /**
     * Unlike injectMembers, this performs no explicit null check, so a null instance fails on the
     * field write instead.
     */
    public static void injectCourseDetailFragmentPresenter(ListenDetailFragment instance, Provider<ListenDetailFragmentPresenter> courseDetailFragmentPresenterProvider) {
        instance.courseDetailFragmentPresenter = courseDetailFragmentPresenterProvider.get();
    }
}
