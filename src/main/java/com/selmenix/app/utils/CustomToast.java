/*
 * Shows messages through one shared Toast, updating its text and duration instead of building a
 * new one per call. Work is funnelled to the main thread: a call on the main thread shows at once,
 * while other threads post through a lazily created main-looper Handler. Empty or null messages
 * are ignored, as is the case where no context can be found.
 */
package com.selmenix.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.selmenix.app.app.IApp;

/**
 * 单例Toast，连续提示时只更新文字不重复弹出；可在子线程调用
 */
public class CustomToast {

    private static Toast mToast;
    private static Handler mHandler;

    private CustomToast() {
    }

    /**
     * 短时间提示
     */
    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间提示
     */
    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // 使用Application的Context，避免持有Activity
        final Context appContext = context != null ? context.getApplicationContext() : IApp.getmGloableContext();
        if (appContext == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(appContext, msg, duration);
        } else {
            // The lock keeps two background threads from each creating a Handler. mToast itself is
            // only touched in showOnMain, which always runs on the main thread.
            synchronized (CustomToast.class) {
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showOnMain(appContext, msg, duration);
                }
            });
        }
    }

    private static void showOnMain(Context context, String msg, int duration) {
        if (mToast == null) {
            // The first Toast is built from the first context that reaches here and is kept for
            // later calls, which only change its text and duration.
            mToast = Toast.makeText(context, msg, duration);
        } else {
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        mToast.show();
    }
}
