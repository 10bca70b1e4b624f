/*
 * Supplies a note-creation presenter to Dagger. The presenter is built around the
 * CreateNoteDbModule that was handed in when this module object was constructed.
 */
package com.selmenix.app.dagger.module.notes;

import com.selmenix.app.prsenter.activity.notes.NBNotePresenter;
import com.selmenix.app.ui.module.CreateNoteDbModule;

import dagger.Provides;

/**
 * ***********************************************************
 * 简述: 创建笔记活动布局相关
 * <p>
 * *************************************************************
 */

@dagger.Module
public class CreateNoteModule {
    private CreateNoteDbModule module;

    //构造函数参数传入
    public CreateNoteModule(CreateNoteDbModule module) {
        this.module = module;
    }

    /**
     * Returns a new NBNotePresenter on each call, and every one of them shares the single module
     * instance stored above.
     */
    @Provides
    public NBNotePresenter providesPresenter() {
        return new NBNotePresenter(module);
    }
}
