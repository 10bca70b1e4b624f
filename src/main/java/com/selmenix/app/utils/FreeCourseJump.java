/*
 * Opens a player screen for a course, chosen by its type code. Code 1 starts the 360-degree player
 * straight from the URL. Codes 2 and 3 open FlatVideoActivity or MusicMp3Activity through an
 * Intent carrying the id and URL. Any other code does nothing.
 */
package com.selmenix.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.vr_ijk_player.MD360PlayerActivity;

/**
 * 课程类型  1-VR视频  2-视频  3-音频
 */

public class FreeCourseJump {

    public static void jumpActivity(Context context, int courseType, String id,String vedioUrl) {
        switch (courseType) {
            case 1://3D课程
                jumpVR(context,vedioUrl);
                break;
            case 2://视频课程
                jumpNormalVideo(context, FlatVideoActivity.class, id, vedioUrl);
                break;
            case 3://音频
                jumpNormalVideo(context, MusicMp3Activity.class, id, vedioUrl);
                break;
        }
    }
    
    
    public static void jumpVR(Context context,String url) {
        if (!TextUtils.isEmpty(url)) {
            // Only this VR path checks the URL; an empty one shows a toast instead of starting
            // playback.
            MD360PlayerActivity.startVideo(context, Uri.parse(url));
        }else {
            ToastUtil.show(context,"empty url!");
        }
    }

    public static void jumpNormalVideo(Context context,
           Class activity,String id,String vedioUrl) {

        Intent it = new Intent(context,activity);
        it.putExtra("id",id);
        it.putExtra("url", vedioUrl);
        // The same id is put under three extra keys, "id", "customer" and "partId", so the target
        // screen can read it under any of them.
        it.putExtra("customer", id);
        it.putExtra("partId", id);
        context.startActivity(it);
    }
}
