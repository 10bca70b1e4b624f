/*
 * Declares a component backed by ListenDetailActivityMoudle, whose single method injects the
 * presenter into a ListenDetailActivity.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.ListenDetailActivityMoudle;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;

import dagger.Component;

@Component(modules = ListenDetailActivityMoudle.class)
public interface ListenDetailActivityComponent {
    void inject(ListenDetailActivity mActivity);
}
