/*
 * Implements CreateNoteComponent by wiring CreateNoteModule's presenter provider into a members
 * injector for CreateNoteDbModule. The only way to get one is builder(), then
 * createNoteModule(...), then build(). The private constructor runs initialize once, so the
 * provider and the injector stay fixed for the component's life. Each inject call passes its
 * argument to that same injector, which takes its NBNotePresenter from the provider.
 */
package com.selmenix.app.dagger.component.notes;

import com.selmenix.app.dagger.module.notes.CreateNoteModule;
import com.selmenix.app.dagger.module.notes.CreateNoteModule_ProvidesPresenterFactory;
import com.selmenix.app.prsenter.activity.notes.NBNotePresenter;
import com.selmenix.app.ui.module.CreateNoteDbModule;
import com.selmenix.app.ui.module.CreateNoteDbModule_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreateNoteComponent implements CreateNoteComponent {
  private Provider<NBNotePresenter> providesPresenterProvider;

  private MembersInjector<CreateNoteDbModule> createNoteDbModuleMembersInjector;

  private DaggerCreateNoteComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providesPresenterProvider =
        CreateNoteModule_ProvidesPresenterFactory.create(builder.createNoteModule);

    // The injector is created from the provider, so the provider must be assigned first or the
    // injector would capture null.
    this.createNoteDbModuleMembersInjector =
        CreateNoteDbModule_MembersInjector.create(providesPresenterProvider);
  }

  @Override
  public void inject(CreateNoteDbModule createNoteDbModule) {
    createNoteDbModuleMembersInjector.injectMembers(createNoteDbModule);
  }

  public static final class Builder {
    private CreateNoteModule createNoteModule;

    private Builder() {}

    public CreateNoteComponent build() {
      if (createNoteModule == null) {
        throw new IllegalStateException(CreateNoteModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateNoteComponent(this);
    }

    public Builder createNoteModule(CreateNoteModule createNoteModule) {
      // Null is rejected here, so the check in build() only catches a builder whose setter was
      // never called.
      this.createNoteModule = Preconditions.checkNotNull(createNoteModule);
      return this;
    }
  }
}
