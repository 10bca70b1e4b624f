/*
 * Declares a component backed by ListenDetailsContentsFragmentModule, whose single method injects
 * the presenter into a ListenDeFragment.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.ListenDetailsContentsFragmentModule;
import com.selmenix.app.ui.fragment.ListenDeFragment;

import dagger.Component;

@Component(modules = ListenDetailsContentsFragmentModule.class)
public interface ListenDetailsContentsFragmentCompoent {

    void inject (ListenDeFragment mFragment);
}
