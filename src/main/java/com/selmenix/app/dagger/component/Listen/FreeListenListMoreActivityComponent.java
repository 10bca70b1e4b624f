/*
 * Declares a component backed by FreeListenListMoreActivityModule, whose single method injects the
 * presenter into a FreeListenListMoreActivity instance.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.FreeListenListMoreActivityModule;
import com.selmenix.app.ui.activity.listen_area.FreeListenListMoreActivity;

import dagger.Component;

@Component(modules = FreeListenListMoreActivityModule.class)
public interface FreeListenListMoreActivityComponent {
    void inject(FreeListenListMoreActivity mActivity);
}
