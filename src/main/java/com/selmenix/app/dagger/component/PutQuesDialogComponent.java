/*
 * Component contract behind DaggerPutQuesDialogComponent; it injects a PutQuesDialogFragment from
 * PutQuesDialogModule.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.PutQuesDialogModule;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment;

import dagger.Component;

@Component(modules = PutQuesDialogModule.class)
public interface PutQuesDialogComponent {
  void inject(PutQuesDialogFragment putQuesDialogFragment);
}
