/*
 * Receives the WeChat SDK callbacks for login and share and turns a login response into a string
 * event on the default EventBus. onCreate and onNewIntent both hand the delivered intent to the
 * SDK, which then calls onReq or onResp. Each of those callbacks, and any intent the SDK does not
 * handle, finishes the activity.
 */
package com.selmenix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录、分享的回调页
 * 登录成功：EventBus 发送 "wx_login_success_migu"+code；失败/取消：发送 "-100001"（LoginActivity.onEvent 接收）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses that are not auth responses, such as share results, post nothing.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // On success the posted string is the prefix followed by the auth code. Any other
                // error code posts the fixed failure string, so subscribers tell the two apart by
                // content.
                EventBus.getDefault().post("wx_login_success_migu" + ((SendAuth.Resp) resp).code);
            } else {
                EventBus.getDefault().post("-100001");
            }
        }
        //分享结果不需要处理
        finish();
    }
}
