/*
 * Runs once at process start: keeps the application Context in a static field for code that has no
 * Context of its own, saves the x-client request header text, opens the notebook database and
 * starts the audio playback service.
 */
package com.selmenix.app.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;

import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.db.DBNoteBookHelper;
import com.selmenix.app.utils.PreferenceUtil;

/**
 * 应用入口：全局Context、笔记数据库、音频服务、请求头x-client
 */
public class IApp extends Application {

    public static Context mGloableContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mGloableContext = getApplicationContext();
        //每个请求的x-client头
        PreferenceUtil.commitString(Constants.ANDROID_INFO, "android(" + Build.VERSION.RELEASE + ";" + Build.MODEL + ")");
        DBNoteBookHelper.init(this);
        // Starting the service lets the system create the real PlayService instance, which then
        // takes over any instance made earlier by getPlayService.
        startService(new Intent(this, PlayService.class));
    }

    public static Context getmGloableContext() {
        return mGloableContext;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
