/*
 * Plays a remote video inside a VR view and keeps a seek bar and a remaining-time label in step
 * with it. createVRLibrary builds the VR view, and its surface callback hands the render surface
 * to the player wrapper. Five seconds after the views are bound, startVrFlow sets up the player
 * and its listeners. It then either asks the presenter for the chapter or opens the intent URI
 * directly, and setChapterData opens a URL it is given. A one-second ticker on the static handler
 * runs while isLive is true; the play checkbox, onPause and onDestroy switch that flag. On
 * destroy, a chapter's playback position and percentage are reported before the player is
 * destroyed.
 */
package com.selmenix.app.vr_ijk_player;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.asha.vrlib.MD360Director;
import com.asha.vrlib.MD360DirectorFactory;
import com.asha.vrlib.MDVRLibrary;
import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.selmenix.app.Cenum.RType;
import com.selmenix.app.R;
import com.selmenix.app.dagger.component.DaggerVRActivityComponent;
import com.selmenix.app.dagger.module.VRActivityModule;
import com.selmenix.app.prsenter.activity.VRActivityPresenter;
import com.selmenix.app.utils.DateUtil;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayerActivity extends MD360PlayerActivity {
    private static final String TAG = "VideoPlayerActivity";
    /**
     * Every playback call goes through this wrapper: the surface callback, the seek bar, the
     * ticker and the lifecycle methods.
     */
    private MediaPlayerWrapper mMediaPlayerWrapper = new MediaPlayerWrapper();

    /**
     * Static, so it is shared by all instances; unchecking play clears every message queued on it,
     * not only this activity's ticker.
     */
    public static Handler handler = new Handler();

    /**
     * Kept apart from the static handler so onDestroy can cancel the delayed start without
     * touching the ticker.
     */
    private final Handler startHandler = new Handler();

    private AppCompatSeekBar seekBar;

    private CheckBox playCb;

    private CheckBox changeVr;

    private TextView durationTv;

    private boolean isLive;//是否正在播放

    private LinearLayout vrBkLl;

    /**
     * Each tick copies the player position (ms) into the seek bar and shows max minus progress as
     * mm:ss. With max 90000 and position 30000, 60000 ms is formatted. It then reposts itself
     * after 1000 ms.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isLive) {

                seekBar.setProgress((int) mMediaPlayerWrapper.getPlayer().getCurrentPosition());
                String min = "" + DateUtil.longFormateDate(((Long.parseLong("" + (seekBar.getMax() - seekBar.getProgress())))), "mm:ss");
                durationTv.setText(min);
                // At zero remaining time the activity finishes, and it returns before reposting so
                // the chain ends.
                if ((seekBar.getMax() - seekBar.getProgress()) <= 0) {
                    handler.removeCallbacks(this);
                    finish();
                    return;
                }
                // Checking play resumes a paused player through the first tick, because the
                // checkbox listener itself never calls start.
                if (!mMediaPlayerWrapper.getPlayer().isPlaying()) {
                    mMediaPlayerWrapper.getPlayer().start();
                }
                handler.postDelayed(this, 1000);
            } else {
                // Reached when isLive went false while a tick was queued: no further ticks are
                // queued, and the player is paused.
                handler.removeCallbacks(this);
                if (mMediaPlayerWrapper != null) {
                    if (mMediaPlayerWrapper.getPlayer() != null) {
                        mMediaPlayerWrapper.getPlayer().pause();
                    }
                }
            }
        }
    };

    @Inject
    VRActivityPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be injected before the delayed flow reaches getRequestData.
        DaggerVRActivityComponent.builder().vRActivityModule(new VRActivityModule(this)).build().inject(this);
        initView();
    }

    /**
     * 执行网络请求
     */
    private void getRequestData() {
        // With a chapter id, the presenter is asked for it and no file is opened here. Without
        // one, the intent URI is played directly.
        if (!TextUtils.isEmpty(getChapterId())) {
            if (isIsOpart()) {
                presenter.postCourseOpart(getChapterId());
            } else {
                presenter.getChapterId(getChapterId());
            }
        } else {
            mMediaPlayerWrapper.openRemoteFile(getUri().toString());
            mMediaPlayerWrapper.prepare();
        }
    }

    private void initView() {
        ((ImageView) findViewById(R.id.arrow_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vrBkLl = (LinearLayout) findViewById(R.id.vr_bk_ll);
        seekBar = (AppCompatSeekBar) findViewById(R.id.seek_bar);
        durationTv = (TextView) findViewById(R.id.text_view_duration);
        playCb = (CheckBox) findViewById(R.id.play_cb);
        changeVr = (CheckBox) findViewById(R.id.change_vr);
        // If the activity is destroyed within these 5000 ms, onDestroy removes this callback, so
        // startVrFlow never runs.
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                vrBkLl.setVisibility(View.GONE);
                startVrFlow();
            }
        }, 5000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends; progress is in ms because max was set to the
                // duration.
                if (mMediaPlayerWrapper.mPlayer != null) {

                    mMediaPlayerWrapper.getPlayer().seekTo(seekBar.getProgress());
                }
            }
        });
        playCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isLive = true;
                    // Removing before posting keeps a single tick chain when play is checked
                    // repeatedly.
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                } else {
                    isLive = false;
                    // Drops every queued message on the shared handler, so the ticker's next post
                    // never comes.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
        changeVr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Glass mode is paired with anti-distortion on, and normal mode with it off.
                if (isChecked) {
                    getVRLibrary().switchDisplayMode(VideoPlayerActivity.this, MDVRLibrary.DISPLAY_MODE_GLASS);
                    getVRLibrary().setAntiDistortionEnabled(true);
                } else {
                    getVRLibrary().switchDisplayMode(VideoPlayerActivity.this, MDVRLibrary.DISPLAY_MODE_NORMAL);
                    getVRLibrary().setAntiDistortionEnabled(false);
                }
            }
        });
    }

    private void startVrFlow() {
        // The busy state lasts until onPrepared calls cancelBusy.
        busy();
        mMediaPlayerWrapper.init();
        // Both listeners are set before getRequestData, so they are in place before any file is
        // opened.
        mMediaPlayerWrapper.setPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                cancelBusy();
                if (getVRLibrary() != null) {
                    getVRLibrary().notifyPlayerChanged();
                }
                // Duration is cast to int ms, so the bar counts milliseconds. The label first
                // shows the full length, because progress is 0.
                seekBar.setMax((int) mMediaPlayerWrapper.mPlayer.getDuration());
                seekBar.setProgress(0);
                String min = "" + DateUtil.longFormateDate(Long.parseLong("" + seekBar.getMax()), "mm:ss");
                durationTv.setText(min);
                // The ticker starts here only if the player is already playing. Otherwise the user
                // must check play.
                if (mp.isPlaying()) {
                    isLive = true;
                    handler.post(runnable);
                }
            }
        });
        mMediaPlayerWrapper.getPlayer().setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                // Resizes the VR texture to the decoded video size.
                getVRLibrary().onTextureResize(width, height);
            }
        });
        getRequestData();
    }

    @Override
    protected MDVRLibrary createVRLibrary() {

        // Starts in glass mode. The surface from asVideo goes to the wrapper, which is what lets
        // frames reach the GL view.
        MDVRLibrary mdvrLibrary = MDVRLibrary.with(this)
                .displayMode(MDVRLibrary.DISPLAY_MODE_GLASS)
                .interactiveMode(5)
                .asVideo(new MDVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface surface) {
                        mMediaPlayerWrapper.setSurface(surface);
                    }
                })
                .ifNotSupport(new MDVRLibrary.INotSupportCallback() {
                    @Override
                    public void onNotSupport(int mode) {
                        // Motion mode gets a named tip; any other unsupported mode shows its
                        // number.
                        String tip = mode == MDVRLibrary.INTERACTIVE_MODE_MOTION
                                ? "onNotSupport:MOTION" : "onNotSupport:" + String.valueOf(mode);
                        Toast.makeText(VideoPlayerActivity.this, tip, Toast.LENGTH_SHORT).show();
                    }
                })
                .pinchConfig(new MDPinchConfig().setMin(1.0f).setMax(8.0f).setDefaultValue(0.1f))
                .pinchEnabled(true)
                .directorFactory(new MD360DirectorFactory() {
                    @Override
                    public MD360Director createDirector(int index) {
                        return MD360Director.builder().setPitch(0).build();
                    }
                })
                .projectionFactory(new CustomProjectionFactory())
                .barrelDistortionConfig(new BarrelDistortionConfig().setDefaultEnabled(false).setScale(0.95f))
                .build(R.id.gl_view);
        // Matches the glass start mode; the changeVr checkbox switches it later.
        mdvrLibrary.setAntiDistortionEnabled(true);
        return mdvrLibrary;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending start so the player is not set up after destruction.
        startHandler.removeCallbacksAndMessages(null);
        setBackData();

    }

    private void setBackData() {
        if (!TextUtils.isEmpty(getChapterId())) {
            // Percentage of the bar watched. For progress 45000 and max 90000 it is 50. A zero
            // max, as before prepare, gives 0, and the next line caps it at 100.
            int progress = seekBar.getMax() > 0 ? (seekBar.getProgress() * 100) / seekBar.getMax() : 0;
            int progressInt = progress >= 100 ? 100 : progress;
            presenter.postReportProgress(RType.VR.getType(), getChapterId(), seekBar.getProgress(), progressInt);
        }
        // The player is destroyed after the report, which reads the seek bar, not the player.
        mMediaPlayerWrapper.destroy();
        isLive = false;
        // Unchecking fires the play listener only if the box was checked, which clears the shared
        // handler.
        playCb.setChecked(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also stops the ticker through the checkbox, so playback stays paused on return
        // until play is checked again.
        mMediaPlayerWrapper.pause();
        isLive = false;
        playCb.setChecked(false);
    }

    public void setChapterData(final String url) {
        // An empty URL falls back to the intent URI. If that is empty too, nothing is opened.
        if (!TextUtils.isEmpty(url)) {
            mMediaPlayerWrapper.openRemoteFile(url);
            mMediaPlayerWrapper.prepare();
        } else {
            if (!TextUtils.isEmpty(getUri().toString())) {
                mMediaPlayerWrapper.openRemoteFile(getUri().toString());
                mMediaPlayerWrapper.prepare();
            }
        }
    }
}
