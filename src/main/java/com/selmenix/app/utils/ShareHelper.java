/*
 * Shares a Bitmap to WeChat. getInstance returns the shared helper and makes sure its IWXAPI is
 * created and registered with the application context. sharePicToWX then checks the bitmap and
 * whether the WeChat client is installed, builds an image message with a thumbnail encoded by
 * WxUtil, and sends it to the caller's scene.
 */
package com.selmenix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.selmenix.app.constants.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信图片分享
 */
public class ShareHelper {

    /** 缩略图边长 */
    private static final int THUMB_SIZE = 150;

    /**
     * Created lazily in getInstance; the constructor is public, so other instances with their own
     * API objects can still be made.
     */
    private static ShareHelper sInstance;

    /**
     * Built from the first Context passed in; later contexts are ignored once it exists.
     */
    private IWXAPI mWxApi;

    public ShareHelper() {
    }

    /**
     * 单例
     */
    public static ShareHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ShareHelper.class) {
                if (sInstance == null) {
                    sInstance = new ShareHelper();
                }
            }
        }
        // Runs on every call so the API exists before any share; after the first call it only
        // returns the cached one.
        sInstance.getWxApi(context);
        return sInstance;
    }

    private IWXAPI getWxApi(Context context) {
        if (mWxApi == null) {
            // The application context keeps the API from holding on to an Activity.
            mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constants.APP_ID, true);
            mWxApi.registerApp(Constants.APP_ID);
        }
        return mWxApi;
    }

    /**
     * 分享图片到微信
     *
     * @param scene 微信场景：0 好友（SendMessageToWX.Req.WXSceneSession），1 朋友圈（WXSceneTimeline），2 收藏（WXSceneFavorite）
     */
    public void sharePicToWX(Context context, Bitmap bitmap, int scene) {
        if (bitmap == null || bitmap.isRecycled()) {
            CustomToast.showToast(context, "图片还未生成，请稍后再试");
            return;
        }
        IWXAPI api = getWxApi(context);
        if (!api.isWXAppInstalled()) {
            CustomToast.showToast(context, "您还未安装微信客户端");
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // 缩略图按比例缩小，bmpToByteArrays 会回收它
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scales the longer side to 150: a 1080×1920 image gives scale 0.078125 and a thumbnail of
        // 84×150. Smaller images are scaled up. The max(1, …) keeps thin images valid, e.g. 1×3000
        // would round to 0 and becomes 1×150.
        float scale = THUMB_SIZE / (float) Math.max(width, height);
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        // createScaledBitmap can return the source itself when the size is unchanged, e.g.
        // 150×100; the flag then stays false so the caller's bitmap is not recycled.
        msg.thumbData = WxUtil.bmpToByteArrays(thumb, thumb != bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static String buildTransaction(String type) {
        // The time in milliseconds is appended to the type, e.g. "img" plus the current millis; a
        // null type gives the millis alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
