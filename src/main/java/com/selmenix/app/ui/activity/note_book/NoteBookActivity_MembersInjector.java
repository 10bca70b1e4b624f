/*
 * Dagger members injector that fills NoteBookActivity's noteBookPresenter field from a Provider.
 * injectMembers rejects a null activity and then calls get() once per call, so whether each
 * activity gets a fresh or a shared presenter depends on the provider.
 */
package com.selmenix.app.ui.activity.note_book;

import com.selmenix.app.prsenter.activity.notes.NoteBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteBookActivity_MembersInjector
implements MembersInjector<NoteBookActivity> {
  private final Provider<NoteBookPresenter> noteBookPresenterProvider;

  public NoteBookActivity_MembersInjector(Provider<NoteBookPresenter> noteBookPresenterProvider) {  
    // This check only runs when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert noteBookPresenterProvider != null;
    this.noteBookPresenterProvider = noteBookPresenterProvider;
  }

  public static MembersInjector<NoteBookActivity> create(Provider<NoteBookPresenter> noteBookPresenterProvider) {  
      return new NoteBookActivity_MembersInjector(noteBookPresenterProvider);
  }

  @Override
  public void injectMembers(NoteBookActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.noteBookPresenter = noteBookPresenterProvider.get();
  }

  /**
   * Same assignment as injectMembers but with no null check on instance.
   */
  public static void injectNoteBookPresenter(NoteBookActivity instance, Provider<NoteBookPresenter> noteBookPresenterProvider) {  
    instance.noteBookPresenter = noteBookPresenterProvider.get();
  }
}
