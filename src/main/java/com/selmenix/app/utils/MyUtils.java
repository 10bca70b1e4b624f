/*
 * Static helpers whose only shared state is a lazily created main-thread Handler. getResources
 * reads through IApp's global context, runOnUIThread either runs the task inline or posts it to
 * the main looper, and getMD5Standard hashes the UTF-8 bytes of a string into lowercase hex.
 */
package com.selmenix.app.utils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.selmenix.app.app.IApp;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 杂项工具：全局资源、主线程执行、MD5
 */
public class MyUtils {

    /**
     * Created on the first call made off the main thread, then reused for every later post.
     */
    private static Handler sMainHandler;

    private MyUtils() {
    }

    /**
     * 应用的Resources
     */
    public static Resources getResources() {
        return IApp.getmGloableContext().getResources();
    }

    /**
     * 在主线程执行，当前已在主线程时直接执行
     */
    public static void runOnUIThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously, before this method returns; from any
        // other thread the method returns at once and the runnable runs later on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // The class lock keeps racing threads from each creating their own Handler.
            synchronized (MyUtils.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            sMainHandler.post(runnable);
        }
    }

    /**
     * 标准MD5（UTF-8，32位小写十六进制）
     */
    public static String getMD5Standard(String string) {
        // A null input yields an empty string instead of a hash, the same result the catch branch
        // returns.
        if (string == null) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes(Charset.forName("UTF-8")));
            StringBuilder result = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The mask turns the signed byte into 0–255, so byte -1 gives "ff" rather than
                // "ffffffff".
                String hex = Integer.toHexString(b & 0xff);
                // Pads single-digit values such as 0x0a to "0a", which keeps two characters per
                // byte: 16 digest bytes give 32 characters.
                if (hex.length() == 1) {
                    result.append('0');
                }
                result.append(hex);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
