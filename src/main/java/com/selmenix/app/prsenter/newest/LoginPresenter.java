/*
 * Presenter that sends login requests and passes the outcome to a LoginView. The two entry points
 * build different parameter maps. One holds a single "wx" value; the other holds a username and a
 * converted password. Both post their map through APIService.postDashboardLogin using
 * addSubscription. The reply arrives later in an ApiCallback, which hands a success to onSuccess
 * and the failure text to showErrorMessage.
 */
package com.selmenix.app.prsenter.newest;

import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.prsenter.base.BaseNewPresenter;
import com.selmenix.app.utils.MyUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BaseNewPresenter<LoginView> {

    /**
     * onCreate() runs before attachView(view), so the base presenter setup is done before any view
     * is attached.
     */
    public LoginPresenter(LoginView view) {
        onCreate();
        attachView(view);
    }

    public void postLoginWx(String loginStr) {
        Map<String, String> params = new HashMap<>();
        params.put("wx", loginStr);
        addSubscription(APIService.postDashboardLogin(params),
                new ApiCallback<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp model) {
                        // The reply arrives asynchronously, so if getView() is null by then the
                        // result is dropped instead of throwing.
                        if (getView() != null) {
                            getView().onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure text goes to the view's showErrorMessage under the same
                        // null-view rule, so an error arriving after the view is gone is silently
                        // lost.
                        if (getView() != null) {
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void postLoginPhone(String loginStr, String loginPwd) {
        // The plain password never enters the request map; only the string returned by
        // MyUtils.getMD5Standard is sent as "password".
        String md5 = MyUtils.getMD5Standard(loginPwd);
        Map<String, String> params = new HashMap<>();
        params.put("username", loginStr);
        params.put("password", md5);
        addSubscription(APIService.postDashboardLogin(params),
                new ApiCallback<LoginResp>() {
                    @Override
                    public void onSuccess(LoginResp model) {
                        if (getView() != null) {
                            getView().onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getView() != null) {
                            getView().showErrorMessage(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
