/*
 * Generic listener with one method that receives event data of type T.
 */
package com.selmenix.app.service;

/**
 * 事件回调接口
 */
public interface EventCallback<T> {

    void onEvent(T data);
}
