/*
 * Shares a note to WeChat as a web page link. The caller passes a bean that supplies the URL and
 * title. The method checks that WeChat is installed, then builds a message with a fixed
 * description and a bundled thumbnail, and sends it.
 */
package com.selmenix.app.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.notes.ShareNotesBean;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.WxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class NoteShare {
    private static IWXAPI api;
    private static IWXAPI mIwxapi;
    private static int mTargetScene = 0;

    public static void shareNoteWx(Context context, ShareNotesBean shareNotesBean) {
        // The checking client is created once, from the first context passed, and reused on later
        // calls.
        if (null == mIwxapi) {
            mIwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        }
        if (!mIwxapi.isWXAppInstalled()) {
            ToastUtil.show(context, R.string.not_install_wx_for_share);
            return;
        }
        // A separate client is created on every call and is used only for sending.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareNotesBean.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        // Falls back to the app name when the bean's title is null or empty.
        msg.title = TextUtils.isEmpty(shareNotesBean.getTitle()) ? context.getString(R.string.app_name) : shareNotesBean.getTitle();
        msg.description = context.getString(R.string.share_notes_content);
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.notes_share_icon);
        msg.thumbData = WxUtil.bmpToByteArrays(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "migu";
        req.message = msg;
        // Nothing in this class changes the scene, so every share uses its initial value of 0.
        req.scene = mTargetScene;
        api.sendReq(req);
    }
}
