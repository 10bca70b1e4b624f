/*
 * Gives the app one shared hub for bottom-player notifications. getInstance lazily builds the
 * single service, and its private constructor creates one PlayerObserverNode. registerObserver and
 * unRegisterObserver pass IObserver objects on to that node. notifyDataChanged first stores the
 * result code on the node and then asks it to notify.
 */
package com.selmenix.app.observe.bottom_player;

import com.selmenix.app.observe.base_observe.IObserver;

/**
 * 观察者服务
 */
@SuppressWarnings("all")
public class PlayerObserverService {

    /**
     * Created once in initService and never replaced, so every call works on the same node.
     */
    private PlayerObserverNode mObserverNode;

    // 单例模式
    private static PlayerObserverService mService;



    public static PlayerObserverService getInstance() {
        // The first null check avoids taking the class lock once the instance exists; the second
        // check, inside the lock, stops two threads that both saw null from building two
        // instances.
        if (mService == null) {
            synchronized (PlayerObserverService.class) {
                if (mService == null) {
                    mService = new PlayerObserverService();
                }
            }
        }

        return mService;
    }

    private PlayerObserverService() {
        initService();
    }

    private void initService() {
        mObserverNode = new PlayerObserverNode();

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
        // The code is stored on the node before it is told to notify, and it stays there after the
        // call.
        mObserverNode.setRequestCode(resultCode);
        mObserverNode.notifyDataChanged();
    }


}
