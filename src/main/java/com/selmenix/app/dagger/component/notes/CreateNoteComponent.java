/*
 * Declares a Dagger component that injects a CreateNoteDbModule object using bindings from
 * CreateNoteModule, and DaggerCreateNoteComponent implements it.
 */
package com.selmenix.app.dagger.component.notes;

import com.selmenix.app.dagger.module.notes.CreateNoteModule;
import com.selmenix.app.ui.module.CreateNoteDbModule;

import dagger.Component;

@Component(
            modules = CreateNoteModule.class
)
public interface CreateNoteComponent  {
        void inject(CreateNoteDbModule createNoteDbModule);
}
