/*
 * Opens the free zone screen with a canned answer holding one video lesson and one audio lesson,
 * and checks that tapping each opens its player screen with the lesson's id. The helper open
 * stores a login, sets the answer and waits until the audio list has its one row, which means the
 * response has been rendered.
 */
package com.selmenix.app.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.AppTest;
import com.selmenix.app.R;
import com.selmenix.app.TestLogin;
import com.selmenix.app.TestServer;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.FreeZoneActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * 免费专区：免费的视频、音频课节，点一节打开它的播放页
 */
public class FreeZoneTest extends AppTest {

    /**
     * The empty banner and recommendation arrays leave only the video and audio lists to fill.
     */
    private static final String FREEZONE = "{\"result\":{\"banner\":[],\"recommendations\":[],\"vrRecommendations\":[],"
            + "\"videoRecommendations\":[{\"id\":901,\"title\":\"五分钟正念呼吸\",\"summary\":\"把注意力带回呼吸\",\"rtype\":2,"
            + "\"resource\":{\"url\":\"http://v.example/o901.mp4\"}}],"
            + "\"audioRecommendations\":[{\"id\":2011,\"title\":\"认识情绪\",\"summary\":\"情绪管理五分钟\",\"rtype\":3,"
            + "\"resource\":{\"url\":\"http://a.example/2011.mp3\"}}]}}";

    /**
     * 如同宿主打开免费专区
     */
    private FreeZoneActivity open() {
        TestLogin.store();
        TestServer.answer("discovery/freezone", FREEZONE);
        final FreeZoneActivity activity = Robolectric.setupActivity(FreeZoneActivity.class);
        // The audio list is waited on as the sign that the response has been shown; the video list
        // is read straight afterwards.
        await(() -> list(activity, R.id.free_zone_audio_rv).getChildCount() == 1);
        return activity;
    }

    private static RecyclerView list(FreeZoneActivity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void freeVideoLessonOpensTheVideoPage() {
        FreeZoneActivity activity = open();
        View row = list(activity, R.id.free_zone_video_rv).getChildAt(0);
        assertEquals("五分钟正念呼吸", ((TextView) row.findViewById(R.id.tv_course_title)).getText().toString());
        Ui.tap(row);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FlatVideoActivity.class.getName(), next.getComponent().getClassName());
        // The video page receives the lesson id 901 as a string extra named customer.
        assertEquals("901", next.getStringExtra("customer"));
    }

    @Test
    public void freeAudioLessonOpensThePlayerOnThatLesson() {
        FreeZoneActivity activity = open();
        View row = list(activity, R.id.free_zone_audio_rv).getChildAt(0);
        assertEquals("认识情绪", ((TextView) row.findViewById(R.id.tv_course_title)).getText().toString());
        Ui.tap(row);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // Tapping the audio row opens the MP3 player rather than the video page.
        assertEquals(MusicMp3Activity.class.getName(), next.getComponent().getClassName());
        // 音频播放页按 partId 取课节（course/part）
        assertEquals("2011", next.getStringExtra(MusicMp3Activity.PARTID));
    }
}
