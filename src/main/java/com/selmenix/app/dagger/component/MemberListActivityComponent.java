/*
 * Dagger component with MemberListActivity as its injection target and bindings from
 * MemberListActivityMoudle.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.MemberListActivityMoudle;
import com.selmenix.app.ui.activity.me_center.MemberListActivity;

import dagger.Component;

@Component(modules = MemberListActivityMoudle.class)
public interface MemberListActivityComponent {
  void inject(MemberListActivity memberListActivity);
}
