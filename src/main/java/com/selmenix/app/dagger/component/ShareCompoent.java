/*
 * Dagger component interface that injects a ShowShareDialog from ShareModule bindings.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.ShareModule;
import com.selmenix.app.share.ShowShareDialog;

import dagger.Component;

@Component(modules = ShareModule.class)
public interface ShareCompoent {
  void inject(ShowShareDialog showShareDialog);
}
