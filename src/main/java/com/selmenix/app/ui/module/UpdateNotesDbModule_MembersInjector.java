/*
 * Fills the presenter field of an UpdateNotesDbModule from a Provider. It can do this through the
 * MembersInjector that create returns, or through the static injectPresenter call. Each injection
 * calls the provider's get once.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.prsenter.activity.notes.UpdateNoteDbPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateNotesDbModule_MembersInjector implements MembersInjector<UpdateNotesDbModule> {
  private final Provider<UpdateNoteDbPresenter> presenterProvider;

  public UpdateNotesDbModule_MembersInjector(Provider<UpdateNoteDbPresenter> presenterProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateNotesDbModule> create(
      Provider<UpdateNoteDbPresenter> presenterProvider) {
    return new UpdateNotesDbModule_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpdateNotesDbModule instance) {
    // A null target is rejected before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UpdateNotesDbModule instance, Provider<UpdateNoteDbPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
