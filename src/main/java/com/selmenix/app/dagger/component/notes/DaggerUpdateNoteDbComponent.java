/*
 * Implements UpdateNoteDbComponent. The builder's UpdateNoteDbModule feeds an
 * UpdateNoteDbPresenter provider, and that provider backs the members injector for
 * UpdateNotesDbModule objects. The two similar type names are different classes: the first
 * supplies the presenter and the second receives it. Callers must set the module and then call
 * build(); initialize runs once, in the private constructor.
 */
package com.selmenix.app.dagger.component.notes;

import com.selmenix.app.dagger.module.notes.UpdateNoteDbModule;
import com.selmenix.app.dagger.module.notes.UpdateNoteDbModule_ProvidesPresenterFactory;
import com.selmenix.app.prsenter.activity.notes.UpdateNoteDbPresenter;
import com.selmenix.app.ui.module.UpdateNotesDbModule;
import com.selmenix.app.ui.module.UpdateNotesDbModule_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUpdateNoteDbComponent implements UpdateNoteDbComponent {
  private Provider<UpdateNoteDbPresenter> providesPresenterProvider;

  private MembersInjector<UpdateNotesDbModule> updateNotesDbModuleMembersInjector;

  private DaggerUpdateNoteDbComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesPresenterProvider =
        UpdateNoteDbModule_ProvidesPresenterFactory.create(builder.updateNoteDbModule);

    // The order matters, because the injector reads the provider assigned just above.
    this.updateNotesDbModuleMembersInjector =
        UpdateNotesDbModule_MembersInjector.create(providesPresenterProvider);
  }

  @Override
  public void inject(UpdateNotesDbModule updateNotesDbModule) {
    updateNotesDbModuleMembersInjector.injectMembers(updateNotesDbModule);
  }

  public static final class Builder {
    private UpdateNoteDbModule updateNoteDbModule;

    private Builder() {}

    public UpdateNoteDbComponent build() {
      // Building without the module throws IllegalStateException, and the message gives the
      // module's canonical class name.
      if (updateNoteDbModule == null) {
        throw new IllegalStateException(
            UpdateNoteDbModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdateNoteDbComponent(this);
    }

    public Builder updateNoteDbModule(UpdateNoteDbModule updateNoteDbModule) {
      // A null argument throws here, before anything reaches build().
      this.updateNoteDbModule = Preconditions.checkNotNull(updateNoteDbModule);
      return this;
    }
  }
}
