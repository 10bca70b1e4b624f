/*
 * Gives each RecyclerView item offsets so that the gaps between items and along the edges all
 * equal space. It works for linear, grid and staggered grid layouts in either orientation. Each
 * item's column position and span are read from its layout manager and split into a leading and a
 * trailing offset across the cross axis. On the main axis, every item gets space after it, and
 * only the first line also gets space before it.
 */
package com.selmenix.app.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * RecyclerView 等间距装饰：条目之间以及四周都留出相同的间距 space（px）。
 * 网格布局按列平分间距，保证每列宽度一致。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, for example while being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean firstLine;
        boolean vertical = true;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            spanCount = gridManager.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            // Span group index 0 is the first row, or the first column when the layout is
            // horizontal.
            firstLine = lookup.getSpanGroupIndex(position, spanCount) == 0;
            vertical = gridManager.getOrientation() == GridLayoutManager.VERTICAL;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) manager;
            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = staggeredManager.getSpanCount();
            spanIndex = lp.getSpanIndex();
            // A full-span item is treated as starting at column 0 and covering all columns.
            if (lp.isFullSpan()) {
                spanIndex = 0;
                spanSize = spanCount;
            }
            // The first spanCount adapter positions count as the first line.
            firstLine = position < spanCount;
            vertical = staggeredManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        } else {
            firstLine = position == 0;
            if (manager instanceof LinearLayoutManager) {
                vertical = ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
            }
        }

        // 横向平分：第 i 列左边 space - i*space/n，右边 (i+1)*space/n
        int start = space - spanIndex * space / spanCount;
        int end = (spanIndex + spanSize) * space / spanCount;
        // Example with space 30 and 3 columns: column 0 gets 30 and 10, column 1 gets 20 and 20,
        // and column 2 gets 10 and 30. Each column loses 40 in total, so widths match, and
        // neighbors add up to 30 between them.
        if (vertical) {
            outRect.left = start;
            outRect.right = end;
            // Only the first line gets top space. Every item gets bottom space, which also serves
            // as the gap to the next line.
            outRect.top = firstLine ? space : 0;
            outRect.bottom = space;
        } else {
            outRect.top = start;
            outRect.bottom = end;
            outRect.left = firstLine ? space : 0;
            outRect.right = space;
        }
    }
}
