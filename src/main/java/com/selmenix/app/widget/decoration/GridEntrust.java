/*
 * Spaces the cells of a GridLayoutManager grid and paints a divider drawable into the gaps.
 * getItemOffsets reserves the gaps. In a vertical grid it gives a left gap of leftRight and a
 * bottom gap of topBottom, and leaves them off at the first column and the last row; horizontal
 * grids mirror this. onDraw then places the divider using the decoration sizes the layout manager
 * stored for each child. leftRight, topBottom and mDivider come from SpacesItemDecorationEntrust.
 * Both methods cast to GridLayoutManager, so any other manager fails with ClassCastException.
 */
package com.selmenix.app.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {

    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // Nothing is drawn without a divider drawable or while no children are laid out.
        if (mDivider == null || layoutManager.getChildCount() == 0)
            return;

        final int spanCount = layoutManager.getSpanCount();
        final int childCount = parent.getChildCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childPos = parent.getChildAdapterPosition(child); // item position
                // These flags use span sizes. With spanCount 3, position 1 of size 1 gives 1+1<=3,
                // so it is in the first row; a cell at span index 2 of size 1 reaches 3 and is in
                // the last column.
                boolean firstRowFlag = childPos + lookup.getSpanSize(childPos) <= layoutManager.getSpanCount(); // item top
                boolean firstColFlag = lookup.getSpanIndex(childPos, layoutManager.getSpanCount()) == 0; //item left
                boolean lastColFlag = lookup.getSpanIndex(childPos, layoutManager.getSpanCount()) + lookup.getSpanSize(childPos) == spanCount; // item right

                // Integer division runs before widening to float. With only this decoration and
                // topBottom 10, a cell with a bottom gap gives (10+1-10)/2 = 0, and a last-row
                // cell gives (0+1-10)/2 = -4.
                final float dividerLeftM = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2; // item left dividende
                final float dividerTopM = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2; // item top dividende
                int left, right, top, bottom;
                boolean isFirstRaw, isLastColumn;

                // True for a cell that starts any row except the first; a full-width line
                // topBottom tall is drawn just above that row.
                isFirstRaw = !firstRowFlag && firstColFlag;
                isLastColumn = lastColFlag;

                if (isFirstRaw) {
                    left = layoutManager.getLeftDecorationWidth(child);
                    right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    top = (int) (child.getTop() - dividerTopM) - topBottom;
                    bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                if (!isLastColumn) {
                    // A vertical line leftRight wide goes right of each cell not in the last
                    // column; below the first row its top is moved by dividerTopM.
                    left = (int) (child.getRight() + dividerLeftM);
                    right = left + leftRight;
                    top = child.getTop();
                    top = childPos + lookup.getSpanSize(childPos) - 1 >= spanCount ? (int) (top - dividerTopM) : top;
                    bottom = (int) (child.getBottom() + dividerTopM);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {
            // Mirrors the vertical branch with the axes swapped: a full-height line left of each
            // column start except the first, and a horizontal line under each cell not at the last
            // span index.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childPos = parent.getChildAdapterPosition(child);

                boolean firstRowFlag = childPos + lookup.getSpanSize(childPos) <= layoutManager.getSpanCount();
                boolean firstColFlag = lookup.getSpanIndex(childPos, layoutManager.getSpanCount()) == 0;
                boolean lastRowFlag = lookup.getSpanIndex(childPos, layoutManager.getSpanCount()) + lookup.getSpanSize(childPos) == spanCount;

                final float dividerLeftM = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                final float dividerTopM = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                int left, right, top, bottom;

                boolean isFirstRaw = !firstRowFlag && firstColFlag;
                boolean isLastRaw = lastRowFlag;

                if (isFirstRaw) {
                    left = (int) (child.getLeft() - dividerLeftM) - leftRight;
                    right = left + leftRight;
                    top = layoutManager.getRightDecorationWidth(child);
                    bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                if (!isLastRaw) {
                    left = child.getLeft();
                    left = childPos + lookup.getSpanSize(childPos) - 1 >= spanCount ? (int) (left - dividerLeftM) : left;
                    right = (int) (child.getRight() + dividerTopM);
                    top = (int) (child.getBottom() + dividerLeftM);
                    bottom = top + leftRight;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int totalCount = parent.getAdapter().getItemCount();// item count
        int childPosition = parent.getChildAdapterPosition(view); // item position

        int spanCount = layoutManager.getSpanCount();  // span count

        // Plain modulo treats every cell as one span. With spanCount 3, position 4 gives 4%3=1, so
        // left = leftRight, and (4+1)%3=2, so bottom = topBottom; position 5 gets no bottom gap.
        int left = childPosition % spanCount == 0 ? 0 : leftRight;
        int bottom = (childPosition + 1) % spanCount == 0 ? 0 : topBottom;

        if (isVertical(parent)) {
            if (!isLastRaw(parent, childPosition, spanCount, totalCount)) {
                outRect.set(left, 0, 0, topBottom);
            } else {
                outRect.set(left, 0, 0, 0);
            }

        } else {
            if (!isLastColumn(parent, childPosition, spanCount, totalCount)) {
                outRect.set(0, 0, leftRight, bottom);
            } else {
                outRect.set(0, 0, 0, bottom);
            }
        }
    }

    /**
     * Any other layout manager, or none, counts as not vertical.
     */
    private boolean isVertical(RecyclerView parent) {
        boolean flag = false;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            flag = orientation == GridLayoutManager.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            flag = orientation == StaggeredGridLayoutManager.VERTICAL;
        }

        return flag;
    }

    private boolean isLastRaw(final RecyclerView parent, final int pos, final int spanCount, final int childCount) {

        // Vertical: a row is last when its first position plus spanCount reaches the count. With 7
        // items and spanCount 3, position 6 gives 6+3=9>=7, while position 4 gives 3+3=6<7.
        return isVertical(parent) ? pos - (pos % spanCount) + spanCount >= childCount : (pos + 1) % spanCount == 0;
    }

    private boolean isLastColumn(final RecyclerView parent, final int pos, final int spanCount, final int childCount) {

        // Horizontal: with 7 items and spanCount 3 the threshold is 7-7%3 = 6, so only position 6
        // is in the last column.
        return isVertical(parent) ? (pos + 1) % spanCount == 0 : pos >= childCount - childCount % spanCount;
    }
}
