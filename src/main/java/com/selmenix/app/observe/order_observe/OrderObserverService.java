/*
 * Gives the app one shared hub for order notifications. getInstance lazily builds the single
 * service, and its private constructor creates one OrderObserverNode. Observers are registered on
 * and removed from that node, and setData hands it a payload object. notifyDataChanged stores the
 * result code on the node and then asks it to notify. The payload and the code are set by separate
 * calls, and this service never clears the payload.
 */
package com.selmenix.app.observe.order_observe;

import com.selmenix.app.observe.base_observe.IObserver;

/**
 * 观察者服务
 */
@SuppressWarnings("all")
public class OrderObserverService {

    /**
     * Created once in initService and never replaced, so registration, data and notification all
     * go to the same node.
     */
    private OrderObserverNode mObserverNode;

    // 单例模式
    private static OrderObserverService mService;



    public static OrderObserverService getInstance() {
        // The first null check avoids taking the class lock once the instance exists; the second
        // check, inside the lock, stops two threads that both saw null from building two
        // instances.
        if (mService == null) {
            synchronized (OrderObserverService.class) {
                if (mService == null) {
                    mService = new OrderObserverService();
                }
            }
        }

        return mService;
    }

    private OrderObserverService() {
        initService();
    }

    private void initService() {
        mObserverNode = new OrderObserverNode();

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
     * 设置通知携带的数据
     *
     * @param object
     */
    public void setData(Object object) {
        // Only hands the object to the node; this call sends no notification.
        mObserverNode.setData(object);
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
