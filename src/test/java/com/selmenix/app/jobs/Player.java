/*
 * Gives the job tests a blank audio playback state and a way to declare playable URLs. reset stops
 * the global PlayService, then nulls the static singleton fields of PlayService and both observer
 * services by reflection, so nothing from the previous test stays referenced from them; declare
 * registers a URL and its millisecond duration with Robolectric's shadow MediaPlayer.
 */
package com.selmenix.app.jobs;

import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.observe.audio_observe.AudioObserverService;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * 任务测试共用：音频播放服务（全局单例）每个测试从空白开始；声明测试里可播放的音频地址
 */
final class Player {

    private Player() {
    }

    /** 丢掉上一个测试的播放服务和它的观察者 */
    static void reset() {
        // Playback is stopped first, while the old instance is still reachable through sInstance;
        // after the field is cleared it could not be reached here.
        PlayService.getPlayService().stop();
        clear(PlayerObserverService.class, "mService");
        clear(AudioObserverService.class, "mService");
        clear(PlayService.class, "sInstance");
    }

    /** 让 Robolectric 的 MediaPlayer 认得这个地址（时长毫秒） */
    static void declare(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /**
     * Sets a static field to null; a missing or renamed field becomes an IllegalStateException so
     * the calling test fails at once.
     */
    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
