/*
 * Logs a user in with a username and password or code, or with a JSON string obtained from WeChat,
 * and then saves the session for later use. Both entry points build a request object and pass it
 * to startLogin. startLogin picks the endpoint by the object's runtime type and subscribes through
 * addSubscription. On success, parserData stores the session id and the user information before
 * calling view.success. Server errors show their message through view.failed, and transport
 * failures show a fixed message.
 */
package com.selmenix.app.prsenter.activity;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LoginReq;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.net.LoginWx;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.IView;
import com.selmenix.app.utils.MyUtils;
import com.selmenix.app.utils.PreferenceUtil;
import com.selmenix.app.utils.UserInforUtils;

public class LoginActivityPresenter extends BasePresenter {
    IView view;

    public LoginActivityPresenter(IView view) {
        this.view = view;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        view.failed(msg.getError().getMsg());
    }

    /**
     * This assumes data is a LoginResp with a result, a session and a user. Only startLogin's
     * callback calls it.
     */
    @Override
    protected void parserData(Base data) {
        final LoginResp res = (LoginResp) data;

        //登录成功后的处理
        PreferenceUtil.commitString("sessionid",res.getResult().getSession().getId());
        res.getResult().getUser();
        //当前用户存本地，供全局取用
        UserInforUtils.storeChangedUserInformation(res.getResult());

        view.success(null);
    }

    /**
     * 开启登录
     *
     * @param username
     * @param passwordOrvcode
     */
    public void getData(String username, String passwordOrvcode) {

        LoginReq lr = new LoginReq();
        lr.setUsername(username);
        // The second argument is MD5-hashed before sending, whether it is a password or a
        // verification code.
        lr.setPassword(MyUtils.getMD5Standard(passwordOrvcode));
        startLogin(lr);

    }

    /**
     * 从微信获取到的开始登录
     *
     * @param wxJson
     */
    public void getDataFromWX(String wxJson) {
        // LoginWx is passed where a LoginReq is expected, so it is a subtype, and startLogin
        // relies on that to tell the two apart.
        LoginWx lr = new LoginWx();
        lr.setWx(wxJson);
        startLogin(lr);
    }


    private void startLogin(LoginReq lr) {
        // A LoginWx sends only its WeChat JSON to loginWx. Any other LoginReq sends username and
        // hashed password to login.
        addSubscription(lr instanceof LoginWx ? APIService.apiManager.loginWx(((LoginWx) lr).getWx()) : APIService.apiManager.login(lr.getUsername(), lr.getPassword()), new ApiCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The callback's own failure message is discarded and a fixed text is shown
                // instead.
                view.failed("请求失败！");
            }

            @Override
            public void onFinish() {

            }
        });
    }


}
