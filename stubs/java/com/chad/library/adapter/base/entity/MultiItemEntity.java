/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper 2.x),
 * which is published on JitPack only; no Maven registry this build uses serves it.
 * Only the members the app calls, written from those callers.
 */
package com.chad.library.adapter.base.entity;

/**
 * 多布局列表的数据：getItemType() 决定用 addItemType 登记的哪种布局。
 */
public interface MultiItemEntity {

    int getItemType();
}
