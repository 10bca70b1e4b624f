/*
 * ScrollView that forwards each scroll position change to one optional listener, passing itself
 * along with the new and old x and y offsets in pixels.
 */
package com.selmenix.app.widget.myscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动距离的 ScrollView，用于标题栏随滚动渐变
 */
public class GradationScrollView extends ScrollView {

    /**
     * 滚动监听
     */
    public interface ScrollViewListener {
        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is kept: setting a new one replaces the old one, and null stops the
     * forwarding.
     */
    private ScrollViewListener scrollViewListener = null;

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // Called after ScrollView has handled the change, so the values passed on match the
            // view's current scroll position.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
