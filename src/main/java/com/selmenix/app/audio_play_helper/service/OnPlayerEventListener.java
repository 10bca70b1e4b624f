package com.selmenix.app.audio_play_helper.service;

import com.selmenix.app.bean.net.course.ChapterBean;

/**
 * 播放器事件回调，由 PlayService 在主线程调用
 */
public interface OnPlayerEventListener {

    /**
     * 切换了正在播放的章节（开始加载新的音频时回调）
     *
     * @param music 新的章节
     */
    void onChange(ChapterBean music);

    /**
     * 开始播放（准备完成后开始，或暂停后继续）
     */
    void onPlayerStart();

    /**
     * 暂停播放（包括停止、播放完成、出错）
     */
    void onPlayerPause();

    /**
     * 播放进度，单位毫秒，播放中约每秒一次
     * <p>
     * 特殊值：-200 表示“播完此音后停止”已执行（定时与倍速复位），-300 表示倍速已复位
     *
     * @param progress 进度
     */
    void onPublish(int progress);

    /**
     * 网络音频的缓冲百分比
     *
     * @param percent 0~100
     */
    void onBufferingUpdate(int percent);

    /**
     * 定时停止的剩余时间，定时结束时回调 0
     *
     * @param remain 剩余毫秒数
     */
    void onTimer(long remain);

    /**
     * 播放列表有变化
     */
    void onMusicListUpdate();
}
