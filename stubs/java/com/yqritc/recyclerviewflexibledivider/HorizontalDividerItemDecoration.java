/*
 * Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider); no Maven registry
 * this build uses serves it. Only the members the app calls, written from those callers.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的分隔线：在每一条下面（最后一条除外）画一条给定 drawable、给定高度的横线。
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable drawable;
    private final int size;

    private HorizontalDividerItemDecoration(Builder builder) {
        this.drawable = builder.drawable;
        int s = builder.size;
        if (s < 0) {
            // With no drawable set, this stub draws nothing and adds no gap, unlike the library,
            // which falls back to the theme's list divider.
            s = drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 1);
        }
        this.size = s;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null || size <= 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            drawable.setBounds(left, top, right, top + size);
            drawable.draw(c);
        }
    }

    public static class Builder {

        private final Context context;
        private Drawable drawable;
        private int size = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder drawable(int drawableResId) {
            this.drawable = ContextCompat.getDrawable(context, drawableResId);
            return this;
        }

        /** 分隔线高度，单位 px */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
