/*
 * Implements NoteBookComponent with a Builder that must receive a NoteBookModule before build().
 * The private constructor runs initialize, which turns the module into a NoteBookPresenter
 * provider and gives that provider to a NoteBookActivity members injector. Every inject call
 * reuses this single injector, so activities injected by one component draw on the same module
 * instance.
 */
package com.selmenix.app.dagger.component.notes;

import com.selmenix.app.dagger.module.notes.NoteBookModule;
import com.selmenix.app.dagger.module.notes.NoteBookModule_ProvidesPresenterFactory;
import com.selmenix.app.prsenter.activity.notes.NoteBookPresenter;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNoteBookComponent implements NoteBookComponent {
  private Provider<NoteBookPresenter> providesPresenterProvider;

  private MembersInjector<NoteBookActivity> noteBookActivityMembersInjector;

  private DaggerNoteBookComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesPresenterProvider =
        NoteBookModule_ProvidesPresenterFactory.create(builder.noteBookModule);
    // This must come after the provider assignment, because the injector is built from that
    // provider.
    this.noteBookActivityMembersInjector =
        NoteBookActivity_MembersInjector.create(providesPresenterProvider);
  }

  @Override
  public void inject(NoteBookActivity noteBookActivity) {
    noteBookActivityMembersInjector.injectMembers(noteBookActivity);
  }

  public static final class Builder {
    private NoteBookModule noteBookModule;

    private Builder() {}

    public NoteBookComponent build() {
      // The failure happens at build time, which names the missing module instead of failing later
      // inside inject.
      if (noteBookModule == null) {
        throw new IllegalStateException(NoteBookModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoteBookComponent(this);
    }

    public Builder noteBookModule(NoteBookModule noteBookModule) {
      // Chaining returns the same builder, so the setter can be called again to replace the module
      // before build().
      this.noteBookModule = Preconditions.checkNotNull(noteBookModule);
      return this;
    }
  }
}
