/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner 2.x); no Maven registry this build uses serves it.
 * Only the members the app calls, written from those callers.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 一页轮播图：createView 建页面，UpdateUI 把第 position 条数据填进去。
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
