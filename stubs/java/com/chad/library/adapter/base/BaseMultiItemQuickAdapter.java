/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper 2.x),
 * which is published on JitPack only; no Maven registry this build uses serves it.
 * Only the members the app calls, written from those callers.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局适配器：构造方法里用 addItemType(类型, 布局) 登记每种条目的布局，
 * 条目类型默认取数据的 getItemType()，子类可重写 getDefItemViewType(position)。
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // In the library an unregistered type reaches the inflater with -404 and throws; here it
        // logs and shows a zero-height row.
        int layoutResId = layouts == null ? TYPE_NOT_FOUND : layouts.get(viewType, TYPE_NOT_FOUND);
        if (layoutResId == TYPE_NOT_FOUND) {
            // 没有登记这种类型的布局：给一个空条目，不让整个列表崩掉
            Log.w(TAG, getClass().getSimpleName() + ": no layout added for item type " + viewType);
            FrameLayout empty = new FrameLayout(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(empty);
        }
        return createBaseViewHolder(parent, layoutResId);
    }
}
