/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner 2.x); no Maven registry this build uses serves it.
 * Only the members the app calls, written from those callers.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 按 CBViewHolderCreator 建每一页，底部一排圆点指示当前页，
 * startTurning(间隔) 自动翻页（手指按住时暂停），点击某页回调 OnItemClickListener.onItemClick(数据下标)。
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** 指示器的位置 */
    public enum PageIndicatorAlign {
        /**
         * Right alignment is the only value here, while the library's enum also offers
         * ALIGN_PARENT_LEFT and CENTER_HORIZONTAL.
         */
        ALIGN_PARENT_RIGHT
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();

    private CBViewHolderCreator holderCreator;
    private List<T> datas;
    private BannerPagerAdapter adapter;
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;

    private long autoTurningTime;
    private boolean canTurn = false;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (canTurn && count > 1) {
                // Past the last page this jumps back to page 0 without animation; by default the
                // library turns through a looping pager, so its turning looks endless with no
                // visible jump.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            scheduleTurn();
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        if (adapter == null) {
            adapter = new BannerPagerAdapter();
            viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        buildIndicators();
        return this;
    }

    /** ids[0]：当前页的圆点，ids[1]：其余页的圆点 */
    public ConvenientBanner setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        buildIndicators();
        return this;
    }

    /**
     * The align argument is not read: any call moves the dots from the bottom centre to the bottom
     * right edge, unlike the library, which places them by the value passed.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL, 0);
        lp.addRule(ALIGN_PARENT_RIGHT);
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        canTurn = true;
        scheduleTurn();
        return this;
    }

    public void stopTurning() {
        canTurn = false;
        removeCallbacks(turnTask);
    }

    private void scheduleTurn() {
        removeCallbacks(turnTask);
        if (canTurn) {
            postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicators.clear();
        int count = datas == null ? 0 : datas.size();
        if (indicatorIds == null || indicatorIds.length < 2 || count == 0) {
            return;
        }
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(padding, 0, padding, 0);
            indicatorLayout.addView(point);
            indicators.add(point);
        }
        updateIndicators(viewPager.getCurrentItem());
    }

    private void updateIndicators(int current) {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == current ? indicatorIds[0] : indicatorIds[1]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas == null || holderCreator == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder holder = (Holder) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 换了数据后所有页都重建
            return POSITION_NONE;
        }
    }
}
