/*
 * Typed result callback: subclasses must handle success and failure, while onFinish is an optional
 * hook.
 */
package com.selmenix.app.http_download;

public abstract class HttpCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(Exception error);

    public void onFinish(){

    }

}
