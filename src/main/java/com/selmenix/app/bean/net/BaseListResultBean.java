/*
 * Serializable holder of a single flag, hasMore, which stays false until setHasMore is called.
 */
package com.selmenix.app.bean.net;

import java.io.Serializable;

public class BaseListResultBean implements Serializable {

    protected boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
