package com.selmenix.app.observe.base_observe;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 被观察者（主题）基类
 * 子类实现 notifyDataChanged()，并在其中以自己的 action 码调用 notifyDataChanged(int)
 *
 * @param <T> 通知时携带的数据类型
 */
public abstract class Observerable<T> {

    // 观察者集合（通知过程中允许注册/取消注册）
    private final CopyOnWriteArrayList<IObserver<T>> mObservers = new CopyOnWriteArrayList<>();

    // 通知时携带的数据
    private T mData;

    // 通知时携带的请求码
    private int mRequestCode;

    /**
     * 注册观察者，同一个观察者只会注册一次
     *
     * @param observer
     */
    public void registerObserver(IObserver<T> observer) {
        if (observer == null) {
            return;
        }
        mObservers.addIfAbsent(observer);
    }

    /**
     * 取消注册
     *
     * @param observer
     */
    public void unRegisterObserver(IObserver<T> observer) {
        if (observer == null) {
            return;
        }
        mObservers.remove(observer);
    }

    /**
     * 设置下次通知携带的数据
     *
     * @param data
     */
    public void setData(T data) {
        mData = data;
    }

    /**
     * 设置下次通知携带的请求码
     *
     * @param requestCode
     */
    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    /**
     * 通知所有观察者，由子类决定 action 码
     */
    public abstract void notifyDataChanged();

    /**
     * 以指定的 action 码通知所有观察者
     *
     * @param action
     */
    public void notifyDataChanged(int action) {
        T data = mData;
        int requestCode = mRequestCode;
        for (IObserver<T> observer : mObservers) {
            observer.onChange(data, action, requestCode);
        }
    }
}
