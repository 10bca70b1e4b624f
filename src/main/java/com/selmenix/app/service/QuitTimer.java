/*
 * Process-wide countdown that ticks once a second on the supplied Handler. Each tick reports the
 * remaining milliseconds to the callback; at zero it notifies the audio observer with the
 * music-timer event. init must run before start or stop, since both use the handler and callback
 * it sets.
 */
package com.selmenix.app.service;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.selmenix.app.observe.audio_observe.AudioObserverService;
import com.selmenix.app.observe.base_observe.ConstObserver;

/**
 * 定时退出计时器
 */
public class QuitTimer {

    private Handler mHandler;
    private EventCallback<Long> mTimerCallback;
    private long mTimerRemain; // 剩余时间
    private Runnable mQuitRunnable = new Runnable() {

        @Override
        public void run() {
            mTimerRemain -= 1000;
            if (mTimerRemain > 0) {
                mTimerCallback.onEvent(mTimerRemain);
                mHandler.postDelayed(this, 1000);
            } else {
                AudioObserverService.getInstance().notifyDataChanged(ConstObserver.OBSERVER_MUSIC_TIMER);
                Log.i("app", "exit");
            }
        }
    };

    public static QuitTimer getInstance() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final QuitTimer sInstance = new QuitTimer();
    }

    private QuitTimer() {
    }

    /**
     * 使用前必须先调用此方法初始化
     *
     * @param handler
     * @param timerCallback
     */
    public void init(@NonNull Handler handler,
                     @NonNull EventCallback<Long> timerCallback) {
        mHandler = handler;
        mTimerCallback = timerCallback;
    }

    /**
     * 开始计时
     *
     * @param milli 定时毫秒数
     */
    public void start(long milli) {
        // Cancels any pending tick so a restart does not leave an earlier countdown running.
        stop();

        if (milli > 0) {
            // One second is added because the runnable subtracts 1000 before reporting:
            // start(5000) sets 6000, reports 5000 immediately, then 4000 down to 1000, and the run
            // five seconds later reaches 0 and notifies.
            mTimerRemain = milli + 1000;
            mHandler.post(mQuitRunnable);
        } else {
            // A non-positive duration reports 0 at once and never fires the observer notification.
            mTimerRemain = 0;
            mTimerCallback.onEvent(mTimerRemain);
        }
    }

    /**
     * 取消计时
     */
    public void stop() {
        mHandler.removeCallbacks(mQuitRunnable);
    }
}
