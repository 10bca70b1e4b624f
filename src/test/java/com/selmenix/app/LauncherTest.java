package com.selmenix.app;

import android.content.Intent;

import com.selmenix.app.ui.activity.SplashActivity;
import com.selmenix.app.vr_ijk_player.VideoPlayerLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 启动：未登录进入登录页，已登录进入主页
 */
public class LauncherTest extends AppTest {

    private Intent start() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void loggedOutOpensTheLoginScreen() {
        assertEquals(VideoPlayerLoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void storedLoginOpensTheMainScreen() {
        TestLogin.store();
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }
}
