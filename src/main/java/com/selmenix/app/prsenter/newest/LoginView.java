/*
 * Contract a login screen implements; onSuccess receives the parsed LoginResp.
 */
package com.selmenix.app.prsenter.newest;

import com.selmenix.app.bean.net.LoginResp;
import com.selmenix.app.prsenter.base.BaseView;

public interface LoginView extends BaseView {

    void onSuccess(LoginResp model);

}
