/*
 * Routes the app's launch: with a stored user it opens MainActivity, otherwise it opens
 * LoginActivity through startVideo. It finishes itself in both cases, so it never stays on the
 * back stack.
 */
package com.selmenix.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.selmenix.app.MainActivity;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.vr_ijk_player.LoginActivity;

/**
 * 启动页：已登录进入主页，未登录进入登录页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserInforUtils.getUser() != null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            LoginActivity.startVideo(this, Uri.parse(""));
        }
        finish();
    }
}
