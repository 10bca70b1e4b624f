package com.selmenix.app.vr_ijk_player;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Owns the video player of the VR screen: {@link #init()} creates it, {@link #openRemoteFile(String)} +
 * {@link #prepare()} load a stream, which starts playing as soon as it is prepared, {@link #destroy()}
 * releases it. The surface can be given before or after {@link #init()}, from any thread (the VR library
 * reports it from its GL side).
 */
public class MediaPlayerWrapper {

    private static final String TAG = "MediaPlayerWrapper";

    protected IMediaPlayer mPlayer;

    private IMediaPlayer.OnPreparedListener mPreparedListener;

    private Surface mSurface;

    /**
     * Creates a new player (releasing the previous one) and hands it the surface given so far.
     */
    public synchronized void init() {
        destroy();
        SystemMediaPlayer player = new SystemMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (!player.isPauseRequested()) {
                    mp.start();
                }
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared(mp);
                }
            }
        });
        if (mSurface != null && mSurface.isValid()) {
            player.setSurface(mSurface);
        }
        mPlayer = player;
    }

    public IMediaPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Keeps the surface to render into, applied now if the player exists, otherwise by {@link #init()}.
     */
    public synchronized void setSurface(Surface surface) {
        mSurface = surface;
        SystemMediaPlayer player = getSystemPlayer();
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void setPreparedListener(IMediaPlayer.OnPreparedListener preparedListener) {
        mPreparedListener = preparedListener;
    }

    /**
     * Sets the stream to play (replacing any previous one). Needs {@link #init()} first.
     */
    public void openRemoteFile(String url) {
        SystemMediaPlayer player = getSystemPlayer();
        if (player == null) {
            Log.w(TAG, "openRemoteFile: player not initialised");
            return;
        }
        try {
            player.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "openRemoteFile: cannot open " + url, e);
        }
    }

    /**
     * Prepares the opened stream asynchronously; playback starts and the prepared listener is called when ready.
     */
    public void prepare() {
        SystemMediaPlayer player = getSystemPlayer();
        if (player != null) {
            player.prepareAsync();
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Stops and releases the player; {@link #getPlayer()} returns null until the next {@link #init()}.
     */
    public synchronized void destroy() {
        SystemMediaPlayer player = getSystemPlayer();
        mPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    private SystemMediaPlayer getSystemPlayer() {
        return (SystemMediaPlayer) mPlayer;
    }

    /**
     * {@link IMediaPlayer} over the platform {@link MediaPlayer}. Tracks the platform player's state so that
     * calls made in a state where MediaPlayer does not allow them are ignored instead of putting it into its
     * error state. Callbacks arrive on the thread that created it (the main thread).
     */
    private static final class SystemMediaPlayer implements IMediaPlayer {

        private static final int STATE_IDLE = 0;
        private static final int STATE_INITIALIZED = 1;
        private static final int STATE_PREPARING = 2;
        private static final int STATE_PREPARED = 3;
        private static final int STATE_STARTED = 4;
        private static final int STATE_PAUSED = 5;
        private static final int STATE_COMPLETED = 6;
        private static final int STATE_ERROR = 7;
        private static final int STATE_RELEASED = 8;

        private final MediaPlayer mMediaPlayer = new MediaPlayer();

        private int mState = STATE_IDLE;

        private boolean mPauseRequested;

        private OnPreparedListener mOnPreparedListener;

        private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

        SystemMediaPlayer() {
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mState = STATE_PREPARED;
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(SystemMediaPlayer.this);
                    }
                }
            });
            mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if (mOnVideoSizeChangedListener != null && width > 0 && height > 0) {
                        // the platform player reports no sample aspect ratio: square pixels
                        mOnVideoSizeChangedListener.onVideoSizeChanged(SystemMediaPlayer.this, width, height, 1, 1);
                    }
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mState != STATE_ERROR) {
                        mState = STATE_COMPLETED;
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "playback error what=" + what + " extra=" + extra);
                    mState = STATE_ERROR;
                    return true;
                }
            });
        }

        void setOnPreparedListener(OnPreparedListener listener) {
            mOnPreparedListener = listener;
        }

        boolean isPauseRequested() {
            return mPauseRequested;
        }

        void setSurface(Surface surface) {
            if (mState != STATE_RELEASED) {
                mMediaPlayer.setSurface(surface);
            }
        }

        void setDataSource(String url) throws IOException {
            if (mState == STATE_RELEASED) {
                return;
            }
            if (mState != STATE_IDLE) {
                mMediaPlayer.reset();
                mState = STATE_IDLE;
            }
            mMediaPlayer.setDataSource(url);
            mState = STATE_INITIALIZED;
        }

        void prepareAsync() {
            if (mState == STATE_INITIALIZED) {
                mMediaPlayer.prepareAsync();
                mState = STATE_PREPARING;
                mPauseRequested = false;
            }
        }

        void release() {
            if (mState != STATE_RELEASED) {
                mMediaPlayer.release();
                mState = STATE_RELEASED;
            }
        }

        @Override
        public void start() {
            mPauseRequested = false;
            if (mState == STATE_PREPARED || mState == STATE_STARTED || mState == STATE_PAUSED
                    || mState == STATE_COMPLETED) {
                mMediaPlayer.start();
                mState = STATE_STARTED;
            }
        }

        @Override
        public void pause() {
            if (mState == STATE_STARTED) {
                mMediaPlayer.pause();
                mState = STATE_PAUSED;
            } else if (mState == STATE_PREPARING) {
                mPauseRequested = true;
            }
        }

        @Override
        public boolean isPlaying() {
            return mState == STATE_STARTED && mMediaPlayer.isPlaying();
        }

        @Override
        public void seekTo(long msec) {
            if (mState == STATE_PREPARED || mState == STATE_STARTED || mState == STATE_PAUSED
                    || mState == STATE_COMPLETED) {
                mMediaPlayer.seekTo((int) msec);
            }
        }

        @Override
        public long getCurrentPosition() {
            if (mState == STATE_COMPLETED) {
                return mMediaPlayer.getDuration();
            }
            if (mState == STATE_PREPARED || mState == STATE_STARTED || mState == STATE_PAUSED) {
                return mMediaPlayer.getCurrentPosition();
            }
            return 0;
        }

        @Override
        public long getDuration() {
            if (mState == STATE_PREPARED || mState == STATE_STARTED || mState == STATE_PAUSED
                    || mState == STATE_COMPLETED) {
                return mMediaPlayer.getDuration();
            }
            return 0;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            mOnVideoSizeChangedListener = listener;
        }
    }
}
