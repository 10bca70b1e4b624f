/*
 * Schedules gift notices across two LeftGiftsItemLayout rows. Each incoming gift is copied into a
 * GiftItem and handled on the main thread. It either adds to a row already showing the same sender
 * and gift, merges into a queued entry with the same key, goes straight to an idle row, or waits
 * in a bounded queue. When a row finishes hiding, its hidden callback pulls the next queued gift
 * into that row, so the queue drains one gift per hidden row.
 */
package com.selmenix.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selmenix.app.bean.Gift;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 直播间左侧送礼提示的调度：
 * 同一人连送同一礼物时在正在显示的提示条上累加数量；有空闲提示条时直接显示；
 * 都在显示时排队，提示条隐藏后依次显示。
 */
public class LeftGiftControl {

    //排队上限，超出时丢弃最早的
    private static final int MAX_QUEUE_SIZE = 50;

    /**
     * Bound to the main looper so gifts arriving from other threads are handled on the UI thread.
     */
    private final Handler handler;
    private final List<LeftGiftsItemLayout> giftLayouts = new ArrayList<>();
    /**
     * Gifts waiting for a free row, oldest first; accessed only from the main thread through
     * dispatch and showNext.
     */
    private final LinkedList<GiftItem> queue = new LinkedList<>();

    public LeftGiftControl(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /**
     * 设置显示礼物的两个提示条
     */
    public void setGiftsLayout(LeftGiftsItemLayout first, LeftGiftsItemLayout second) {
        // Callbacks are detached from the previous rows so they no longer pull from this queue.
        for (LeftGiftsItemLayout layout : giftLayouts) {
            layout.setOnHiddenListener(null);
        }
        giftLayouts.clear();
        addLayout(first);
        addLayout(second);
    }

    private void addLayout(final LeftGiftsItemLayout layout) {
        if (layout == null) {
            return;
        }
        layout.setOnHiddenListener(new Runnable() {
            @Override
            public void run() {
                showNext(layout);
            }
        });
        giftLayouts.add(layout);
    }

    /**
     * 收到一个礼物（送礼人信息取自gift当前的值）
     */
    public void loadGift(Gift gift) {
        if (gift == null) {
            return;
        }
        //gift对象会被调用方复用并改写送礼人，这里先保存一份
        final GiftItem item = new GiftItem(gift.getSendUserId() + "_" + gift.getId(),
                gift.getSendUserName(), gift.getSendUserPic(), gift.getName());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(item);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(item);
                }
            });
        }
    }

    /**
     * 清空排队的礼物并隐藏提示条
     */
    public void cleanAll() {
        // Removes every pending callback and message on this handler, including gifts posted from
        // other threads that have not yet been dispatched.
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        for (LeftGiftsItemLayout layout : giftLayouts) {
            // reset hides each row without firing its hidden callback, so nothing is pulled from
            // the now empty queue.
            layout.reset();
        }
    }

    private void dispatch(GiftItem item) {
        //连送：正在显示同一人的同一礼物
        LeftGiftsItemLayout showingLayout = findShowing(item.key);
        if (showingLayout != null) {
            showingLayout.addNum(item.num);
            return;
        }
        //已在排队：合并数量
        for (GiftItem queued : queue) {
            if (queued.key.equals(item.key)) {
                queued.num += item.num;
                return;
            }
        }
        for (LeftGiftsItemLayout layout : giftLayouts) {
            if (layout.isIdle()) {
                show(layout, item);
                return;
            }
        }
        queue.add(item);
        // When a 51st gift is queued, the oldest waiting gift is dropped.
        if (queue.size() > MAX_QUEUE_SIZE) {
            queue.removeFirst();
        }
    }

    /**
     * 提示条隐藏后显示排队中的下一个礼物
     */
    private void showNext(LeftGiftsItemLayout layout) {
        // Queued gifts are taken in order. Any whose key is now showing on the other row are added
        // to that row, and the first that is not showing fills the freed row. If all merge, the
        // row stays idle.
        Iterator<GiftItem> iterator = queue.iterator();
        while (iterator.hasNext()) {
            GiftItem item = iterator.next();
            iterator.remove();
            LeftGiftsItemLayout showingLayout = findShowing(item.key);
            if (showingLayout != null) {
                showingLayout.addNum(item.num);
            } else {
                show(layout, item);
                return;
            }
        }
    }

    private LeftGiftsItemLayout findShowing(String key) {
        for (LeftGiftsItemLayout layout : giftLayouts) {
            if (!layout.isIdle() && key.equals(layout.getGiftKey())) {
                return layout;
            }
        }
        return null;
    }

    private void show(LeftGiftsItemLayout layout, GiftItem item) {
        layout.show(item.key, item.userName, item.userPic, item.giftName, item.num);
    }

    private static class GiftItem {
        final String key;
        final String userName;
        final String userPic;
        final String giftName;
        /**
         * Each loadGift counts as one; the count grows only by merging.
         */
        int num = 1;

        GiftItem(String key, String userName, String userPic, String giftName) {
            this.key = key;
            this.userName = userName;
            this.userPic = userPic;
            this.giftName = giftName;
        }
    }
}
