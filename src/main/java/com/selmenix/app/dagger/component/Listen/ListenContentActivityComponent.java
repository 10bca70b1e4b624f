/*
 * Declares a component backed by ListenContentActivityMoudle, whose single method injects the
 * presenter into a ListenContentActivity.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.ListenContentActivityMoudle;
import com.selmenix.app.ui.activity.listen_area.ListenContentActivity;

import dagger.Component;

@Component(modules = ListenContentActivityMoudle.class)
public interface ListenContentActivityComponent {
    void inject(ListenContentActivity mActivity);
}
