/*
 * Wraps a NoteBookModule as a Dagger Factory, so the injector gets presenters through get, which
 * calls the module's provider method.
 */
package com.selmenix.app.dagger.module.notes;

import com.selmenix.app.prsenter.activity.notes.NoteBookPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoteBookModule_ProvidesPresenterFactory implements Factory<NoteBookPresenter> {
    private final NoteBookModule module;

    public NoteBookModule_ProvidesPresenterFactory(NoteBookModule module) {
        // This check runs only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public NoteBookPresenter get() {
        // Throws a NullPointerException with this message if the provider returns null. Each call
        // builds a new presenter.
        return Preconditions.checkNotNull(
                module.providesPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NoteBookPresenter> create(NoteBookModule module) {
        return new NoteBookModule_ProvidesPresenterFactory(module);
    }
}
