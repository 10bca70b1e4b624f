/*
 * Declares a Dagger component that injects an UpdateNotesDbModule object with bindings from
 * UpdateNoteDbModule, implemented by DaggerUpdateNoteDbComponent.
 */
package com.selmenix.app.dagger.component.notes;

import com.selmenix.app.dagger.module.notes.UpdateNoteDbModule;
import com.selmenix.app.ui.module.UpdateNotesDbModule;

import dagger.Component;

@Component(
            modules = UpdateNoteDbModule.class
)
public interface UpdateNoteDbComponent  {

  void  inject(UpdateNotesDbModule module);
}
