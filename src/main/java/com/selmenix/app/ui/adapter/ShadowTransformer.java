/*
 * Adds a swipe effect to a ViewPager. With a CardAdapter it acts as the page-change listener,
 * raising the centred card's elevation and handing it to the neighbour as the offset grows; with
 * any other adapter it acts as a page transformer that shrinks pages by their distance from
 * centre. The constructor registers only the scroll listener, so the scaling needs the caller to
 * also set this object as the pager's transformer.
 */
package com.selmenix.app.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * 卡片式 ViewPager 的切换效果：
 * 适配器实现了 {@link CardAdapter} 时，当前卡片的阴影（elevation）最高，滑动时在相邻两张卡片间过渡；
 * 否则对页面本身做轻微缩放，居中的页面最大。
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    // 非卡片适配器时两侧页面的缩放比例
    private static final float MIN_SCALE = 0.9f;

    private final ViewPager mViewPager;
    private final PagerAdapter mPagerAdapter;
    private float mLastOffset;

    public ShadowTransformer(ViewPager viewPager, PagerAdapter adapter) {
        mViewPager = viewPager;
        mPagerAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    private CardAdapter getCardAdapter() {
        return mPagerAdapter instanceof CardAdapter ? (CardAdapter) mPagerAdapter : null;
    }

    @Override
    public void transformPage(View page, float position) {
        if (getCardAdapter() != null) {
            // 卡片适配器的效果在 onPageScrolled 里处理
            return;
        }
        // 根据页面距离中心的偏移缩放：居中为 1，两侧为 MIN_SCALE（考虑左右 padding 露出的页面）
        int clientWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        // The position argument is only a fallback for when the pager has not been measured yet.
        float offset = position;
        if (clientWidth > 0) {
            // Offset is measured from the page's real left edge, so pages peeking into the padding
            // get their true distance: client width 1000, page left 1500, scrollX 1000 and padding
            // 0 give 0.5, so scale 0.95.
            offset = (page.getLeft() - mViewPager.getScrollX() - mViewPager.getPaddingLeft()) / (float) clientWidth;
        }
        float distance = Math.min(1f, Math.abs(offset));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        CardAdapter adapter = getCardAdapter();
        if (adapter == null) {
            return;
        }
        int realCurrentPosition;
        int nextPosition;
        float baseElevation = adapter.getBaseElevation();
        float realOffset;
        // A falling offset means the swipe is moving toward the previous page.
        boolean goingLeft = mLastOffset > positionOffset;

        // 向左滑时 onPageScrolled 给的是前一页的位置
        if (goingLeft) {
            // E.g. an offset dropping from 0.6 to 0.3 at position 2 makes card 3 current, card 2
            // next and realOffset 0.7.
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // 越界时不处理
        if (nextPosition > adapter.getCount() - 1 || realCurrentPosition > adapter.getCount() - 1) {
            mLastOffset = positionOffset;
            return;
        }

        CardView currentCard = adapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            // At realOffset 0 the current card is at base times MAX_ELEVATION_FACTOR and the next
            // at base; the two values trade linearly as the offset grows.
            currentCard.setCardElevation(baseElevation
                    + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - realOffset));
        }

        CardView nextCard = adapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            nextCard.setCardElevation(baseElevation
                    + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * realOffset);
        }

        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
