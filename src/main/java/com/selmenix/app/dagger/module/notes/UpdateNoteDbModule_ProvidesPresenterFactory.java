/*
 * Wraps an UpdateNoteDbModule as a Dagger Factory, so the injector obtains presenters through get,
 * which calls the module's provider method.
 */
package com.selmenix.app.dagger.module.notes;

import com.selmenix.app.prsenter.activity.notes.UpdateNoteDbPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateNoteDbModule_ProvidesPresenterFactory implements Factory<UpdateNoteDbPresenter> {
    private final UpdateNoteDbModule module;

    public UpdateNoteDbModule_ProvidesPresenterFactory(UpdateNoteDbModule module) {
        // This check runs only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public UpdateNoteDbPresenter get() {
        // Throws a NullPointerException with this message if the provider returns null. Otherwise
        // it returns a fresh presenter on each call.
        return Preconditions.checkNotNull(
                module.providesPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UpdateNoteDbPresenter> create(UpdateNoteDbModule module) {
        return new UpdateNoteDbModule_ProvidesPresenterFactory(module);
    }
}
