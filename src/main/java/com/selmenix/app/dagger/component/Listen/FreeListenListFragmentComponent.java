/*
 * Declares a component backed by FreeListenListFragmentMoudle, whose single method injects the
 * presenter into a FreeListenListFragment instance.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.FreeListenListFragmentMoudle;
import com.selmenix.app.ui.activity.listen_area.FreeListenListFragment;

import dagger.Component;

@Component(modules = FreeListenListFragmentMoudle.class)
public interface FreeListenListFragmentComponent {
    void inject(FreeListenListFragment freeListenListFragment);
}
