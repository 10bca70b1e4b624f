/*
 * Shows one course gift and lets the giver send its claim link. setupViews first renders a
 * DonateBean passed in the intent, if there is one, then asks the presenter for the gift by
 * presentId. OnDetail renders any bean it is given and keeps it in donateBean. Pressing donate
 * asks the presenter for a claim code. getDonteInfo turns that code into a link and either copies
 * it to the clipboard when WeChat is not installed, or shares it as a web page to a WeChat chat,
 * using the course title from the last bean rendered.
 */
package com.selmenix.app.ui.activity.me_center;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.DonateBean;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.dagger.component.DaggerDonateDetailActivityComponent;
import com.selmenix.app.dagger.module.DonateDetailActivityModule;
import com.selmenix.app.prsenter.DonateDetailActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.WxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

/**
 * 赠送详情：查看所赠送的课程，获取领取码并发送给微信好友
 */
public class DonateDetailActivity extends BaseActivity {

    public static final String PRESENT_ID = "presentId";
    public static final String DONATE_DATA = "donateData";

    @Inject
    DonateDetailActivityPresenter presenter;
    @InjectView(R.id.cover_iv)
    ImageView coverIv;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.date_tv)
    TextView dateTv;
    @InjectView(R.id.state_tv)
    TextView stateTv;
    @InjectView(R.id.donate_btn)
    Button donateBtn;

    private String presentId;
    private DonateBean donateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, so presenter is already set when setupViews and the click
        // handler use it.
        DaggerDonateDetailActivityComponent.builder()
                .donateDetailActivityModule(new DonateDetailActivityModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_donate_detail);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("赠送详情");
        presentId = getIntent().getStringExtra(PRESENT_ID);
        DonateBean bean = (DonateBean) getIntent().getSerializableExtra(DONATE_DATA);
        if (bean != null) {
            OnDetail(bean);
        }
        // Without an id, no request is made and only the bean from the intent, if any, is shown.
        if (!TextUtils.isEmpty(presentId)) {
            presenter.getStorePresent(presentId);
        }
    }

    /**
     * 赠送详情
     */
    public void OnDetail(DonateBean bean) {
        if (bean == null) {
            return;
        }
        donateBean = bean;
        // Title and cover are set only when both product and resource are present; otherwise the
        // earlier values stay on screen.
        if (bean.getProduct() != null && bean.getProduct().getResource() != null) {
            titleTv.setText(bean.getProduct().getResource().getTitle());
            Glide.with(this).load(bean.getProduct().getResource().getImg()).into(coverIv);
        }
        // Converts the creation time from an ISO-style UTC pattern with milliseconds into
        // "yyyy-MM-dd HH:mm" for display.
        dateTv.setText(DateUtil.formateGrenLocalData(bean.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm"));
        // State 0 means not yet sent: it shows the pending label and the donate button. Any other
        // state shows the claimed label and hides the button, so only unsent gifts can be shared
        // from this screen.
        boolean unSend = bean.getState() == 0;
        stateTv.setText(unSend ? "待赠送" : "已领取");
        donateBtn.setVisibility(unSend ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.donate_btn)
    public void onClick(View view) {
        // Without a presentId there is nothing to request a code for, so the click does nothing.
        if (TextUtils.isEmpty(presentId)) {
            return;
        }
        presenter.getDonateCode(presentId);
    }

    /**
     * 获取到领取码，把领取链接发给微信好友
     */
    public void getDonteInfo(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // The link is the base URL with the code appended directly; no separator is added.
        String url = Constants.BASE_PRESENT_URL + code;
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        // Without WeChat, the link goes to the clipboard and the method returns before any sharing
        // is set up.
        if (!api.isWXAppInstalled()) {
            //没有安装微信，复制领取链接
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(url);
            showToast("领取链接已复制到剪切板，请发送给好友");
            return;
        }
        // The app id is registered before the request is built and sent.
        api.registerApp(Constants.APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        String title = "";
        if (donateBean != null && donateBean.getProduct() != null && donateBean.getProduct().getResource() != null) {
            title = donateBean.getProduct().getResource().getTitle();
        }
        msg.title = "我送你一门课程";
        // The description falls back to the app name when no course title is known, for example
        // when no rendered bean carried a resource.
        msg.description = TextUtils.isEmpty(title) ? getString(R.string.app_name) : title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.retangle_app_icon);
        msg.thumbData = WxUtil.bmpToByteArrays(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "present" followed by the current time in milliseconds, so
        // successive shares carry different tags.
        req.transaction = "present" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the message to a single chat with a friend.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
