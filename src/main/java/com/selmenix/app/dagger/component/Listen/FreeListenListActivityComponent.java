/*
 * Declares a component backed by FreeListenListActivityModule, whose single method injects the
 * presenter into a FreeListenListActivity.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.FreeListenListActivityModule;
import com.selmenix.app.ui.activity.listen_area.FreeListenListActivity;

import dagger.Component;

@Component(modules = FreeListenListActivityModule.class)
public interface FreeListenListActivityComponent {
    void inject(FreeListenListActivity mActivity);
}
