/*
 * Login screen that plays a 360° video behind the form. After super.onCreate has set up the layout
 * and VR library, onCreate creates the player, wires its listeners, opens getUri() and starts an
 * asynchronous prepare. The library's surface callback can hand the surface to the wrapper before
 * or after this, and the lifecycle methods start, pause and finally release the player.
 */
package com.selmenix.app.vr_ijk_player;

import android.os.Bundle;
import android.view.Surface;

import com.asha.vrlib.MDVRLibrary;
import com.selmenix.app.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 登录页：登录表单下方全屏播放360°背景视频
 */
public class VideoPlayerLoginActivity extends LoginActivity {

    /**
     * Initialised at construction, so it already exists when super.onCreate calls createVRLibrary,
     * whose surface callback uses it.
     */
    private MediaPlayerWrapper mMediaPlayerWrapper = new MediaPlayerWrapper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //背景视频只作装饰，加载失败时不提示
        mMediaPlayerWrapper.init();
        mMediaPlayerWrapper.setPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (getVRLibrary() != null) {
                    // Tells the VR library a prepared player is now available.
                    getVRLibrary().notifyPlayerChanged();
                }
            }
        });
        mMediaPlayerWrapper.getPlayer().setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                // Passes the decoded video size on, so the VR texture matches the frame.
                getVRLibrary().onTextureResize(width, height);
            }
        });
        // Open and prepare come after the listeners are attached, so the prepared and size
        // callbacks find them in place.
        mMediaPlayerWrapper.openRemoteFile(getUri().toString());
        mMediaPlayerWrapper.prepare();
    }

    @Override
    protected MDVRLibrary createVRLibrary() {
        return MDVRLibrary.with(this)
                .displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                .interactiveMode(MDVRLibrary.INTERACTIVE_MODE_MOTION)
                .asVideo(new MDVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface surface) {
                        mMediaPlayerWrapper.setSurface(surface);
                    }
                })
                .build(R.id.gl_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the player is still preparing, start only clears a pending pause; playback itself
        // begins once the wrapper's prepared callback runs.
        if (mMediaPlayerWrapper.getPlayer() != null) {
            mMediaPlayerWrapper.getPlayer().start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause during preparation is recorded, so playback does not start by itself when
        // preparation finishes.
        mMediaPlayerWrapper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after super.onDestroy has destroyed the VR library.
        mMediaPlayerWrapper.destroy();
    }
}
