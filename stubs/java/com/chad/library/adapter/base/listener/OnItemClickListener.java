/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper 2.x),
 * which is published on JitPack only; no Maven registry this build uses serves it.
 * Only the members the app calls, written from those callers.
 */
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 用法：recyclerView.addOnItemTouchListener(new OnItemClickListener() { ... })。
 * 轻点数据行时回调 onSimpleItemClick；点中用 helper.addOnClickListener(id) 登记的子控件时回调 onItemChildClick。
 * position 为数据下标（已减去头布局），头/脚布局不回调。
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new TapListener());
        }
        gestureDetector.onTouchEvent(e);
        // 只旁听，不拦截：条目里的控件照常收到触摸
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            RecyclerView rv = recyclerView;
            if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
                return false;
            }
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child == null) {
                return false;
            }
            RecyclerView.ViewHolder vh = rv.getChildViewHolder(child);
            if (!(vh instanceof BaseViewHolder)) {
                return false;
            }
            int type = vh.getItemViewType();
            if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW) {
                return false;
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            int layoutPosition = vh.getLayoutPosition();
            if (layoutPosition == RecyclerView.NO_POSITION) {
                return false;
            }
            int position = layoutPosition - adapter.getHeaderLayoutCount();
            if (position < 0) {
                return false;
            }
            BaseViewHolder holder = (BaseViewHolder) vh;
            for (Integer id : holder.getChildClickViewIds()) {
                View view = holder.getView(id);
                if (view != null && view.isShown() && view.isEnabled() && hit(view, e.getRawX(), e.getRawY())) {
                    onItemChildClick(adapter, view, position);
                    return true;
                }
            }
            onSimpleItemClick(adapter, child, position);
            return true;
        }
    }

    private static boolean hit(View view, float rawX, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }
}
