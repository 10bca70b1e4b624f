/*
 * Base class for presenters that run Retrofit and RxJava requests. A subclass builds an Observable
 * and passes it, with a Subscriber, to addSubscription. That method runs the request on the io
 * scheduler, delivers results on the Android main thread and keeps the subscription in a lazily
 * created CompositeSubscription. Subclasses supply parserData for successful data and
 * parserFailedMsg for server errors, and showErroMsgStr shows a server error text.
 */
package com.selmenix.app.prsenter;

import android.content.Context;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter的父类：发起网络请求，结果回到主线程
 */
public abstract class BasePresenter {

    /**
     * Holds every subscription started through addSubscription; it stays null until the first
     * request.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * 解析请求成功的数据
     */
    protected abstract void parserData(Base data);

    /**
     * 处理服务器返回的错误
     */
    protected abstract void parserFailedMsg(ResponseInfo msg);

    /**
     * 在io线程请求，在主线程回调
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // Created on first use, so a presenter that never sends a request never allocates it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // subscribeOn moves the network work off the main thread; observeOn brings the callbacks
        // back to the main thread so the subscriber can update views.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 提示服务器返回的错误信息
     */
    protected void showErroMsgStr(Context context, ResponseInfo info) {
        // Shows nothing when the response or its error part is null, so callers may pass any
        // response.
        if (info != null && info.getError() != null) {
            ToastUtil.show(context, info.getError().getMsg());
        }
    }
}
