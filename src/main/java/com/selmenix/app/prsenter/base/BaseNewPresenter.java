/*
 * Base presenter that holds a view of type V and runs RxJava requests. attachView stores the view,
 * and getView returns it, or null before attachView. addSubscription runs an Observable on the io
 * scheduler, delivers results to the subscriber on the main thread and keeps the subscription in a
 * CompositeSubscription, calling onCreate first when none exists yet.
 */
package com.selmenix.app.prsenter.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 持有View的Presenter父类
 */
public class BaseNewPresenter<V> {

    private V mView;

    private CompositeSubscription mCompositeSubscription;

    /**
     * Each call replaces the composite with a new, empty one.
     */
    public void onCreate() {
        mCompositeSubscription = new CompositeSubscription();
    }

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            onCreate();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
