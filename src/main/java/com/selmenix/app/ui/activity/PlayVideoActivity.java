/*
 * Plays a video file whose path comes in the url extra, titled from the title extra. setupViews
 * checks the path, pauses the audio PlayService, attaches standard media controls and starts
 * playback once the VideoView is prepared. onPause and onResume carry the playback position across
 * a pause, and onDestroy stops playback.
 */
package com.selmenix.app.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.ui.base.BaseActivity;

/**
 * 播放已下载的视频（本地文件）
 * extra "url"：视频文件路径；extra "title"：标题
 */
public class PlayVideoActivity extends BaseActivity {

    public static final String URL = "url";
    public static final String TITLE = "title";

    @InjectView(R.id.video_view)
    VideoView videoView;

    private String url;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(URL);
        setContentView(R.layout.activity_play_video);
    }

    @Override
    protected void setupViews() {
        String title = getIntent().getStringExtra(TITLE);
        setTitle(TextUtils.isEmpty(title) ? "视频" : title);
        setCanShowMusiView(false);
        // A null or empty path shows a toast and closes the screen before any player setup.
        if (TextUtils.isEmpty(url)) {
            showToast(getString(R.string.vedio_url_is_empty));
            finish();
            return;
        }
        //播放视频时暂停音频
        PlayService.getPlayService().pause();
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("视频无法播放");
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog on top of the toast.
                return true;
            }
        });
        videoView.setVideoPath(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            // The position is saved only while the video is playing. If the video was already
            // paused, currentPosition stays 0 and onResume does nothing.
            currentPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && currentPosition > 0) {
            videoView.seekTo(currentPosition);
            videoView.start();
            // Example: paused at 12000 ms, resume seeks to 12000 and plays. Resetting to 0 keeps a
            // later resume from seeking again.
            currentPosition = 0;
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
