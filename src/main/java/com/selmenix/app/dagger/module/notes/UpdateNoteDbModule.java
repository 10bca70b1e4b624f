/*
 * Supplies a note-update presenter to Dagger. The presenter is built around the
 * UpdateNotesDbModule passed to this module's constructor.
 */
package com.selmenix.app.dagger.module.notes;

import com.selmenix.app.prsenter.activity.notes.UpdateNoteDbPresenter;
import com.selmenix.app.ui.module.UpdateNotesDbModule;

import dagger.Provides;

/**
 * ***********************************************************
 * 简述: 更新笔记活动布局相关
 * <p>
 * *************************************************************
 */

@dagger.Module
public class UpdateNoteDbModule {
    private UpdateNotesDbModule module;

    //构造函数参数传入
    public UpdateNoteDbModule(UpdateNotesDbModule module) {
        this.module = module;
    }

    /**
     * Returns a new UpdateNoteDbPresenter on each call, and every one of them shares the single
     * stored module.
     */
    @Provides
    public UpdateNoteDbPresenter providesPresenter() {
        return new UpdateNoteDbPresenter(module);
    }
}
