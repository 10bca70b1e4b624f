/*
 * Opens the discover lesson list against a stubbed course/oparts reply holding one lesson. It
 * checks the first-page query, then taps the lesson and checks that the intent for its player
 * carries the lesson id and media url.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.view.View;

import com.selmenix.app.AppTest;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.DiscoverMoreActivity;
import com.selmenix.app.ui.activity.FlatVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.selmenix.app.jobs.SeeAndTap.next;
import static org.junit.Assert.assertEquals;

/**
 * 发现的课节列表：某类的散课分页列出，点一节打开它的播放页
 */
public class DiscoverMoreTest extends AppTest {

    @Test
    public void aLessonOpensItsPlayer() {
        TestLogin.store();
        // With hasMore false and an empty marker, the reply is a single last page.
        TestServer.answer("course/oparts", "{\"result\":{\"marker\":\"\",\"hasMore\":false,\"list\":[{\"id\":71,\"title\":\"一分钟放松\","
                + "\"summary\":\"闭上眼睛\",\"rtype\":2,\"visitNum\":120,\"resource\":{\"url\":\"http://v.example/71.mp4\"}}]}}");
        final DiscoverMoreActivity activity = Robolectric.setupActivity(DiscoverMoreActivity.class);
        final View root = activity.getWindow().getDecorView();
        await(() -> Ui.text(root, "一分钟放松") != null);
        // The first page is asked for with type 0, an empty marker and a limit of 10.
        assertEquals("/1/course/oparts?type=0&marker=&limit=10", TestServer.request("course/oparts").getPath());

        Ui.tap(Ui.text(root, "一分钟放松"));
        // The intent started by the tap on the lesson title is the one checked below.
        Intent lesson = next(activity);
        assertEquals(FlatVideoActivity.class.getName(), lesson.getComponent().getClassName());
        // The numeric JSON id 71 travels as the string extra "71".
        assertEquals("71", lesson.getStringExtra("partId"));
        assertEquals("http://v.example/71.mp4", lesson.getStringExtra("url"));
    }
}
