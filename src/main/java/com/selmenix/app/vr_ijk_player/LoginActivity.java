/*
 * A full-screen login screen that subclasses complete by supplying a VR library through
 * createVRLibrary. onCreate builds the layout and the VR library, registers with EventBus, injects
 * the presenter with Dagger, disconnects the IM connection and clears any stored user. Clicks
 * route through onViewClicked to the password-login, forgot-password, register, WeChat or
 * country-picker flows. The presenter reports back through success or failed, and WeChat results
 * arrive as strings on the EventBus. The VR library follows the activity lifecycle in onResume,
 * onPause, onDestroy and orientation changes.
 */
package com.selmenix.app.vr_ijk_player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.asha.vrlib.MDVRLibrary;
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.WxBean;
import com.selmenix.app.bean.ui.CountryBean;
import com.selmenix.app.dagger.component.DaggerActivityComponent;
import com.selmenix.app.dagger.module.ActivityPresenterModule;
import com.selmenix.app.prsenter.activity.LoginActivityPresenter;
import com.selmenix.app.ui.activity.ForgetPswActivity;
import com.selmenix.app.ui.activity.RegisterActivity;
import com.selmenix.app.ui.activity.message.ImConnect;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.SMSUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.ChooseCountry;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    private static final int REQUEST_CODE_OPEN_MODE = 1006;
    private static final int REQUEST_CODE_STRICT_MODE = 1008;
    private static final int REQUEST_CODE_OPEN_MODE_CORP = 1010;
    private static final int REQUEST_CODE_STRICT_MODE_CORP = 1012;
    private static final int REQUEST_CODE_PERMISSIONS = 1002;
    /**
     * The time of the last back press that showed the exit hint; 0 means no press yet.
     */
    private long backkeyPressedTime = 0;

    /**
     * Two seconds: a second back press inside this window exits.
     */
    private static final long EXIT_WAITING_TIME = 2 * 1000;

   /**
    * The video source that getUri returns.
    */
   private static final String url = "http://sandbox.example/a/2017/5/31/592e27cf2e6d5d68759b7895x3ZIhTKiYo4eeIdUSpREM5KJMO.mp4";
    private MDVRLibrary mVRLibrary;

    @Inject
    LoginActivityPresenter presenter;
    @InjectView(R.id.et_user)
    EditText etUser;                  //用户名 或 手机号
    @InjectView(R.id.et_psw)
    EditText etPsw;
    @InjectView(R.id.tv_login)
    TextView tvLogin;
    @InjectView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @InjectView(R.id.tv_sign_in)
    TextView tvSignIn;
    @InjectView(R.id.tv_country_num)
    TextView tvCountryNum;
    @InjectView(R.id.btn_country)
    TextView btnCountry;
    @InjectView(R.id.select_wchart)
    ImageView selectWchart;

    /**
     * Opens VideoPlayerLoginActivity with the uri as intent data.
     */
    public static void startVideo(Context context, Uri uri) {
        start(context, uri, VideoPlayerLoginActivity.class);
    }

    private static void start(Context context, Uri uri, Class<? extends Activity> clz) {
        Intent i = new Intent(context, clz);
        i.setData(uri);
        // NEW_TASK lets any Context start the activity, and CLEAR_TASK removes the existing task's
        // activities so the player stands alone.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    //开启全屏
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        // mVRLibrary must be set here, because onResume, onPause, onDestroy,
        // onConfigurationChanged and success all call it without a null check.
        mVRLibrary = createVRLibrary();
        // Paired with unregister in onDestroy; while registered, onEvent receives posted strings.
        EventBus.getDefault().register(this);
        // btnCountry must already be bound at this point, or this call fails.
        btnCountry.setText(getString(R.string.country_china));
        // presenter stays null until this injection, so no flow may use it earlier.
        DaggerActivityComponent.builder().activityPresenterModule(new ActivityPresenterModule(this)).build().inject(this);
        ImConnect.getInstance().disConnet();

        if (UserInforUtils.getUser() != null){
            UserInforUtils.clearData();
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setNoTitle();
        setStatusBar(getResources().getColor(R.color.transparent));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String code) {
        // "-100001" marks a failed WeChat login. A string containing the marker
        // wx_login_success_migu has the marker removed, so "wx_login_success_miguABC" leaves
        // "ABC". That rest is wrapped with the app id in a WxBean, turned into JSON with Gson and
        // sent to presenter.getDataFromWX. Any other string is ignored.
        if (code.equals("-100001")){
            ToastUtil.show(this, getString(R.string.wx_login_failed));
            dismissLoading();
        }else if (code.contains("wx_login_success_migu")){
            String s = code.replaceAll("wx_login_success_migu", "");
            WxBean wb = new WxBean("YOUR_WX_APP_ID",s);

            Gson wxgson = new Gson();
            String wxjson = wxgson.toJson(wb);
            presenter.getDataFromWX(wxjson);
        }

    }


    private IWXAPI mIwxapi;
    /**
     * The API object is created once and reused. If WeChat is not installed, only a toast shows.
     * Otherwise the app is registered, an authorization request with scope snsapi_userinfo and a
     * fixed state is sent, and loading shows until onEvent, failed or success dismisses it.
     */
    private void loginWithWeixin() {
        final String APP_ID = "YOUR_WX_APP_ID";
        if (mIwxapi == null) {
            mIwxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        }
        if (!mIwxapi.isWXAppInstalled()) {
            showToast(R.string.not_install_wx);
        } else {
            mIwxapi.registerApp(APP_ID);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            String state = "surpass_limit_study_sign_in";
            req.state = state;
            mIwxapi.sendReq(req);
            showLoading();
        }
    }

    @Override
    public void failed(String msg) {
        super.failed(msg);
        dismissLoading();
    }

    @Override
    public void success(Object o) {
        super.success(o);
        // The VR library is paused before the screen is left.
        mVRLibrary.onPause(this);

        dismissLoading();
        showToast(getString(R.string.login_success));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps the login screen off the back stack behind MainActivity.
        finish();
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_password, R.id.tv_sign_in, R.id.select_wchart, R.id.btn_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                loginFlow();
                break;
            case R.id.tv_forget_password:
                forgetPassWordFlow();
                break;
            case R.id.tv_sign_in:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.select_wchart:
                loginWithWeixin();
                break;
            case R.id.btn_country:
                String countryName = btnCountry.getText().toString().trim();
                choseRegion(countryName);
                break;
        }
    }

    private void loginFlow() {
        // The country text must start with the "+" that choseRegion writes, since substring(1)
        // strips it. For example, "+86" and phone 13800000000 reach the presenter as
        // "86-13800000000".
        String countryNum = tvCountryNum.getText().toString().substring(1);
        String phoneNum = etUser.getText().toString();

//        调用登陆的接口
        String password = etPsw.getText().toString();

        // The password is checked only when SMSUtil accepts the phone number.
        if (SMSUtil.judgePhoneNums(this,phoneNum)){
            if (TextUtils.isEmpty(password)){
                showToast(R.string.password_empty);
            }else{
                showLoading("登录中...");
                presenter.getData(countryNum+"-"+phoneNum, password);
            }
        }
        }

    private void forgetPassWordFlow() {

        String countryNum = tvCountryNum.getText().toString().substring(1);
        String phoneNum = etUser.getText().toString();

        Intent intent = new Intent(this, ForgetPswActivity.class);
        // parseInt needs digits after the "+"; any other text throws NumberFormatException.
        intent.putExtra("countryNum", Integer.parseInt(countryNum));
        intent.putExtra("phoneNum", phoneNum);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // isBackHost is always false, so the double-press check always runs. With presses at 0 ms
        // and 1500 ms, the second calls onExit. With presses at 0 ms and 2500 ms, the second just
        // records a new time and shows the hint again.
        boolean isBackHost =false;
        if (!isBackHost) {
            if (System.currentTimeMillis() - backkeyPressedTime < EXIT_WAITING_TIME) {
                onExit();
            } else {
                backkeyPressedTime = System.currentTimeMillis();
                ToastUtil.show(this, R.string.click_again_exit_app);

            }
        }

    }


    /**
     * Called once in onCreate; the instance it returns drives all the VR lifecycle calls below.
     */
    protected abstract MDVRLibrary createVRLibrary();

    public MDVRLibrary getVRLibrary() {
        return mVRLibrary;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVRLibrary.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVRLibrary.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVRLibrary.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mVRLibrary.onOrientationChanged(this);
    }

    protected Uri getUri() {
        return Uri.parse(url);
    }

    public void cancelBusy() {
        // The layout must contain a view with id progress, or findViewById returns null here.
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    public void busy() {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    private void choseRegion(String countryName) {
        // Opens the picker with the current country name. On confirm it shows the chosen name and
        // writes the code with a "+" prefix, which loginFlow and forgetPassWordFlow later strip.
        ChooseCountry.getInstance().getCountry(countryName, this, new ChooseCountry.IOnComfirmListener() {
            @Override
            public void IOnCountryListener(CountryBean countryBean) {
                btnCountry.setText(countryBean.getCountryName());
                tvCountryNum.setText("+" + countryBean.getCountryCode());
            }
        });
    }
}
