/*
 * A horizontally scrolling tab strip that keeps a row of TextView tabs, a bottom divider and a
 * sliding indicator in step with a ViewPager. setTitles rebuilds the tabs, and setViewPager
 * attaches a page listener that feeds scrollPosition and scrollOffset. Those two fields drive both
 * scrollToTab, which centres the strip on the current or in-between tab, and onDraw, which
 * interpolates the indicator between two tabs. selectedPosition and the tab colours change only on
 * page selection, on a tab click without a pager, or in setTitles and setViewPager. Calling
 * setViewPager again detaches the listener from the previous pager.
 */
package com.selmenix.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenix.app.R;

import java.util.List;

/**
 * 与ViewPager联动的标签栏：
 * 先 {@link #setTitles(String[])} 设置标题，再 {@link #setViewPager(ViewPager, int)} 绑定ViewPager。
 * 点击标签切换页面，滑动页面时指示器跟随、选中标签变色。
 * 标签少时平分宽度，标签多时可横向滚动。
 */
public class CustomTablayout extends HorizontalScrollView {

    private static final int TEXT_SIZE_SP = 15;
    private static final int INDICATOR_HEIGHT_DP = 2;

    /**
     * This is the only direct child of the scroll view; tab index, child index and page index are
     * the same number.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    private int selectedColor;
    private int normalColor;
    private int indicatorHeight;
    private int dividerHeight;
    private int tabPadding;

    private ViewPager viewPager;
    private int selectedPosition;
    //指示器位置：当前页 + 滑动偏移
    private int scrollPosition;
    /**
     * Fraction of the way from tab scrollPosition toward scrollPosition + 1, as reported by
     * onPageScrolled; 0 means exactly on a tab.
     */
    private float scrollOffset;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Records the drag state so that onDraw and onLayout reproduce the same in-between
            // position.
            scrollPosition = position;
            scrollOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, snaps to the pager's current item with zero offset, clearing
            // any fraction left from the last onPageScrolled.
            if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
                scrollPosition = viewPager.getCurrentItem();
                scrollOffset = 0f;
                scrollToTab(scrollPosition, 0f);
                invalidate();
            }
        }
    };

    public CustomTablayout(Context context) {
        this(context, null);
    }

    public CustomTablayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport lets the container stretch to this view's width so the weighted tabs split
        // it. setWillNotDraw(false) ensures onDraw runs so the divider and indicator are painted.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);

        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        normalColor = ContextCompat.getColor(context, R.color.text_content_gray);
        indicatorHeight = dp2px(INDICATOR_HEIGHT_DP);
        // Rounds 0.5dp but keeps at least 1px. At density 0.75 it rounds to 0, and the floor of 1
        // keeps the divider visible.
        dividerHeight = Math.max(1, dp2px(0.5f));
        tabPadding = dp2px(12);
        indicatorPaint.setColor(selectedColor);
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.grey_line_bg));

        // A white background is supplied only when the layout gave none, so a background set in
        // XML wins.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置标签标题
     */
    public void setTitles(String[] titles) {
        tabsContainer.removeAllViews();
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                addTab(i, titles[i]);
            }
        }
        int count = tabsContainer.getChildCount();
        // Keeps the current page selected across a title change and clamps to the last tab when
        // fewer titles arrive. For example, page 4 with 3 titles selects 2, and with no titles the
        // position becomes 0.
        int position = viewPager != null ? viewPager.getCurrentItem() : selectedPosition;
        if (position >= count) {
            position = Math.max(0, count - 1);
        }
        scrollPosition = position;
        scrollOffset = 0f;
        updateSelected(position);
    }

    /**
     * 设置标签标题
     */
    public void setTitles(List<String> titles) {
        setTitles(titles == null ? null : titles.toArray(new String[titles.size()]));
    }

    /**
     * 绑定ViewPager并选中第position页
     */
    public void setViewPager(ViewPager pager, int position) {
        // Detaching from the old pager first stops two pagers from driving this strip at once.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageChangeListener);
        // Takes the page count from the adapter when one is set, otherwise from the tab count. An
        // out-of-range position falls back to 0, and Math.max(count, 1) lets position 0 pass even
        // when the count is 0.
        int count = pager.getAdapter() != null ? pager.getAdapter().getCount() : tabsContainer.getChildCount();
        if (position < 0 || position >= Math.max(count, 1)) {
            position = 0;
        }
        // The selection is applied directly here instead of being left to the page listener's
        // callbacks.
        pager.setCurrentItem(position, false);
        scrollPosition = position;
        scrollOffset = 0f;
        updateSelected(position);
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        tab.setTextColor(normalColor);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // With a pager, a click only changes the page, and the page listener then
                    // updates colours and scroll. Without a pager, the tab updates the state
                    // itself.
                    viewPager.setCurrentItem(position);
                } else {
                    scrollPosition = position;
                    scrollOffset = 0f;
                    updateSelected(position);
                }
            }
        });
        //平分宽度；总宽度超出时按内容宽度排列并可滚动
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        tabsContainer.addView(tab, params);
    }

    /**
     * 选中标签变色
     */
    private void updateSelected(int position) {
        // Colours follow position, but the scroll below uses scrollPosition and scrollOffset. A
        // selection arriving mid-drag therefore keeps the strip where the indicator is instead of
        // jumping ahead.
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? selectedColor : normalColor);
            }
            // setSelected is applied to every child so selector-based backgrounds or colours
            // follow the selection too.
            child.setSelected(i == position);
        }
        scrollToTab(scrollPosition, scrollOffset);
        invalidate();
    }

    /**
     * 标签可滚动时，让当前标签尽量居中
     */
    private void scrollToTab(int position, float offset) {
        // Skipped before the first layout (width 0) and for an out-of-range index; onLayout calls
        // it again once the sizes are known.
        if (position < 0 || position >= tabsContainer.getChildCount() || getWidth() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Aims at the point between the current and next tab centres. With centres 60 and 180 at
        // offset 0.5 the target is 120, which in a 200px-wide view gives scrollTo(20).
        // HorizontalScrollView clamps values that are negative or too large.
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (offset > 0f && position + 1 < tabsContainer.getChildCount()) {
            View next = tabsContainer.getChildAt(position + 1);
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * offset;
        }
        scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplies the scroll after layout because tab positions only exist from now on, and
        // calls made before the first layout returned early.
        scrollToTab(scrollPosition, scrollOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        //底部分割线
        canvas.drawRect(0, height - dividerHeight, tabsContainer.getWidth(), height, dividerPaint);

        int count = tabsContainer.getChildCount();
        // With no tabs, or a position beyond the tab count, only the divider is drawn.
        if (count == 0 || scrollPosition < 0 || scrollPosition >= count) {
            return;
        }
        //指示器：宽度与标题文字一致，滑动时在两个标签间过渡
        float[] current = indicatorBounds(scrollPosition);
        float left = current[0];
        float right = current[1];
        // Both edges are interpolated linearly, so the indicator also changes width between tabs
        // whose text widths differ. For example, [40,80] to [140,200] at offset 0.25 gives
        // [65,110].
        if (scrollOffset > 0f && scrollPosition + 1 < count) {
            float[] next = indicatorBounds(scrollPosition + 1);
            left += (next[0] - left) * scrollOffset;
            right += (next[1] - right) * scrollOffset;
        }
        // Coordinates are in container space. A scroll view's own content is drawn shifted by its
        // scroll, so the indicator moves with the tabs.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private float[] indicatorBounds(int position) {
        View tab = tabsContainer.getChildAt(position);
        // Starts from the tab's content width and narrows it to the measured text width. For a
        // 100px tab with 12px padding on each side whose text measures 40, the indicator is 40
        // wide and centred.
        float textWidth = tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight();
        if (tab instanceof TextView) {
            TextView tv = (TextView) tab;
            textWidth = Math.min(textWidth, tv.getPaint().measureText(tv.getText().toString()));
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        return new float[]{center - textWidth / 2f, center + textWidth / 2f};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度为wrap_content时默认44dp
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without an exact height the strip asks for 44dp, capped by any AT_MOST limit. For
            // example, 44dp at density 2 is 88px, and an AT_MOST of 60 makes it 60. The spec is
            // then forced to EXACTLY so the scroll view and tabs use that height.
            int height = dp2px(44);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
