/*
 * Lazily created singleton that wraps one MsgObserverNode. It forwards register and unregister
 * calls to that node. On notify, it first stores the given code on the node and then triggers the
 * node's notification.
 */
package com.selmenix.app.observe.msg_observe;

import com.selmenix.app.observe.base_observe.IObserver;

/**
 * 观察者服务
 */
@SuppressWarnings("all")
public class MsgObserverService {

    /**
     * Created in the constructor, so it is already set for every public call.
     */
    private MsgObserverNode mObserverNode;

    // 单例模式
    private static MsgObserverService mService;



    public static MsgObserverService getInstance() {
        if (mService == null) {
            synchronized (MsgObserverService.class) {
                // Checked again under the class lock, so threads that both pass the first check
                // create only one instance.
                if (mService == null) {
                    mService = new MsgObserverService();
                }
            }
        }

        return mService;
    }

    private MsgObserverService() {
        initService();
    }

    private void initService() {
        mObserverNode = new MsgObserverNode();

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
        // The code is stored before the notify call so that this call carries it.
        mObserverNode.setRequestCode(resultCode);
        mObserverNode.notifyDataChanged();
    }


}
