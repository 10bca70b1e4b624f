/*
 * Keeps the login result as a single Gson-serialized JSON string under the "SHARED_LOGIN_RESULT"
 * key of CommonUtils' sys map, and offers static read and update helpers over it. Each mutator
 * reads and writes the whole record: it decodes it through getCurrentLoginResult, changes the user
 * and saves the full object back through storeChangedUserInformation. Nothing is cached, so every
 * call parses the stored JSON again.
 */
package com.selmenix.app.utils;

import android.content.Context;

import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.bean.net.UserBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class UserInforUtils {
    /**
     * Keeps the rest of the stored result, such as the session, and drops only the user.
     */
    public static void clearData() {
        LoginResp.LoginResult currentLoginResult = getCurrentLoginResult();
        currentLoginResult.setUser(null);
        UserInforUtils.storeChangedUserInformation(currentLoginResult);
    }

    /**
     * Returns 0 when the decoded result or its user is null, but throws if no string is stored at
     * all.
     */
    public static int getCurrentUserId(Context context) {
        int userId = 0;
        LoginResp.LoginResult currentLoginResult = getCurrentLoginResult();
        if (currentLoginResult != null && currentLoginResult.getUser() != null) {
            userId = currentLoginResult.getUser().getId();
        }
        return userId;
    }

    /**
     * Assumes a stored user, since a null user fails at setCoin. The event is posted only after
     * the write, so listeners that read the store back see the new coin value.
     */
    public static void setCoin(int coin) {
        LoginResp.LoginResult currentLoginResult = getCurrentLoginResult();
        UserBean user = currentLoginResult.getUser();
        user.setCoin(coin);
        currentLoginResult.setUser(user);
        storeChangedUserInformation(currentLoginResult);
        EventBus.getDefault().post("1000001");
    }

    public static void setPoints(int points) {
        LoginResp.LoginResult currentLoginResult = getCurrentLoginResult();
        UserBean user = currentLoginResult.getUser();
        user.setPoint(points);
        currentLoginResult.setUser(user);
        storeChangedUserInformation(currentLoginResult);
        EventBus.getDefault().post("1000001");
    }

    /**
     * Unlike the coin and point setters, this posts no EventBus message.
     */
    public static void setPhoneNum(String phoneNum) {
        LoginResp.LoginResult currentLoginResult = getCurrentLoginResult();
        UserBean user = currentLoginResult.getUser();
        user.setMobile(phoneNum);
        currentLoginResult.setUser(user);
        storeChangedUserInformation(currentLoginResult);
    }

    /**
     * A null argument is ignored and leaves the previously stored string in place.
     */
    public static void storeChangedUserInformation(LoginResp.LoginResult currentLoginResult) {
        if (currentLoginResult != null) {
            CommonUtils.addSysMap("SHARED_LOGIN_RESULT", new Gson().toJson(currentLoginResult));
        }
    }

    public static void storeChangedUserIn(UserBean currentLoginResult) {
        if (currentLoginResult != null) {
            LoginResp.LoginResult loginResult = getCurrentLoginResult();
            loginResult.setUser(currentLoginResult);
            storeChangedUserInformation(loginResult);
        }
    }

    /**
     * Throws instead of returning null when nothing is stored, so every mutator that calls it
     * fails before it writes.
     */
    public static LoginResp.LoginResult getCurrentLoginResult() {
        String strCurrentLoginResult = CommonUtils.getSysMap("SHARED_LOGIN_RESULT");

        if (strCurrentLoginResult != null) {
            Gson gson = new Gson();
            return gson.fromJson(strCurrentLoginResult, LoginResp.LoginResult.class);
        } else {
            throw new RuntimeException("get current login result failed, Assert!");
        }
    }

    /**
     * Returns null instead of throwing when nothing is stored. The JSON is parsed twice, once for
     * the null check and once to read the user.
     */
    public static UserBean getUser() {
        UserBean userBean = null;
        String strCurrentLoginResult = CommonUtils.getSysMap("SHARED_LOGIN_RESULT");
        if (strCurrentLoginResult != null) {
            Gson gson = new Gson();
            if (gson.fromJson(strCurrentLoginResult, LoginResp.LoginResult.class) != null) {
                userBean = gson.fromJson(strCurrentLoginResult, LoginResp.LoginResult.class).getUser();
            }
        }
        return userBean;
    }

    public static LoginResp.LoginResult.SessionBean getSession() {
        LoginResp.LoginResult.SessionBean sessionBean = null;
        String strCurrentLoginResult = CommonUtils.getSysMap("SHARED_LOGIN_RESULT");
        if (strCurrentLoginResult != null) {
            Gson gson = new Gson();
            // Unlike getUser, the decoded result is not null-checked before getSession is called.
            sessionBean = gson.fromJson(strCurrentLoginResult, LoginResp.LoginResult.class).getSession();
        }
        return sessionBean;
    }
}
