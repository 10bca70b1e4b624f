// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java): the native media player cannot run here and no
// registry this build uses serves it. Only what the app uses: the two listeners it implements and the player
// calls VideoPlayerActivity makes on the player it gets from MediaPlayerWrapper.
package tv.danmaku.ijk.media.player;

/**
 * Declares far fewer methods and listeners than ijkplayer's IMediaPlayer.
 */
public interface IMediaPlayer {

    void start();

    void pause();

    boolean isPlaying();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den);
    }
}
