/*
 * Declares a component built from DownLoadActivityModule whose one method fills a
 * BatchDownLoadActivity's injected fields.
 */
package com.selmenix.app.dagger.component.Listen;

import com.selmenix.app.dagger.module.listen.DownLoadActivityModule;
import com.selmenix.app.ui.activity.BatchDownLoadActivity;

import dagger.Component;

@Component(modules = DownLoadActivityModule.class)
public interface DownLoadActivityCompoent {
    void inject(BatchDownLoadActivity mActivity);
}
