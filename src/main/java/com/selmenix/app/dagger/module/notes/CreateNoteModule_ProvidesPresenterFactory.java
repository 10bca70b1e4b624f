/*
 * Wraps a CreateNoteModule as a Dagger Factory, so the injector gets presenters by calling get,
 * which hands the work to the module's provider method.
 */
package com.selmenix.app.dagger.module.notes;

import com.selmenix.app.prsenter.activity.notes.NBNotePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateNoteModule_ProvidesPresenterFactory implements Factory<NBNotePresenter> {
    private final CreateNoteModule module;

    public CreateNoteModule_ProvidesPresenterFactory(CreateNoteModule module) {
        // This check runs only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public NBNotePresenter get() {
        // Throws a NullPointerException with this message if the provider returns null. Each call
        // yields a fresh presenter.
        return Preconditions.checkNotNull(
                module.providesPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NBNotePresenter> create(CreateNoteModule module) {
        return new CreateNoteModule_ProvidesPresenterFactory(module);
    }
}
