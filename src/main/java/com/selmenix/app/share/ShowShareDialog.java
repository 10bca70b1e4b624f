/*
 * Runs a share flow: show opens the choice dialog, and a tap records whether the link is to be
 * copied and which WeChat scene to target. setShareType then asks the injected presenter for share
 * data of the given kind. The presenter's result arrives in setData, which either copies the URL
 * to the clipboard or builds and sends a WeChat webpage message on a background thread; setFaied
 * and onFailed show error toasts. isCopy and mTargetScene are shared between the tap handlers and
 * setData, so they must be set before the request is sent.
 */
package com.selmenix.app.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.ShareBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.DaggerShareCompoent;
import com.selmenix.app.dagger.module.ShareModule;
import com.selmenix.app.prsenter.SharePresenter;
import com.selmenix.app.utils.LocalOrNetBitmap;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.WxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class ShowShareDialog {

    @Inject
    SharePresenter presenter;
    private IWXAPI mIwxapi;
    /**
     * Copied into req.scene when sending; the talk button sets 0, and the friend and copy buttons
     * set 1.
     */
    private int mTargetScene = 0;
    private IWXAPI api;
    /**
     * Set by the copy tap and cleared by cancel, by the share taps and after copying; setData uses
     * it to choose between the clipboard and WeChat.
     */
    private boolean isCopy;
    private FragmentActivity activity;
    private boolean notShowInvisit;

    public boolean isNotShowInvisit() {
        return notShowInvisit;
    }

    public void setNotShowInvisit(boolean notShowInvisit) {
        this.notShowInvisit = notShowInvisit;
    }

    public void show(FragmentManager supportFragmentManager, FragmentActivity activity, final String id, final ShareType shareType) {
        this.activity = activity;
        // The API handle is created once per instance and reused on later show calls to check
        // whether WeChat is installed.
        if (mIwxapi == null) {
            mIwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        }
        showShareDagger(id, shareType, supportFragmentManager);
    }

    private void showShareDagger(final String id, final ShareType shareType, FragmentManager fragmentManager) {
        // Each show rebuilds the component and injects presenter; the module receives this
        // instance.
        DaggerShareCompoent.builder().shareModule(new ShareModule(this)).build().inject(this);
        final ShareChoseFragment shareChoseFragment = ShareChoseFragment.instance();
        shareChoseFragment.setCourseId(id);
        shareChoseFragment.setNotShowInvist(isNotShowInvisit());
        shareChoseFragment.setIShareListener(new ShareChoseFragment.IShareListener() {

            @Override
            public void ITalkListener() {
                // Without WeChat installed no request is made, and only a toast is shown.
                if (!mIwxapi.isWXAppInstalled()) {
                    ToastUtil.show(activity, R.string.not_install_wx_for_share);
                } else {
                    isCopy = false;
                    mTargetScene = 0;
                    setShareType(id, shareType, shareChoseFragment);
                }

            }

            @Override
            public void IFriendListener() {
                if (!mIwxapi.isWXAppInstalled()) {
                    ToastUtil.show(activity, R.string.not_install_wx_for_share);
                } else {
                    isCopy = false;
                    mTargetScene = 1;
                    setShareType(id, shareType, shareChoseFragment);
                }
            }

            @Override
            public void ICancelListener() {
                isCopy = false;
                shareChoseFragment.dismiss();
            }

            @Override
            public void IOnCopyLink() {
                isCopy = true;
                mTargetScene = 1;
                setShareType(id, shareType, shareChoseFragment);
            }
        });
        shareChoseFragment.show(fragmentManager, "sharedialog");
    }

    /** 确定分享的类型 */
    private void setShareType(String id, ShareType shareType, ShareChoseFragment shareChoseFragment) {
        // Each case requests the share data for one content kind with the same id and dialog. A
        // value matching no case sends no request, and a null shareType throws
        // NullPointerException.
        switch (shareType) {
            case TRAINER://讲师
                presenter.postTrainer(id, shareChoseFragment);
                break;
            case ARTICAL://文章
                presenter.postArtical(id, shareChoseFragment);
                break;
            case PRODUCT://课程
                presenter.postCourse(id, shareChoseFragment);
                break;
            case OPART://专辑
                presenter.postOpart(id, shareChoseFragment);
                break;
            case LIVEVEDIO://直播回放
                presenter.postLiveShare(id, shareChoseFragment);
                break;
            case SINGLEPART://课节
                presenter.postCoursePartShare(id, shareChoseFragment);
                break;
        }
    }

    /** 分享到微信 */
    public void shareFriend(final FragmentActivity activity, final ShareChoseFragment shareChoseFragment, final ShareBean info) {
        // The message, including the thumbnail loaded through LocalOrNetBitmap, is built on a new
        // thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {

                api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = info.getResult().getUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // An empty or null title falls back to the app name.
                msg.title = TextUtils.isEmpty(info.getResult().getTitle()) ? activity.getString(R.string.app_name) : info.getResult().getTitle();
                msg.description = info.getResult().getDesc();
                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.retangle_app_icon);
                // With no image URL the bundled app icon is kept; otherwise the loaded image is
                // scaled to 120 by 120 pixels before conversion.
                if (!TextUtils.isEmpty(info.getResult().getImg())) {
                    thumb = Bitmap.createScaledBitmap(LocalOrNetBitmap.GetLocalOrNetBitmap(info.getResult().getImg()), 120, 120, true);
                }
                msg.thumbData = WxUtil.bmpToByteArrays(thumb, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Gives a transaction id such as migu12345 when the clock reads 12345 ms.
                req.transaction = buildTransaction("migu");
                req.message = msg;
                req.scene = mTargetScene;
                api.sendReq(req);
                shareChoseFragment.dismiss();
            }
        }).start();
    }

    private static String buildTransaction(String type) {
        // A null type yields only the millisecond count; otherwise the type is followed by it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void setData(ShareBean info, ShareChoseFragment shareChoseFragment) {
        // Copy mode puts the result URL on the clipboard, shows a toast, clears the flag and
        // closes the dialog without contacting WeChat.
        if (isCopy) {
            ClipboardManager cm = (ClipboardManager) (shareChoseFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
            cm.setText(info.getResult().getUrl());
            ToastUtil.show(shareChoseFragment.getActivity(), "已经复制到剪切板");
            isCopy = false;
            shareChoseFragment.dismiss();
        } else {
            // Uses the activity stored by show, not the fragment's.
            shareFriend(activity, shareChoseFragment, info);
        }
    }

    public void setFaied(ShareBean info, ShareChoseFragment shareChoseFragment) {
        // Shows the error message from the failed response and closes the dialog.
        ToastUtil.show(shareChoseFragment.getActivity(), info.getError().getMsg());
        shareChoseFragment.dismiss();
    }

    public void onFailed(String msg) {
        ToastUtil.show(activity, msg);
    }
}
