/*
 * Keeps one registry of download tasks keyed by task id, runs them on a three-thread pool with one
 * shared OkHttp client, and reads stored records through DaoManager. When the instance is first
 * built, any record left queued, connecting or downloading is turned into paused, because no
 * thread is running it any more. addTask prepares a task, puts it in the map and submits the
 * Runnable from DownloadTask.queue(), while pause and cancel are passed on to the task itself.
 * Lookups go by the stored records: getTask and getDbList build a task for a record not yet in the
 * map, and getTask drops a mapped task whose record is gone. Every access to the map locks on it.
 */
package com.selmenix.app.http_download.async_down;

import android.content.Context;

import com.selmenix.app.app.IApp;
import com.selmero.library.dmanager.download.TaskEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

/**
 * 下载队列管理：任务在一个小线程池中执行，任务状态保存在 DaoManager
 */
public class DownloadManager {

    /**
     * At most this many downloads run at once; further submitted runnables wait in the pool's
     * queue.
     */
    private static final int THREAD_COUNT = 3;//同时下载的任务数

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile DownloadManager sInstance;

    private final Context mContext;
    private final OkHttpClient mClient;
    private final ExecutorService mExecutor;
    //当前内存中的任务 taskId -> task
    private final Map<String, DownloadTask> mTaskMap = new HashMap<>();

    private DownloadManager() {
        mContext = IApp.getmGloableContext();
        // The timeouts apply to each connect, read and write, not to the whole transfer, so a long
        // download is not cut off while bytes keep arriving.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        mExecutor = Executors.newFixedThreadPool(THREAD_COUNT, new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "DownloadManager-" + mCount.getAndIncrement());
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            }
        });
        // Runs inside the constructor, so stale states are corrected before any caller can get the
        // instance and add tasks.
        recoveryTaskState();
    }

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Package-private: DownloadTask.download gets the client through the singleton.
     */
    OkHttpClient getClient() {
        return mClient;
    }

    /**
     * 上次进程结束时还在等待/下载中的任务，改为暂停状态
     */
    private void recoveryTaskState() {
        List<TaskEntity> list = DaoManager.instance().queryAllTasks();
        for (TaskEntity entity : list) {
            int status = entity.getTaskStatus();
            if (status == DownloadTask.STATUS_QUEUE
                    || status == DownloadTask.STATUS_CONNECTING
                    || status == DownloadTask.STATUS_DOWNLOADING) {
                entity.setTaskStatus(DownloadTask.STATUS_PAUSE);
                // A throwaway task is built only to find the .tmp path; the saved size becomes the
                // bytes on disk, e.g. a 4096-byte .tmp gives 4096 and a missing one gives 0, so a
                // later Range request starts where the file really ends.
                File temp = new DownloadTask(entity).getTempFile();
                entity.setCompletedSize(temp != null && temp.exists() ? temp.length() : 0);
                DaoManager.instance().updateTask(entity);
            }
        }
    }

    /**
     * 添加下载（也用于重新开始：初始、取消、出错的任务）
     */
    public void addTask(DownloadTask task) {
        // Tasks without an id are ignored because both the map and the stored record are keyed by
        // it.
        if (task == null || task.getTaskEntity() == null || task.getTaskEntity().getTaskId() == null) {
            return;
        }
        String taskId = task.getTaskEntity().getTaskId();
        synchronized (mTaskMap) {
            DownloadTask current = mTaskMap.get(taskId);
            // Only the very same instance counts as already running; a different object under the
            // same id is stopped below, so the old thread quits at its next token check.
            if (current == task && task.isActive()) {
                return;//已在队列或下载中
            }
            if (current != null && current != task) {
                current.stop();
            }
            // A finished task whose file still exists is only registered, not downloaded again; if
            // the file is gone it falls through and downloads anew.
            if (task.getTaskEntity().getTaskStatus() == DownloadTask.STATUS_FINISH) {
                File file = task.getFile();
                if (file != null && file.exists()) {
                    mTaskMap.put(taskId, task);
                    return;//已下载完成
                }
            }
            // Must come before queue(), which stores the entity, and before the download, which
            // needs the path and name filled in here.
            task.prepare(mContext);
            mTaskMap.put(taskId, task);
            mExecutor.execute(task.queue());
        }
    }

    /**
     * 根据id获取任务：以数据库为准，数据库中没有则返回null
     */
    public DownloadTask getTask(String taskId) {
        if (taskId == null) {
            return null;
        }
        // The database is read outside the lock; the map is then made to agree with it.
        TaskEntity entity = DaoManager.instance().queryWidthId(taskId);
        synchronized (mTaskMap) {
            DownloadTask task = mTaskMap.get(taskId);
            if (entity == null) {
                if (task != null) {
                    //记录已被删除
                    mTaskMap.remove(taskId);
                    task.stop();
                }
                return null;
            }
            if (task == null) {
                // A task created here is idle: it carries the stored state and is not submitted
                // until addTask or resumeTask.
                task = new DownloadTask(entity);
                mTaskMap.put(taskId, task);
            }
            return task;
        }
    }

    public void pauseTask(DownloadTask task) {
        if (task != null) {
            task.pause();
        }
    }

    /**
     * 继续下载（从临时文件续传）
     */
    public void resumeTask(DownloadTask task) {
        // Resuming is just re-adding: the download finds the existing .tmp file and asks for the
        // rest with a Range header.
        addTask(task);
    }

    /**
     * 取消下载：停止任务，删除临时文件和数据库记录
     */
    public void cancelTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        // cancel() deletes the temp file and record; the map entry is removed only if it still
        // holds this same object, so a newer task under the same id is kept.
        task.cancel();
        String taskId = task.getTaskEntity().getTaskId();
        if (taskId != null) {
            synchronized (mTaskMap) {
                if (mTaskMap.get(taskId) == task) {
                    mTaskMap.remove(taskId);
                }
            }
        }
    }

    /**
     * 数据库中的全部任务（含已完成），按添加顺序
     */
    public List<DownloadTask> getDbList() {
        List<TaskEntity> entities = DaoManager.instance().queryAllTasks();
        List<DownloadTask> list = new ArrayList<>();
        synchronized (mTaskMap) {
            for (TaskEntity entity : entities) {
                // Each record maps to the same in-memory object getTask returns, so callers see
                // the live task and its listener rather than a new copy.
                DownloadTask task = mTaskMap.get(entity.getTaskId());
                if (task == null) {
                    task = new DownloadTask(entity);
                    mTaskMap.put(entity.getTaskId(), task);
                }
                list.add(task);
            }
        }
        return list;
    }

    /**
     * 是否是已下载一部分、当前没有在下载的任务
     */
    public boolean isPauseTask(String taskId) {
        DownloadTask task = getTask(taskId);
        if (task == null) {
            return false;
        }
        // Besides STATUS_PAUSE, an idle unfinished task, for example after a request error, counts
        // as paused when its .tmp file holds at least one byte.
        int status = task.getTaskEntity().getTaskStatus();
        if (status == DownloadTask.STATUS_PAUSE) {
            return true;
        }
        if (status == DownloadTask.STATUS_FINISH || task.isActive()) {
            return false;
        }
        File temp = task.getTempFile();
        return temp != null && temp.exists() && temp.length() > 0;
    }

    /**
     * 是否已下载完成（且文件存在）
     */
    public boolean isFinishTask(String taskId) {
        DownloadTask task = getTask(taskId);
        // Status alone is not enough: a finished record whose file was deleted reports false.
        if (task == null || task.getTaskEntity().getTaskStatus() != DownloadTask.STATUS_FINISH) {
            return false;
        }
        File file = task.getFile();
        return file != null && file.exists();
    }

    /**
     * 删除任务：停止下载，删除数据库记录、文件和临时文件
     */
    public void removeDownedTask(String taskId) {
        if (taskId == null) {
            return;
        }
        DownloadTask task;
        synchronized (mTaskMap) {
            // Taken out of the map under the lock; stop() then makes its thread quit at its next
            // token check without a callback.
            task = mTaskMap.remove(taskId);
        }
        if (task != null) {
            task.stop();
        } else {
            // With no task in memory, a temporary one is built from the stored record only to find
            // which files to delete.
            TaskEntity entity = DaoManager.instance().queryWidthId(taskId);
            if (entity != null) {
                task = new DownloadTask(entity);
            }
        }
        DaoManager.instance().deleteTask(taskId);
        if (task != null) {
            File file = task.getFile();
            if (file != null && file.exists()) {
                file.delete();
            }
            task.deleteTempFile();
        }
    }
}
