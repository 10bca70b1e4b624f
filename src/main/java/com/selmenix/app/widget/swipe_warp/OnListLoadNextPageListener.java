package com.selmenix.app.widget.swipe_warp;

import android.view.View;

/**
 * Listener triggered when a RecyclerView has scrolled to the bottom of the list so that the client can load a next
 * page of data.
 * 当列表滑动到底部的时候触发进行下一页的数据请求
 */
public interface OnListLoadNextPageListener {

    /**
     * Called with the view whose list has scrolled to its bottom.
     */
    void onLoadNextPage(final View view);
}
