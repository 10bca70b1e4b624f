/*
 * Downloads an update package in the background and opens the system installer. onStartCommand
 * takes the downloadUrl extra and starts at most one worker thread at a time. downloadApk writes
 * the package to a temporary file, reports progress by local broadcast and renames the file once
 * it is complete. A handler then, on the main thread, clears isDownloading, calls installApk when
 * a file was produced and stops the service. Progress is 0 to 99 while reading, 100 once the file
 * is ready and -1 on any failure.
 */
package com.selmenix.app.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包：UpgradeDialogActivity 传入 "downloadUrl"
 * 下载进度(0~100)通过本地广播发送，失败时发送 -1；下载完成后打开安装界面并停止服务
 */
public class AppUpgradeService extends Service {

    private static final String TAG = "AppUpgradeService";

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this app see
     * progress.
     */
    private static final String ACTION_UPGRADE_PROGRESS = "com.selmenix.app.BROADCAST_MSG_UPGRADE_PROGRESS";
    private static final String EXTRA_UPGRADE_PROGRESS = "com.selmenix.app.EXTRA_UPGRADE_PROGRESS";
    private static final String EXTRA_DOWNLOAD_URL = "downloadUrl";
    /**
     * Must match a FileProvider authority declared for the app; otherwise getUriForFile throws,
     * and installApk reports -1.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.selmenix.app.provider";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String APK_NAME = "selmenix_upgrade.apk";

    /**
     * Brings the end of a download back to the main thread, where onStartCommand also runs, so
     * isDownloading is only changed on that thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean isDownloading = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent gives no URL and is handled like an empty one.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        if (TextUtils.isEmpty(url)) {
            // While a download is running, a start without a URL is ignored, so it neither reports
            // -1 nor stops the service mid-download. Otherwise it reports failure and stops only
            // this start.
            if (!isDownloading) {
                sendProgress(-1);
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        if (isDownloading) {
            //已经在下载
            return START_NOT_STICKY;
        }
        // Set before the thread starts, so a second start that arrives meanwhile is turned away by
        // the check above.
        isDownloading = true;
        final String downloadUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread because execute() inside downloadApk blocks until the
                // body has been read.
                final File apk = downloadApk(downloadUrl);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isDownloading = false;
                        if (apk != null) {
                            installApk(apk);
                        }
                        // stopSelf() without an id stops the service even if more starts came in
                        // during the download; those starts were turned away anyway.
                        stopSelf();
                    }
                });
            }
        }, "AppUpgradeService").start();
        // Not sticky, so the system does not restart a killed service with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * 下载安装包，成功返回文件，失败返回null（并发送 -1）
     */
    private File downloadApk(String url) {
        File dir = getApkDir();
        File apk = new File(dir, APK_NAME);
        // Bytes go to a .tmp file first, so the final name only ever holds a fully written
        // package.
        File temp = new File(dir, APK_NAME + ".tmp");
        // A separate client with its own timeouts; it does not add the API client's headers.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Response response = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            Request request = new Request.Builder().url(url).build();
            response = client.newCall(request).execute();
            ResponseBody body = response.body();
            // A failed HTTP status or a missing body becomes an exception, so it takes the same
            // cleanup path as every other error.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("upgrade download failed, code = " + response.code());
            }
            // Can be -1 when the length is unknown; then no progress between 0 and 100 is sent,
            // and the completeness check below is skipped.
            long total = body.contentLength();
            in = body.byteStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8 * 1024];
            long completed = 0;
            int lastProgress = 0;
            sendProgress(0);
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                completed += len;
                // Example: with total 2,000,000 and completed 1,010,000, the progress is
                // 1,010,000*100/2,000,000 = 50. completed is a long, so the multiplication does
                // not overflow for large files, and the result is capped at 99.
                if (total > 0) {
                    //100 只在安装包准备好后发送
                    int progress = (int) Math.min(99, completed * 100 / total);
                    // Only rising values are broadcast, so at most 99 broadcasts go out between 0
                    // and 100, however small each read is.
                    if (progress > lastProgress) {
                        lastProgress = progress;
                        sendProgress(progress);
                    }
                }
            }
            out.flush();
            // Closed before the rename so that all bytes are written; out is then set to null so
            // the finally block skips it.
            out.close();
            out = null;
            // A stream that ends early against a known length counts as a failure, so a truncated
            // file is never installed.
            if (total > 0 && completed < total) {
                throw new IOException("upgrade download incomplete");
            }
            // The old package is removed first because File.renameTo can fail when the target
            // already exists.
            if (apk.exists()) {
                apk.delete();
            }
            if (!temp.renameTo(apk)) {
                throw new IOException("rename apk failed");
            }
            //内部存储时让安装程序可以读取(7.0以下使用文件地址)
            apk.setReadable(true, false);
            // 100 is sent only after the rename, so a receiver that sees 100 can rely on the file
            // being in place.
            sendProgress(100);
            return apk;
        } catch (Exception e) {
            Log.e(TAG, "download apk error", e);
            temp.delete();
            sendProgress(-1);
            return null;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (response != null) {
                response.close();
            }
        }
    }

    private File getApkDir() {
        File dir = null;
        // Prefers the app's external Downloads folder; getExternalFilesDir can still return null,
        // and then the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        if (dir == null) {
            dir = getCacheDir();
            // Lets other apps pass through the internal cache folder, so the installer can reach
            // the world-readable file on versions that use a file address.
            dir.setExecutable(true, false);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Broadcasts on the calling thread, which is the worker thread while a download runs.
     */
    private void sendProgress(int progress) {
        Intent intent = new Intent(ACTION_UPGRADE_PROGRESS);
        intent.putExtra(EXTRA_UPGRADE_PROGRESS, progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 打开安装界面：7.0及以上通过 FileProvider 授权
     */
    private void installApk(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the activity is started from a Service, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // From Android 7.0 on, file URIs cannot be shared with other apps, so a content URI
            // with a temporary read grant is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, APK_MIME_TYPE);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "install apk error", e);
            // This comes after 100 was already sent, so receivers can see 100 followed by -1.
            sendProgress(-1);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
