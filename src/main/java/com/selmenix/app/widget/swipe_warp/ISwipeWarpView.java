/*
 * Controls for a pull-to-refresh and load-more wrapper: toggling and querying both states, closing
 * them, enabling swipes and registering its listener.
 */
package com.selmenix.app.widget.swipe_warp;

public interface ISwipeWarpView {
    void setLoading(boolean flag);

    void closeAll();

    void setRefreshing(boolean refreshing);

    boolean isRefreshing();

    boolean isLoading();

    void setPullListener(ISwipeListener pullListener);

    void setEnable(boolean enabled);
}
