/*
 * Static toast helpers. show makes a new short toast on each call. The showShort, showLong and
 * showCustom paths reuse one toast built on the IApp global context and cancel it after a set
 * number of milliseconds through a shared Handler. isShow is a global switch for the reusable
 * paths and for showScreenCenter, but show ignores it.
 */
package com.selmenix.app.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.selmenix.app.app.IApp;

public class ToastUtil {
    public static boolean isShow = true;

    private static Toast mToast;

    private static Toast toastCenter;

    /**
     * Durations in milliseconds before the reused toast is cancelled.
     */
    public static int shortTime = 1500;

    public static int longTime = 3000;

    /**
     * Created when the class is first loaded, so it binds to that thread's Looper.
     */
    private static Handler mHandler = new Handler();

    /**
     * Cancels only mToast, never toastCenter.
     */
    private static Runnable r = new Runnable() {
        public void run() {
            if (mToast != null) {
                mToast.cancel();
            }
        }
    };

    public static void show(Context context, final int strRes) {
        final String str = context.getString(strRes);
        show(context, str);
    }

    public static void show(Context context, final String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removing the pending cancel first stops an earlier timer from cutting the new text short.
     * The toast is reused with new text, and during is used as its duration only when it is first
     * created. For example, showLong cancels the toast 3000 ms after its last call.
     */
    public static void showDuration(CharSequence contentId, int during) {
        if (isShow) {
            mHandler.removeCallbacks(r);
            if (mToast != null) {
                mToast.setText(contentId);
            } else {
                mToast = Toast.makeText(IApp.getmGloableContext(), contentId, during);
            }
            mHandler.postDelayed(r, during);
            mToast.show();
        }
    }

    private ToastUtil() {
        // Throwing blocks instantiation even through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    public static void showShort(CharSequence message) {
        if (isShow)
            showDuration(message, shortTime);
    }

    public static void showShort(int contentId) {
        if (isShow)
            showDuration(IApp.getmGloableContext().getResources().getString(contentId), shortTime);
    }

    public static void showLong(CharSequence message) {
        if (isShow)
            showDuration(message, longTime);
    }

    public static void showLong(int contentId) {
        if (isShow)
            showDuration(IApp.getmGloableContext().getResources().getString(contentId), longTime);
    }

    public static void showCustom(CharSequence message, int duration) {
        if (isShow)
            showDuration(message, duration);
    }

    public static void showCustom(int contentId, int duration) {
        if (isShow)
            showDuration(IApp.getmGloableContext().getResources().getString(contentId), duration);
    }

    /**
     * Keeps a separate toast so centred messages do not disturb the gravity of mToast; it shares
     * the same timer runnable.
     */
    public static void showScreenCenter(String message) {
        if (isShow) {
            mHandler.removeCallbacks(r);
            if (null != toastCenter) {
                toastCenter.setText(message);
                toastCenter.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toastCenter = Toast.makeText(IApp.getmGloableContext(), message, Toast.LENGTH_SHORT);
                toastCenter.setGravity(Gravity.CENTER, 0, 0);
            }
            mHandler.postDelayed(r, shortTime);
            toastCenter.show();
        }

    }

}
