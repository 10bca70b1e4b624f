/*
 * Static helper whose downloadFile takes a source URL, a target directory and file name, and a
 * callback that may be null.
 */
package com.selmenix.app.http_download;

import android.support.annotation.Nullable;

import java.io.File;

public class HttpClient {

    public static void downloadFile(String url, String destFileDir, String destFileName, @Nullable
                                    HttpCallback<File> fileCallback) {

    }



}
