/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner 2.x); no Maven registry this build uses serves it.
 * Only the members the app calls, written from those callers.
 */
package com.bigkoo.convenientbanner.listener;

/**
 * 点击轮播图的某一页，position 为数据下标。
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
