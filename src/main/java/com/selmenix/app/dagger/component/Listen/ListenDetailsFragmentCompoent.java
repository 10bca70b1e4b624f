/*
 * Declares a Dagger component whose only method fills the injectable members of a
 * ListenDetailFragment from ListenDetailFragmentModule bindings.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.ListenDetailFragmentModule;
import com.selmenix.app.ui.fragment.coursedetail.ListenDetailFragment;

import dagger.Component;

@Component(modules = {ListenDetailFragmentModule.class})
public interface ListenDetailsFragmentCompoent {

    void inject(ListenDetailFragment fragment);
}
