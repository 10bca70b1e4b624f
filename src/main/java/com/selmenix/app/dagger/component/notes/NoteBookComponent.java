/*
 * Declares a Dagger component that injects a NoteBookActivity with bindings from NoteBookModule,
 * implemented by DaggerNoteBookComponent.
 */
package com.selmenix.app.dagger.component.notes;

import com.selmenix.app.dagger.module.notes.NoteBookModule;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity;

import dagger.Component;

@Component(
        modules = NoteBookModule.class
)
public interface NoteBookComponent {
    void inject(NoteBookActivity mActivity);
}
