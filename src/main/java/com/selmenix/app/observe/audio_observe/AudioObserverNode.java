/*
 * Observable node whose parameterless notify always passes the audio-play code OBSERVER_MUSIC_PLAY
 * to the inherited code-taking notifyDataChanged.
 */
package com.selmenix.app.observe.audio_observe;

import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.Observerable;

/**
 * 观察者 服务
 */
public class AudioObserverNode<T> extends Observerable<T> {

    /**
     * 通知刷新回调
     */
    @Override
    public void notifyDataChanged() {
        notifyDataChanged(ConstObserver.OBSERVER_MUSIC_PLAY);
    }




}
