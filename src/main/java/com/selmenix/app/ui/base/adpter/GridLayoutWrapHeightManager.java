/*
 * Sizes a grid RecyclerView so its height equals the adapter's fixed item height times the number
 * of rows. If there is no adapter, or the height is not positive, it uses the normal grid
 * measurement instead. The RecyclerView given to the constructor is read on every measure pass,
 * and its adapter must be a WrapHeightBaseAdapter.
 */
package com.selmenix.app.ui.base.adpter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridLayoutWrapHeightManager extends GridLayoutManager {
    private RecyclerView innerRecyclerView;
    public GridLayoutWrapHeightManager(Context context, int spanCount, RecyclerView topsInnterRV) {
        super(context, spanCount);
        innerRecyclerView = topsInnterRV;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        try {
            if (innerRecyclerView.getAdapter() == null || ((WrapHeightBaseAdapter) innerRecyclerView.getAdapter()).getItemHeight() <= 0) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            } else {
                final int width = View.MeasureSpec.getSize(widthSpec);

                // Rows are the item count divided by the span count, rounded up: 7 items in 3
                // spans give 2, plus 1 for the remainder, so 3 rows.
                int line = innerRecyclerView.getAdapter().getItemCount() / getSpanCount();
                if (innerRecyclerView.getAdapter().getItemCount() % getSpanCount() > 0) {
                    line = line + 1;
                }
                int height = ((WrapHeightBaseAdapter) innerRecyclerView.getAdapter()).getItemHeight() * line;
                setMeasuredDimension(width, height);
            }
        }catch (Exception e) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }

    }
}
