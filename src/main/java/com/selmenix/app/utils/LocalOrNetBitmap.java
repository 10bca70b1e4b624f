/*
 * Turns a string into a Bitmap. GetLocalOrNetBitmap sends http/https addresses to getNetBitmap, a
 * blocking GET, and decodes everything else as a file path. Every failure, including running out
 * of memory while decoding, comes back as null instead of an exception.
 */
package com.selmenix.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 由本地路径或网络地址得到Bitmap（阻塞，网络图片须在子线程调用）
 */
public class LocalOrNetBitmap {

    /**
     * Milliseconds, used for both the connect and the read timeout, so each is 10 s.
     */
    private static final int TIMEOUT = 10 * 1000;

    private LocalOrNetBitmap() {
    }

    /**
     * 读取本地或网络图片
     *
     * @param url http(s)地址，或本地路径（可带 file://）
     * @return 图片，失败返回null
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return getNetBitmap(url);
        }
        try {
            return BitmapFactory.decodeFile(url.replace("file://", ""));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the connection, rejects any status other than 200, and decodes the body directly from
     * the stream; the finally block closes the stream and disconnects on every path, including the
     * early returns.
     */
    private static Bitmap getNetBitmap(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoInput(true);
            conn.connect();
            // Redirects and errors both land here and give null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = conn.getInputStream();
            // decodeStream returns null when the body is not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
