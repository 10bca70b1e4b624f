/*
 * Wires a MemberListActivityPresenter into MemberListActivity. The Builder takes a
 * MemberListActivityMoudle, and build() rejects construction without one. Initialization creates a
 * presenter provider from the module and a members injector from that provider. inject() fills a
 * given activity's injected field.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MemberListActivityMoudle;
import com.selmenix.app.dagger.module.MemberListActivityMoudle_ProvideStoreFragmentPrsenterFactory;
import com.selmenix.app.prsenter.MemberListActivityPresenter;
import com.selmenix.app.ui.activity.me_center.MemberListActivity;
import com.selmenix.app.ui.activity.me_center.MemberListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMemberListActivityComponent implements MemberListActivityComponent {
  /**
   * Despite its name, this field supplies MemberListActivityPresenter for MemberListActivity.
   */
  private Provider<MemberListActivityPresenter> provideStoreFragmentPrsenterProvider;

  private MembersInjector<MemberListActivity> memberListActivityMembersInjector;

  private DaggerMemberListActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Must precede the injector's creation, since the injector is built from this provider.
    // Reordering would give it null.
    this.provideStoreFragmentPrsenterProvider = MemberListActivityMoudle_ProvideStoreFragmentPrsenterFactory.create(builder.memberListActivityMoudle);

    this.memberListActivityMembersInjector = MemberListActivity_MembersInjector.create(provideStoreFragmentPrsenterProvider);
  }

  @Override
  public void inject(MemberListActivity memberListActivity) {
    memberListActivityMembersInjector.injectMembers(memberListActivity);
  }

  public static final class Builder {
    private MemberListActivityMoudle memberListActivityMoudle;

    private Builder() {}

    /**
     * Throws an IllegalStateException naming MemberListActivityMoudle when
     * memberListActivityMoudle() was never called on this Builder.
     */
    public MemberListActivityComponent build() {
      if (memberListActivityMoudle == null) {
        throw new IllegalStateException(MemberListActivityMoudle.class.getCanonicalName() + " must be set");
      }
      return new DaggerMemberListActivityComponent(this);
    }

    /**
     * Rejects null with a NullPointerException and returns the same Builder for chaining. Calling
     * it again replaces the earlier module.
     */
    public Builder memberListActivityMoudle(MemberListActivityMoudle memberListActivityMoudle) {
      this.memberListActivityMoudle = Preconditions.checkNotNull(memberListActivityMoudle);
      return this;
    }
  }
}
