/*
 * Lazily created singleton that forwards register, unregister and notify calls to one
 * AudioObserverNode built in its constructor.
 */
package com.selmenix.app.observe.audio_observe;

import com.selmenix.app.observe.base_observe.IObserver;

/**
 * 观察者服务
 */
@SuppressWarnings("all")
public class AudioObserverService {

    /**
     * Created once in initService and shared by every caller of the singleton.
     */
    private AudioObserverNode mObserverNode;

    // 单例模式
    private static AudioObserverService mService;



    public static AudioObserverService getInstance() {
        if (mService == null) {
            synchronized (AudioObserverService.class) {
                if (mService == null) {
                    mService = new AudioObserverService();
                }
            }
        }

        return mService;
    }

    private AudioObserverService() {
        initService();
    }

    private void initService() {
        mObserverNode = new AudioObserverNode();

    }

    /**
     * 注册
     *
     * @param observer
     */
    public void registerObserver(IObserver observer) {
        mObserverNode.registerObserver(observer);
    }

    /**
     * 取消注册
     *
     * @param observer
     */
    public void unRegisterObserver(IObserver observer) {
        mObserverNode.unRegisterObserver(observer);
    }

    /**
     * 通知所有观察者
     *
     * @param resultCode
     */
    public void notifyDataChanged(int resultCode) {
        // The code is stored on the node first so that the notify call right after it can carry
        // it.
        mObserverNode.setRequestCode(resultCode);
        mObserverNode.notifyDataChanged();
    }


}
