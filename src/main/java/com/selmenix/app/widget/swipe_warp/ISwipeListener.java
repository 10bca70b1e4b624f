/*
 * Callbacks a swipe wrapper view fires for refresh and load-more, passing itself.
 */
package com.selmenix.app.widget.swipe_warp;

public interface ISwipeListener {
    void onRefresh(ISwipeWarpView view);

    void onLoading(ISwipeWarpView view);
}
