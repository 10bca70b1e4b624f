/*
 * Classifies strings by their scheme prefix and extracts a path from a URI string. Prefix checks
 * are case-sensitive, and null or empty input gives false.
 */
package com.selmenix.app.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {
    private static final String HTTPS_HEAD = "https://";
    private static final String HTTP_HEAD = "http://";
    private static final String URI_HEAD = "file://";

    public static String getPathFromUriPath(String uriString) {
        Uri uri = Uri.parse(uriString);
        return uri.getPath();
    }

    public static boolean isFileUri(String url) {
        boolean b = false;
        if (!TextUtils.isEmpty(url)) {
            b = url.startsWith(URI_HEAD);
        }
        return b;
    }

    public static boolean isUrl(String url) {
        boolean b = false;
        if (!TextUtils.isEmpty(url)) {
            b = url.startsWith(HTTPS_HEAD) || url.startsWith(HTTP_HEAD);
        }
        return b;
    }
}
