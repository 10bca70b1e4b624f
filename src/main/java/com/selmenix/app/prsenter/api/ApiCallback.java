/*
 * Adapts an RxJava Subscriber into success, failure and finish callbacks for API responses. Each
 * emitted item is treated as a ResponseInfo: one whose error has a non-empty message and the
 * invalid-token code goes to onFailure, after a string event is posted on the default EventBus;
 * everything else goes to onSuccess. Transport errors become onFailure with a message chosen by
 * HTTP status. onFinish runs after either termination path.
 */
package com.selmenix.app.prsenter.api;

import android.text.TextUtils;

import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.constants.Constants;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {

            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            // 504 and 502/404 replace the exception text with fixed user-facing messages; other
            // codes keep getMessage().
            if (code == 504) {
                msg = "网络不给力";
            }
            if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            }
            onFailure(msg);
        } else {
            onFailure(e.getMessage());
        }
        onFinish();
    }

    @Override
    public void onNext(M model) {
        // M must be a ResponseInfo subtype, or this cast throws ClassCastException.
        ResponseInfo baseInfo = (ResponseInfo) model;
        if (baseInfo.getError() != null) {
            if (!TextUtils.isEmpty(baseInfo.getError().getMsg())) {
                int code = baseInfo.getError().getCode();
                if (code == Constants.INVAID_TOKEN) {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().isRegistered(this);
                        EventBus.getDefault().post("com_selmenix_app_login_invaid_token");
                    }
                    String msg = baseInfo.getError().getMsg();
                    onFailure(msg);
                } else {
                    onSuccess(model);
                }
            } else {
                onSuccess(model);
            }
        } else {
            onSuccess(model);
        }
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
