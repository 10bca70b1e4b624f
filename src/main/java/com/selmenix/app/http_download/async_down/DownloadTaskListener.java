/*
 * Receives lifecycle events for a DownloadTask: start, connecting, queued, pause, cancel, finish
 * and error.
 */
package com.selmenix.app.http_download.async_down;

public interface DownloadTaskListener {

    /**
     * 任务开始
     */
    void onStart(DownloadTask task);

    /**
     * 连接中
     */
    void onConnecting(DownloadTask task);

    /**
     * 任务下载完成
     */
    void onFinish(DownloadTask task);

    /**
     * 任务等待下载.
     */
    void onQueue(DownloadTask task);

    /**
     * 任务暂停(手动暂停或者定时暂停)
     */
    void onPause(DownloadTask task);

    /**
     * 任务取消
     */
    void onCancel(DownloadTask task);

    /**
     * 下载错误
     */
    void onError(DownloadTask task, int errorCode);


}
