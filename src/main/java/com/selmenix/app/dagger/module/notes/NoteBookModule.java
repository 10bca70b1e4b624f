/*
 * Supplies a notebook presenter to Dagger. The presenter is built around the NoteBookActivity
 * passed to this module's constructor.
 */
package com.selmenix.app.dagger.module.notes;

import com.selmenix.app.prsenter.activity.notes.NoteBookPresenter;
import com.selmenix.app.ui.activity.note_book.NoteBookActivity;

import dagger.Provides;

/**
 * ***********************************************************
 * 简述: 笔记本
 * <p>
 * *************************************************************
 */

@dagger.Module
public class NoteBookModule {
    private NoteBookActivity activity;

    //构造函数参数传入
    public NoteBookModule(NoteBookActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new NoteBookPresenter on each call, and all of them hold the same stored activity.
     */
    @Provides
    public NoteBookPresenter providesPresenter() {
        return new NoteBookPresenter(activity);
    }
}
