/*
 * Abstract base for full-screen 360° video screens. The static launchers build an Intent for
 * VideoPlayerActivity that carries either a chapter id with the opart flag or a data Uri. onCreate
 * reads these back, then asks the subclass for its MDVRLibrary through createVRLibrary, and the
 * lifecycle callbacks forward to that library whenever it is non-null. busy, cancelBusy and
 * setFailed toggle the progress view for subclasses.
 */
package com.selmenix.app.vr_ijk_player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.asha.vrlib.MDVRLibrary;
import com.selmenix.app.R;
import com.selmenix.app.utils.ToastUtil;

/**
 * VR（360°）视频播放页的父类：全屏布局、VR库的生命周期、加载状态
 * 三种打开方式：课程中的VR课时（课时id）、专属课（散课id）、直接播放一个地址
 */
public abstract class MD360PlayerActivity extends AppCompatActivity {

    /**
     * Intent extra keys, written by the launchers and read back in onCreate.
     */
    public static final String EXTRA_CHAPTER_ID = "chapterId";
    public static final String EXTRA_IS_OPART = "isOpart";

    /**
     * Null until onCreate, and stays null if createVRLibrary returns null; every use below checks
     * for that.
     */
    private MDVRLibrary mVRLibrary;

    private String chapterId;   //课时id（或散课id），为空时直接播放 getUri()

    private boolean isOpart;    //是否是专属课（散课）

    /**
     * 播放课程目录中的VR课时
     *
     * @param partId 课时id
     */
    public static void startVideo(Context context, String partId) {
        // Every launcher targets VideoPlayerActivity, whichever class it is called through.
        Intent i = new Intent(context, VideoPlayerActivity.class);
        i.putExtra(EXTRA_CHAPTER_ID, partId);
        i.putExtra(EXTRA_IS_OPART, false);
        start(context, i);
    }

    /**
     * 直接播放一个视频地址
     */
    public static void startVideo(Context context, Uri uri) {
        // No chapter extra is set here, so getChapterId returns null and isIsOpart returns false.
        start(context, uri, VideoPlayerActivity.class);
    }

    /**
     * 播放专属课（散课）的VR视频
     *
     * @param id 散课id
     */
    public static void startOpartVideo(Context context, String id) {
        Intent i = new Intent(context, VideoPlayerActivity.class);
        i.putExtra(EXTRA_CHAPTER_ID, id);
        i.putExtra(EXTRA_IS_OPART, true);
        start(context, i);
    }

    private static void start(Context context, Uri uri, Class<? extends Activity> clz) {
        Intent i = new Intent(context, clz);
        i.setData(uri);
        start(context, i);
    }

    private static void start(Context context, Intent i) {
        // Starting an activity from a non-Activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    //开启全屏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_md_using_surface_view);
        // A missing extra gives null, which is the case when the screen was started with a Uri.
        chapterId = getIntent().getStringExtra(EXTRA_CHAPTER_ID);
        isOpart = getIntent().getBooleanExtra(EXTRA_IS_OPART, false);
        // Runs last, after setContentView, because the subclass builds the library against a view
        // in this layout such as R.id.gl_view.
        mVRLibrary = createVRLibrary();
    }

    protected abstract MDVRLibrary createVRLibrary();

    public MDVRLibrary getVRLibrary() {
        return mVRLibrary;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVRLibrary != null) {
            mVRLibrary.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVRLibrary != null) {
            mVRLibrary.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVRLibrary != null) {
            mVRLibrary.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mVRLibrary != null) {
            // Called only when the activity handles configuration changes itself instead of being
            // recreated.
            mVRLibrary.onOrientationChanged(this);
        }
    }

    /**
     * 直接播放的视频地址；按课时打开时没有地址，返回 Uri.EMPTY
     */
    protected Uri getUri() {
        Intent i = getIntent();
        // Uri.EMPTY replaces null, so callers can use the result without a null check.
        if (i == null || i.getData() == null) {
            return Uri.EMPTY;
        }
        return i.getData();
    }

    public String getChapterId() {
        return chapterId;
    }

    public boolean isIsOpart() {
        return isOpart;
    }

    public void cancelBusy() {
        // Requires the layout to contain a view with id progress.
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    public void busy() {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    /**
     * 获取播放地址失败
     */
    public void setFailed(String msg) {
        // Hides the spinner first, then shows the message.
        cancelBusy();
        ToastUtil.show(this, msg);
    }
}
