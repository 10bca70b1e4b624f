package com.selmenix.app.dagger.module;

import com.selmenix.app.ui.activity.StoreMoreActivity;

import dagger.Module;

/**
 * 商店分类更多（组件里不使用模块实例，presenter 由页面自己创建）
 */
@Module
public class StoreMoreActivityModule {
    private StoreMoreActivity activity;

    public StoreMoreActivityModule(StoreMoreActivity activity) {
        this.activity = activity;
    }
}
