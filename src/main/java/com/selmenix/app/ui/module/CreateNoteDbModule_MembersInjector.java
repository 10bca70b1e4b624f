/*
 * Fills the package-private presenter field of CreateNoteDbModule from a Provider. injectMembers
 * throws NullPointerException for a null target before assigning, while the static injectPresenter
 * assigns directly.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.prsenter.activity.notes.NBNotePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNoteDbModule_MembersInjector implements MembersInjector<CreateNoteDbModule> {
  private final Provider<NBNotePresenter> presenterProvider;

  public CreateNoteDbModule_MembersInjector(Provider<NBNotePresenter> presenterProvider) {
    // Checked only when assertions are enabled, so a null provider otherwise fails at the first
    // get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateNoteDbModule> create(
      Provider<NBNotePresenter> presenterProvider) {
    return new CreateNoteDbModule_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateNoteDbModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on each injection, so sharing depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CreateNoteDbModule instance, Provider<NBNotePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
