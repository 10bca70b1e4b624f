/*
 * Sets the presenter field of a PutQuesDialogFragment: the Provider handed to create or the
 * constructor is stored once, then each injectMembers call pulls a presenter from it and writes it
 * into the fragment.
 */
package com.selmenix.app.widget.dialog;

import com.selmenix.app.prsenter.PutQuesFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutQuesDialogFragment_MembersInjector implements MembersInjector<PutQuesDialogFragment> {
  private final Provider<PutQuesFragmentPresenter> presenterProvider;

  public PutQuesDialogFragment_MembersInjector(Provider<PutQuesFragmentPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PutQuesDialogFragment> create(Provider<PutQuesFragmentPresenter> presenterProvider) {  
      return new PutQuesDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PutQuesDialogFragment instance) {  
    // Rejecting null up front gives a clear message before the Provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Skips the null check, so a null fragment fails at the assignment instead.
   */
  public static void injectPresenter(PutQuesDialogFragment instance, Provider<PutQuesFragmentPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
