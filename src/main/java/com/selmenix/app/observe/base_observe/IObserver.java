package com.selmenix.app.observe.base_observe;

public interface IObserver<T> {


    /**
     * 通知数据改变
     * @param action
     * @param requestCode
     */
    void onChange(T t, int action, int requestCode);




}
