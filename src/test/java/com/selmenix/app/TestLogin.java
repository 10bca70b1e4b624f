/*
 * Puts a fixed login into preferences and the stored user info, so tests start signed in as user 7
 * with session s-7.
 */
package com.selmenix.app;

import com.google.gson.Gson;
import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.utils.PreferenceUtil;
import com.selmenix.app.utils.UserInforUtils;

/**
 * 测试用：存一个登录结果，如同登录成功后LoginActivityPresenter所做
 */
public class TestLogin {

    public static final String LOGIN_RESULT = "{\"user\":{\"id\":7,\"nick\":\"学员\",\"coin\":30,\"point\":1200,\"mobile\":\"86-13800000000\"},"
            + "\"session\":{\"id\":\"s-7\",\"userId\":7}}";

    public static void store() {
        LoginResp.LoginResult result = new Gson().fromJson(LOGIN_RESULT, LoginResp.LoginResult.class);
        // The session id goes under "sessionid"; the address tests expect "s-7" back in the
        // x-user-sess request header.
        PreferenceUtil.commitString("sessionid", result.getSession().getId());
        UserInforUtils.storeChangedUserInformation(result);
    }
}
