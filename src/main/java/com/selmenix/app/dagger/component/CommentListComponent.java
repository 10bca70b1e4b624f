/*
 * Dagger component declaring that CommentListActivityModule supplies what inject puts into a
 * CommentListActivity.
 */
package com.selmenix.app.dagger.component;

import com.selmenix.app.dagger.module.CommentListActivityModule;
import com.selmenix.app.ui.activity.CommentListActivity;

import dagger.Component;

@Component(modules = CommentListActivityModule.class)
public interface CommentListComponent {
    void inject(CommentListActivity activity);
}
