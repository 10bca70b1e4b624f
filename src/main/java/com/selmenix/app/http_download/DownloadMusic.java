package com.selmenix.app.http_download;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Comments：下载音乐
 * execute() -> onPrepare() -> download()，子类在 download() 里调用 downloadMusic()
 * 下载在子线程进行，结果在主线程回调 onExecuteSuccess(File) / onExecuteFail(Exception)
 */

public abstract class DownloadMusic implements IExecutor<File> {

    private static OkHttpClient sClient;

    private Activity mActivity;

    public DownloadMusic(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void execute() {
        onPrepare();
        download();
    }

    /**
     * 子类决定下载地址，调用 downloadMusic()
     */
    protected abstract void download();

    /**
     * 下载音乐文件
     *
     * @param url    下载地址
     * @param artist 歌手
     * @param title  歌名
     * @param path   保存路径：目录（以文件分隔符结尾或已存在的目录）时文件名为“歌手 - 歌名.后缀”，否则为文件的完整路径；为空时存到应用的音乐目录
     */
    protected void downloadMusic(final String url, String artist, String title, String path) {
        if (TextUtils.isEmpty(url)) {
            postFail(new IllegalArgumentException("url is empty"));
            return;
        }
        final File destFile = getDestFile(url, artist, title, path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    saveFile(url, destFile);
                    postSuccess(destFile);
                } catch (Exception e) {
                    postFail(e);
                }
            }
        }, "DownloadMusic").start();
    }

    private void saveFile(String url, File destFile) throws IOException {
        File dir = destFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create dir " + dir.getAbsolutePath());
        }
        // 先写临时文件，完成后再改名，避免留下不完整的文件
        File tmpFile = new File(destFile.getAbsolutePath() + ".tmp");
        Request request = new Request.Builder().url(url).build();
        Response response = getClient().newCall(request).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed, http code " + response.code());
            }
            InputStream is = body.byteStream();
            OutputStream os = new FileOutputStream(tmpFile);
            try {
                byte[] buf = new byte[8 * 1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                os.flush();
            } finally {
                os.close();
            }
        } catch (IOException e) {
            tmpFile.delete();
            throw e;
        } finally {
            response.close();
        }
        if (destFile.exists()) {
            destFile.delete();
        }
        if (!tmpFile.renameTo(destFile)) {
            tmpFile.delete();
            throw new IOException("can not save file " + destFile.getAbsolutePath());
        }
    }

    private File getDestFile(String url, String artist, String title, String path) {
        if (TextUtils.isEmpty(path)) {
            File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            if (dir == null) {
                dir = new File(mActivity.getFilesDir(), "music");
            }
            return new File(dir, getFileName(url, artist, title));
        }
        File file = new File(path);
        if (path.endsWith(File.separator) || file.isDirectory()) {
            return new File(file, getFileName(url, artist, title));
        }
        return file;
    }

    private String getFileName(String url, String artist, String title) {
        String name;
        if (TextUtils.isEmpty(artist)) {
            name = title;
        } else if (TextUtils.isEmpty(title)) {
            name = artist;
        } else {
            name = artist + " - " + title;
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(url.hashCode());
        }
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) {
            extension = "mp3";
        }
        return name + "." + extension;
    }

    private void postSuccess(final File file) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onExecuteSuccess(file);
            }
        });
    }

    private void postFail(final Exception e) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onExecuteFail(e);
            }
        });
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
