/*
 * Downloads one URL into a .tmp file beside the target and renames it when done, resuming from the
 * .tmp length with a Range request. queue, pause, cancel and stop all bump an integer token under
 * mStateLock; the worker thread keeps the token it was queued with and stops, without saving or
 * notifying, once that no longer matches. mRunLock lets only one runnable per task be inside
 * download at a time. Each state change is written to the TaskEntity, saved through DaoManager and
 * then reported to the listener on the main thread.
 */
package com.selmenix.app.http_download.async_down;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.selmero.library.dmanager.download.TaskEntity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 单个下载任务：用 OkHttp 把 url 下载到 filePath + fileName
 * 下载过程写入 fileName + ".tmp"，完成后重命名；暂停/出错后再次开始时用 Range 续传临时文件
 * 状态和进度保存到 DaoManager，回调 DownloadTaskListener 在主线程执行
 */
public class DownloadTask {

    /** 初始（尚未加入下载队列） */
    static final int STATUS_INIT = 0;
    /** 等待下载 */
    static final int STATUS_QUEUE = 1;
    /** 连接中 */
    static final int STATUS_CONNECTING = 2;
    /** 下载中 */
    static final int STATUS_DOWNLOADING = 3;
    /** 已取消 */
    static final int STATUS_CANCEL = 4;
    /** 已暂停 */
    static final int STATUS_PAUSE = 5;
    /** 请求错误（网络、服务器） */
    static final int STATUS_REQUEST_ERROR = 6;
    /** 存储错误（文件无法写入） */
    static final int STATUS_STORAGE_ERROR = 7;
    /** 下载完成 */
    static final int STATUS_FINISH = 8;

    private static final String TEMP_SUFFIX = ".tmp";
    /**
     * Progress is saved and reported at most once per interval, so a fast link does not write the
     * record for every buffer.
     */
    private static final long NOTIFY_INTERVAL = 300;//进度回调间隔(ms)
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * changed the state.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final TaskEntity mTaskEntity;
    /**
     * volatile because callers set it while the posted main-thread runnable reads it.
     */
    private volatile DownloadTaskListener mListener;

    /**
     * Guards mToken, mCall and status writes and is held only briefly.
     */
    private final Object mStateLock = new Object();
    /**
     * Held for a whole download, so a re-queued runnable waits until the previous run on this task
     * has returned.
     */
    private final Object mRunLock = new Object();
    //每次开始/暂停/取消都会加一，旧的下载线程发现令牌变化后直接退出
    private int mToken;
    /**
     * Kept so pause, cancel and stop can abort a blocking execute or read from another thread; the
     * aborted thread then fails the token check and exits quietly.
     */
    private Call mCall;

    public DownloadTask(TaskEntity taskEntity) {
        mTaskEntity = taskEntity;
        // A missing id comes from the URL's hashCode, so the same URL always yields the same id.
        if (mTaskEntity.getTaskId() == null && mTaskEntity.getUrl() != null) {
            mTaskEntity.setTaskId(String.valueOf(mTaskEntity.getUrl().hashCode()));
        }
    }

    public TaskEntity getTaskEntity() {
        return mTaskEntity;
    }

    public void setListener(DownloadTaskListener listener) {
        mListener = listener;
    }

    // ------------------------------------------------------------------ DownloadManager 调用

    /**
     * 补全保存目录和文件名
     */
    void prepare(Context context) {
        // Only empty fields are filled, so a path or name set earlier stays and the existing .tmp
        // file is found again.
        if (TextUtils.isEmpty(mTaskEntity.getFilePath())) {
            mTaskEntity.setFilePath(getDefaultDir(context));
        }
        if (TextUtils.isEmpty(mTaskEntity.getFileName())) {
            mTaskEntity.setFileName(createFileName(mTaskEntity.getTaskId(), mTaskEntity.getUrl()));
        }
    }

    /**
     * 进入等待队列，返回交给线程池执行的下载任务
     */
    Runnable queue() {
        final int token;
        synchronized (mStateLock) {
            // The new token makes any earlier runnable or running download of this task stale.
            token = ++mToken;
            cancelCall();
            mTaskEntity.setTaskStatus(STATUS_QUEUE);
            DaoManager.instance().insertOrReplaceTask(mTaskEntity);
        }
        notifyState(STATUS_QUEUE, 0);
        return new Runnable() {
            @Override
            public void run() {
                // After waiting in the pool and for any earlier run, the download starts only if
                // no pause, cancel or newer queue happened meanwhile.
                synchronized (mRunLock) {
                    if (isCurrent(token)) {
                        download(token);
                    }
                }
            }
        };
    }

    /**
     * 暂停：只对等待、连接、下载中的任务有效
     */
    void pause() {
        synchronized (mStateLock) {
            // Idle, finished or failed tasks are left as they are and get no callback.
            if (!isActive()) {
                return;
            }
            mToken++;
            cancelCall();
            mTaskEntity.setTaskStatus(STATUS_PAUSE);
            File temp = getTempFile();
            if (temp != null && temp.exists()) {
                // Saves the bytes on disk rather than the last reported progress, which can lag by
                // up to NOTIFY_INTERVAL.
                mTaskEntity.setCompletedSize(temp.length());
            }
            DaoManager.instance().updateTask(mTaskEntity);
        }
        notifyState(STATUS_PAUSE, 0);
    }

    /**
     * 取消：停止下载，删除临时文件和数据库记录
     */
    void cancel() {
        synchronized (mStateLock) {
            mToken++;
            cancelCall();
            mTaskEntity.setTaskStatus(STATUS_CANCEL);
            mTaskEntity.setCompletedSize(0);
            // The worker's finally block deletes the temp file again in case its thread wrote more
            // bytes after this.
            deleteTempFile();
            if (mTaskEntity.getTaskId() != null) {
                DaoManager.instance().deleteTask(mTaskEntity.getTaskId());
            }
        }
        notifyState(STATUS_CANCEL, 0);
    }

    /**
     * 静默停止（不改变状态、不回调）
     */
    void stop() {
        synchronized (mStateLock) {
            // Used when a task is replaced or removed: the worker quits without callbacks and the
            // entity keeps its last status.
            mToken++;
            cancelCall();
        }
    }

    /**
     * 是否在等待、连接或下载中
     */
    boolean isActive() {
        int status = mTaskEntity.getTaskStatus();
        return status == STATUS_QUEUE || status == STATUS_CONNECTING || status == STATUS_DOWNLOADING;
    }

    File getFile() {
        // Null while path or name is empty, i.e. before prepare; download treats that as a storage
        // error.
        if (TextUtils.isEmpty(mTaskEntity.getFilePath()) || TextUtils.isEmpty(mTaskEntity.getFileName())) {
            return null;
        }
        return new File(mTaskEntity.getFilePath(), mTaskEntity.getFileName());
    }

    File getTempFile() {
        if (TextUtils.isEmpty(mTaskEntity.getFilePath()) || TextUtils.isEmpty(mTaskEntity.getFileName())) {
            return null;
        }
        // e.g. path /x/download/ and name 12_a.mp3 give /x/download/12_a.mp3.tmp.
        return new File(mTaskEntity.getFilePath(), mTaskEntity.getFileName() + TEMP_SUFFIX);
    }

    void deleteTempFile() {
        File temp = getTempFile();
        if (temp != null && temp.exists()) {
            temp.delete();
        }
    }

    // ------------------------------------------------------------------ 下载线程

    private void download(int token) {
        OkHttpClient client = DownloadManager.getInstance().getClient();
        // Returns at once if paused or cancelled while waiting on mRunLock; changeState, progress
        // and fail below all skip stale tokens in the same way.
        if (!changeState(token, STATUS_CONNECTING)) {
            return;
        }
        File file = getFile();
        File temp = getTempFile();
        if (file == null || temp == null) {
            fail(token, STATUS_STORAGE_ERROR);
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            fail(token, STATUS_STORAGE_ERROR);
            return;
        }

        // Resume offset is the temp length, e.g. 1000000 bytes on disk sends Range:
        // bytes=1000000-.
        long start = temp.exists() ? temp.length() : 0;
        Call call;
        // A malformed URL makes building the request throw, which becomes a request error.
        try {
            Request.Builder builder = new Request.Builder().url(mTaskEntity.getUrl());
            if (start > 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            call = client.newCall(builder.build());
        } catch (Exception e) {
            //地址不合法
            fail(token, STATUS_REQUEST_ERROR);
            return;
        }
        // Published only if still current; a pause before this point could not cancel a call that
        // did not yet exist, and this check catches it instead.
        synchronized (mStateLock) {
            if (token != mToken) {
                return;
            }
            mCall = call;
        }

        Response response = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            try {
                response = call.execute();
            } catch (IOException e) {
                fail(token, STATUS_REQUEST_ERROR);
                return;
            }
            ResponseBody body = response.body();
            // 416 means the Range cannot be served, e.g. the .tmp already covers the whole file;
            // the temp is dropped so the next start begins at byte 0.
            if (response.code() == 416 && start > 0) {
                //临时文件已无效，下次重新下载
                temp.delete();
                fail(token, STATUS_REQUEST_ERROR);
                return;
            }
            if (!response.isSuccessful() || body == null) {
                fail(token, STATUS_REQUEST_ERROR);
                return;
            }
            // Appends only on 206 Partial Content; a 200 reply to a Range request carries the
            // whole file, so the temp is rewritten from byte 0.
            boolean append = start > 0 && response.code() == 206;
            if (!append) {
                start = 0;
            }
            long length = body.contentLength();
            // contentLength covers this response only, so the resume offset is added, e.g. start
            // 1000 plus 4000 gives 5000; an unknown length (-1) stores 0.
            long total = length > 0 ? start + length : 0;

            try {
                out = new FileOutputStream(temp, append);
            } catch (IOException e) {
                fail(token, STATUS_STORAGE_ERROR);
                return;
            }
            in = body.byteStream();

            // Checked again after connecting so a pause during the request is not overwritten with
            // STATUS_DOWNLOADING.
            synchronized (mStateLock) {
                if (token != mToken) {
                    return;
                }
                mTaskEntity.setTotalSize(total);
                mTaskEntity.setCompletedSize(start);
                mTaskEntity.setTaskStatus(STATUS_DOWNLOADING);
                DaoManager.instance().updateTask(mTaskEntity);
            }
            notifyState(STATUS_DOWNLOADING, 0);

            byte[] buffer = new byte[BUFFER_SIZE];
            long completed = start;
            long lastNotify = SystemClock.uptimeMillis();
            while (true) {
                int len;
                try {
                    len = in.read(buffer);
                } catch (IOException e) {
                    fail(token, STATUS_REQUEST_ERROR);
                    return;
                }
                if (len == -1) {
                    break;
                }
                try {
                    out.write(buffer, 0, len);
                } catch (IOException e) {
                    fail(token, STATUS_STORAGE_ERROR);
                    return;
                }
                completed += len;
                // Checked after each buffer, so a pause stops writing within one 8 KB chunk.
                if (!isCurrent(token)) {
                    return;
                }
                long now = SystemClock.uptimeMillis();
                if (now - lastNotify >= NOTIFY_INTERVAL) {
                    lastNotify = now;
                    progress(token, completed);
                }
            }
            try {
                out.flush();
            } catch (IOException e) {
                fail(token, STATUS_STORAGE_ERROR);
                return;
            }
            closeQuietly(out);
            out = null;
            // With a known length, an early end of stream keeps the .tmp and reports a request
            // error, so the next start resumes from it.
            if (total > 0 && completed < total) {
                //连接提前断开
                fail(token, STATUS_REQUEST_ERROR);
                return;
            }

            if (!isCurrent(token)) {
                return;
            }
            // An older file of the same name is deleted so the rename can take its place.
            if (file.exists()) {
                file.delete();
            }
            if (!temp.renameTo(file)) {
                fail(token, STATUS_STORAGE_ERROR);
                return;
            }
            boolean finished;
            // If a cancel came between the rename and here, the temp no longer exists, so the
            // finished file is deleted instead.
            synchronized (mStateLock) {
                finished = token == mToken;
                if (finished) {
                    mCall = null;
                    // Total becomes the bytes actually written, which also fills it in when the
                    // server sent no length.
                    mTaskEntity.setTotalSize(completed);
                    mTaskEntity.setCompletedSize(completed);
                    mTaskEntity.setTaskStatus(STATUS_FINISH);
                    DaoManager.instance().updateTask(mTaskEntity);
                } else if (mTaskEntity.getTaskStatus() == STATUS_CANCEL) {
                    //完成的瞬间被取消
                    file.delete();
                }
            }
            if (finished) {
                notifyState(STATUS_FINISH, 0);
            }
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            closeQuietly(response);
            // Runs on every exit; after a cancel, bytes written since cancel() deleted the temp
            // are removed here.
            synchronized (mStateLock) {
                if (token != mToken && mTaskEntity.getTaskStatus() == STATUS_CANCEL) {
                    //取消时下载线程可能还写了数据
                    deleteTempFile();
                }
            }
        }
    }

    private boolean isCurrent(int token) {
        synchronized (mStateLock) {
            return token == mToken;
        }
    }

    /**
     * Returns false without saving or notifying when the token is stale, so download can stop at
     * once.
     */
    private boolean changeState(int token, int status) {
        synchronized (mStateLock) {
            if (token != mToken) {
                return false;
            }
            mTaskEntity.setTaskStatus(status);
            DaoManager.instance().updateTask(mTaskEntity);
        }
        notifyState(status, 0);
        return true;
    }

    private void progress(int token, long completed) {
        synchronized (mStateLock) {
            if (token != mToken) {
                return;
            }
            mTaskEntity.setCompletedSize(completed);
            DaoManager.instance().updateTask(mTaskEntity);
        }
        // Progress goes out through the same callback as the start, onStart; the new count is on
        // the entity.
        notifyState(STATUS_DOWNLOADING, 0);
    }

    /**
     * errorCode is the status itself; the saved size is the bytes in the .tmp so a retry resumes
     * from there.
     */
    private void fail(int token, int errorCode) {
        synchronized (mStateLock) {
            if (token != mToken) {
                return;
            }
            mCall = null;
            mTaskEntity.setTaskStatus(errorCode);
            File temp = getTempFile();
            mTaskEntity.setCompletedSize(temp != null && temp.exists() ? temp.length() : 0);
            DaoManager.instance().updateTask(mTaskEntity);
        }
        notifyState(errorCode, errorCode);
    }

    /**
     * Every caller holds mStateLock.
     */
    private void cancelCall() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    /**
     * 在主线程回调监听
     */
    private void notifyState(final int status, final int errorCode) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs, not when it was posted; STATUS_INIT and unknown
                // codes give no callback.
                DownloadTaskListener listener = mListener;
                if (listener == null) {
                    return;
                }
                switch (status) {
                    case STATUS_QUEUE:
                        listener.onQueue(DownloadTask.this);
                        break;
                    case STATUS_CONNECTING:
                        listener.onConnecting(DownloadTask.this);
                        break;
                    case STATUS_DOWNLOADING:
                        listener.onStart(DownloadTask.this);
                        break;
                    case STATUS_PAUSE:
                        listener.onPause(DownloadTask.this);
                        break;
                    case STATUS_CANCEL:
                        listener.onCancel(DownloadTask.this);
                        break;
                    case STATUS_FINISH:
                        listener.onFinish(DownloadTask.this);
                        break;
                    case STATUS_REQUEST_ERROR:
                    case STATUS_STORAGE_ERROR:
                        listener.onError(DownloadTask.this, errorCode);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 默认保存目录：外部存储的应用私有目录，不可用时用内部存储；以文件分隔符结尾
     */
    private static String getDefaultDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files directory is then used.
        File dir = null;
        try {
            dir = context.getExternalFilesDir("download");
        } catch (Exception ignored) {
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir.getAbsolutePath();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * 文件名：任务id + "_" + 地址中的文件名，避免不同地址同名文件互相覆盖
     */
    private static String createFileName(String taskId, String url) {
        String name = "";
        if (url != null) {
            String path = url;
            int cut = path.indexOf('?');
            if (cut >= 0) {
                path = path.substring(0, cut);
            }
            cut = path.indexOf('#');
            if (cut >= 0) {
                path = path.substring(0, cut);
            }
            name = path.substring(path.lastIndexOf('/') + 1);
            name = name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
            if (name.length() > 80) {
                name = name.substring(name.length() - 80);
            }
        }
        // A URL ending in '/' leaves an empty name, so the file is just the id; a null id falls
        // back to the current time in ms.
        String id = taskId == null ? String.valueOf(System.currentTimeMillis()) : taskId;
        return TextUtils.isEmpty(name) ? id : id + "_" + name;
    }
}
