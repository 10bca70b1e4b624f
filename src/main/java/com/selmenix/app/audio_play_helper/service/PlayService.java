/*
 * Plays course chapter audio through one MediaPlayer behind a single shared instance that callers
 * reach through getPlayService. Playback is a small state machine (idle, preparing, playing,
 * paused) kept together with mPrepared: play, playCompare and playPause lead to loadChapter, which
 * resets the player and prepares it asynchronously, and the prepared callback calls start. While
 * playing, a main-thread runnable publishes progress each second to the listener and both observer
 * services, and study progress is sent to the server on a fixed interval and on pause, switch,
 * stop, completion and destroy. On completion the next chapter with an audio URL in the list is
 * played, or playback finishes; a timer observer pauses playback when the quit timer fires.
 */
package com.selmenix.app.audio_play_helper.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.selmenix.app.app.IApp;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.observe.audio_observe.AudioObserverService;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.service.PlayServicePresenter;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局唯一的音频播放服务（MediaPlayer）
 * <p>
 * 各页面通过 {@link #getPlayService()} 取得实例：应用启动时由 IApp 启动本服务；
 * 在服务创建之前调用时先懒加载一个实例（使用Application的Context），服务创建后由服务实例接管全部播放状态。
 * <p>
 * 观察者通知（请求码见 ConstObserver）：
 * 5300 播放状态变化（开始/继续/暂停/播放结束）；5500 播放进度（播放中每秒一次）；
 * 4396 播放结束（列表播完或“播完此音”）；5400 定时结束已暂停（只发给 PlayerObserverService）。
 * 定时器 QuitTimer 到时向 AudioObserverService 发送 5400，本服务收到后暂停播放。
 */
public class PlayService extends Service {

    private static final String TAG = "PlayService";

    // 播放状态
    private static final int STATE_IDLE = 0;      // 空闲：未加载、已停止、播放完成或出错
    private static final int STATE_PREPARING = 1; // 准备中，准备完成后自动开始
    private static final int STATE_PLAYING = 2;   // 播放中
    private static final int STATE_PAUSE = 3;     // 暂停

    // 观察者请求码
    private static final int CODE_PLAY_STATE = ConstObserver.OBSERVER_MUSIC_PLAY;      // 5300
    private static final int CODE_TIMER = ConstObserver.OBSERVER_MUSIC_TIMER;          // 5400
    private static final int CODE_PROGRESS = ConstObserver.OBSERVER_MUSIC_PROGRESS;    // 5500
    private static final int CODE_PLAY_END = ConstObserver.OBSERVER_BOTTOM_PLAY;       // 4396

    // onPublish 的特殊值：“播完此音”已执行（定时、倍速复位）/ 倍速已复位
    private static final int PUBLISH_OVER_CLOSE = -200;
    /**
     * Both special values are negative so onPublish listeners can tell them apart from real
     * positions in milliseconds.
     */
    private static final int PUBLISH_SPEED_RESET = -300;

    // 进度刷新间隔
    private static final long PUBLISH_INTERVAL = 1000L;
    // 播放中定时上报学习进度的间隔
    private static final long REPORT_INTERVAL = 30 * 1000L;
    // 上报学习进度的资源类型：2 音频
    private static final int REPORT_RTYPE_AUDIO = 2;

    // 倍速默认显示文字（原速）
    private static final String DEFAULT_SPEED_TEXT = "倍率";
    private static final float DEFAULT_SPEED = 1f;

    /**
     * volatile so the unlocked first read in getPlayService sees a fully built instance; every
     * write to it happens under the class lock.
     */
    private static volatile PlayService sInstance;

    // 上报接口最近一次返回的数据
    private static Base sData;

    /**
     * Bound to the main looper, so the publish loop and the listener calls it makes run on the
     * main thread whatever thread posted them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private int mPlayState = STATE_IDLE;
    // MediaPlayer 是否已准备完成（暂停可能发生在准备完成之前）
    private boolean mPrepared;
    // 播放列表
    private List<ChapterBean> mMusicList = new ArrayList<>();
    // 正在播放（或最后播放）的章节
    private ChapterBean mPlayingMusic;
    /**
     * Only one listener is held; setOnPlayEventListener replaces the previous one.
     */
    private OnPlayerEventListener mListener;
    // 最近一次发布的播放进度（毫秒）
    private int mProgress;

    private String mCourseId;
    private String mTitle;
    private String mAvatar;
    private String mResourceId;

    private String mSpeedText = DEFAULT_SPEED_TEXT;
    private float mPlaySpeed = DEFAULT_SPEED;
    // 播完当前音频后停止
    private boolean mPlayOverClose;

    private PlayServicePresenter mPresenter;
    /**
     * Elapsed-realtime time of the last report attempt; start resets it, so the first periodic
     * report comes one full interval after playback starts.
     */
    private long mLastReportTime;
    // 最近一次上报的章节与百分比，上报成功后写回章节
    private ChapterBean mReportMusic;
    /**
     * Set together with mReportMusic just before a request and read by successPro when the
     * response arrives.
     */
    private int mReportScale;

    /**
     * 取得播放服务：服务未创建时先懒加载一个实例
     */
    public static PlayService getPlayService() {
        // Double-checked locking: the cheap unlocked read serves most calls, and the second read
        // inside the lock stops two threads from each building an instance.
        PlayService service = sInstance;
        if (service == null) {
            synchronized (PlayService.class) {
                service = sInstance;
                if (service == null) {
                    service = new PlayService();
                    // Registering here lets a lazily made instance react to the quit timer before
                    // the system creates the service; takeOver later unregisters it.
                    service.registerTimerObserver();
                    sInstance = service;
                }
            }
        }
        // Runs on every call, because the lazy instance may be made before the Application has
        // stored its global Context.
        service.ensureContext();
        return service;
    }

    /**
     * 保存上报接口返回的数据
     */
    public static void setData(Base data) {
        sData = data;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (PlayService.class) {
            PlayService old = sInstance;
            if (old != null && old != this) {
                // Moves the lazy instance's player and playback state into this system-created
                // instance, so audio already playing keeps going.
                takeOver(old);
            }
            sInstance = this;
        }
        // Registered after takeOver has unregistered the old instance's observer, so one timer
        // event pauses only once.
        registerTimerObserver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // 不提供绑定，统一通过 getPlayService() 使用
        return null;
    }

    @Override
    public void onDestroy() {
        synchronized (PlayService.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        // The report must come before the player is released, because it reads the current
        // position from the player.
        if (mPrepared && (isPlaying() || isPausing())) {
            reportProgress();
        }
        mHandler.removeCallbacksAndMessages(null);
        AudioObserverService.getInstance().unRegisterObserver(mTimerObserver);
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mPlayState = STATE_IDLE;
        super.onDestroy();
    }

    /**
     * 懒加载的实例没有Context，Application创建后补上
     */
    private void ensureContext() {
        // A system-created service, or an instance already fixed by an earlier call, already has a
        // base context.
        if (getBaseContext() != null) {
            return;
        }
        synchronized (this) {
            // Rechecked under the lock because ContextWrapper.attachBaseContext throws if a base
            // context is already set; nothing happens while the global Context is still null.
            if (getBaseContext() == null && IApp.getmGloableContext() != null) {
                attachBaseContext(IApp.getmGloableContext());
            }
        }
    }

    private void registerTimerObserver() {
        AudioObserverService.getInstance().registerObserver(mTimerObserver);
    }

    /**
     * 服务创建时接管懒加载实例的播放状态
     */
    private void takeOver(PlayService old) {
        // The old instance's pending publish runnable would keep reading its own fields, which are
        // cleared below.
        old.mHandler.removeCallbacksAndMessages(null);
        AudioObserverService.getInstance().unRegisterObserver(old.mTimerObserver);

        mPlayer = old.mPlayer;
        mPlayState = old.mPlayState;
        mPrepared = old.mPrepared;
        mMusicList = old.mMusicList;
        mPlayingMusic = old.mPlayingMusic;
        mListener = old.mListener;
        mProgress = old.mProgress;
        mCourseId = old.mCourseId;
        mTitle = old.mTitle;
        mAvatar = old.mAvatar;
        mResourceId = old.mResourceId;
        mSpeedText = old.mSpeedText;
        mPlaySpeed = old.mPlaySpeed;
        mPlayOverClose = old.mPlayOverClose;
        mLastReportTime = old.mLastReportTime;

        // The old instance gives up the shared MediaPlayer so its own methods no longer touch it.
        old.mPlayer = null;
        old.mPrepared = false;
        old.mPlayState = STATE_IDLE;
        old.mListener = null;

        if (mPlayer != null) {
            // The player's callbacks still point at the old instance's listeners, which compare
            // against the old mPlayer (now null) and would ignore every event, so they are rebound
            // here.
            bindPlayerListeners(mPlayer);
        }
        if (mPlayState == STATE_PLAYING) {
            // The old handler's callbacks were removed above, so the progress loop restarts on
            // this instance's handler.
            mHandler.post(mPublishRunnable);
        }
    }

    /*************************** 播放控制 ***************************/

    /**
     * 播放列表中指定位置的章节
     */
    public void play(int index) {
        // An out-of-range index, including any index on an empty list, is ignored.
        if (index < 0 || index >= mMusicList.size()) {
            return;
        }
        loadChapter(mMusicList.get(index));
    }

    /**
     * 播放指定章节：不在列表中时加入列表；
     * 与当前章节相同时，播放中/准备中不重新开始，暂停中则继续播放
     */
    public void play(ChapterBean music) {
        if (music == null) {
            return;
        }
        // Checked before the list is touched, so a chapter without an audio URL is never added.
        if (TextUtils.isEmpty(getAudioUrl(music))) {
            toast("音频资源不存在");
            return;
        }
        // indexOf also matches by id, so a new object with the same id as a list entry is not
        // added a second time.
        if (indexOf(music) < 0) {
            mMusicList.add(music);
            if (mListener != null) {
                mListener.onMusicListUpdate();
            }
        }
        // Same means the same object, or equal id and equal URL; same id with a different URL
        // loads again from the start.
        if (isSameChapter(music)) {
            if (isPlaying() || isPreparing()) {
                return;
            }
            if (isPausing()) {
                resume();
                return;
            }
        }
        // Reached for a different chapter, or for the same chapter while idle (stopped, finished
        // or failed), which restarts it from zero.
        loadChapter(music);
    }

    /**
     * 与播放列表比对后播放：列表中有同一章节（id相同）时播放列表中的条目，否则按 play(ChapterBean) 处理
     */
    public void playCompare(ChapterBean music) {
        if (music == null) {
            return;
        }
        int index = indexOf(music);
        ChapterBean item = index >= 0 ? mMusicList.get(index) : null;
        // The list's own entry is played when it has a URL, so mPlayingMusic stays the object
        // stored in the list; otherwise the given chapter goes through play as usual.
        play(item != null && !TextUtils.isEmpty(getAudioUrl(item)) ? item : music);
    }

    /**
     * 播放/暂停切换
     */
    public void playPause() {
        // Pausing while preparing uses pause's preparing branch, which only changes the state.
        if (isPreparing() || isPlaying()) {
            pause();
        } else if (isPausing()) {
            resume();
        } else {
            // 已停止或播放完成：重新播放当前章节
            int position = getPlayingPosition();
            if (position >= 0) {
                play(position);
            } else if (mPlayingMusic != null) {
                // The chapter is no longer in the list (e.g. the caller cleared it), so it is
                // loaded directly without being added back.
                loadChapter(mPlayingMusic);
            }
        }
    }

    /**
     * 暂停（准备中调用则准备完成后不自动开始）
     */
    public void pause() {
        if (isPreparing()) {
            // The player keeps preparing; onPrepared then finds the state is not preparing and
            // does not start.
            mPlayState = STATE_PAUSE;
            if (mListener != null) {
                mListener.onPlayerPause();
            }
            notifyPlayState();
            return;
        }
        if (!isPlaying()) {
            return;
        }
        // STATE_PLAYING is only set by start after it checks mPlayer, so the player exists here.
        mPlayer.pause();
        mPlayState = STATE_PAUSE;
        mHandler.removeCallbacks(mPublishRunnable);
        // Captured before the report so getProgress gives the pause point; reportProgress can
        // still read the position because the state is now paused.
        mProgress = mPlayer.getCurrentPosition();
        reportProgress();
        if (mListener != null) {
            mListener.onPlayerPause();
        }
        notifyPlayState();
    }

    /**
     * 停止播放（保留当前章节信息，可再次播放）
     * <p>
     * 用户关闭播放栏时调用，不再通知观察者，以免播放栏被重新显示
     */
    public void stop() {
        if (mPlayState == STATE_IDLE) {
            return;
        }
        // Only a prepared player can give a position, so a chapter stopped while still preparing
        // sends no report.
        if (mPrepared && (isPlaying() || isPausing())) {
            reportProgress();
        }
        mHandler.removeCallbacks(mPublishRunnable);
        if (mPlayer != null) {
            // reset keeps the MediaPlayer object for getPlayer to reuse; only onDestroy releases
            // it.
            mPlayer.reset();
        }
        mPrepared = false;
        mPlayState = STATE_IDLE;
        mProgress = 0;
        if (mListener != null) {
            mListener.onPlayerPause();
        }
    }

    /**
     * 跳转到指定位置
     *
     * @param msec 毫秒
     */
    public void seekTo(int msec) {
        if (!mPrepared || mPlayer == null || !(isPlaying() || isPausing())) {
            return;
        }
        // Negative targets are clamped, e.g. -500 seeks to 0.
        int position = Math.max(0, msec);
        mPlayer.seekTo(position);
        mProgress = position;
        if (mListener != null) {
            mListener.onPublish(position);
        }
        notifyProgress();
    }

    /**
     * 加载并播放章节音频
     */
    private void loadChapter(ChapterBean music) {
        String url = getAudioUrl(music);
        if (TextUtils.isEmpty(url)) {
            toast("音频资源不存在");
            return;
        }
        // 切换前先上报上一章节的进度
        if (mPrepared && (isPlaying() || isPausing())) {
            // Must run before mPlayingMusic is overwritten, since the report reads the current
            // chapter and the player position.
            reportProgress();
        }
        mHandler.removeCallbacks(mPublishRunnable);
        mPlayingMusic = music;
        mProgress = 0;
        // 新章节恢复原速
        mSpeedText = DEFAULT_SPEED_TEXT;
        mPlaySpeed = DEFAULT_SPEED;

        MediaPlayer player = getPlayer();
        // Cleared before reset so position and duration queries during preparation do not ask an
        // unprepared player.
        mPrepared = false;
        boolean failed = false;
        try {
            player.reset();
            player.setDataSource(url);
            // prepareAsync returns at once; mPreparedListener later sets mPrepared and calls
            // start.
            player.prepareAsync();
            // The state becomes preparing only after prepareAsync has not thrown.
            mPlayState = STATE_PREPARING;
        } catch (Exception e) {
            Log.e(TAG, "play failed: " + url, e);
            player.reset();
            mPlayState = STATE_IDLE;
            failed = true;
        }
        if (mListener != null) {
            mListener.onChange(music);
            // Sent even when loading fails, so the listener resets its speed label to match the
            // speed reset above.
            mListener.onPublish(PUBLISH_SPEED_RESET);
        }
        if (failed) {
            toast("音频播放失败");
            if (mListener != null) {
                mListener.onPlayerPause();
            }
        }
    }

    /**
     * 开始播放（准备完成或暂停后继续）
     */
    private void start() {
        // Starts only from preparing (auto-start after prepare) or paused (resume), and both paths
        // need a prepared player.
        if (mPlayer == null || !mPrepared || !(isPreparing() || isPausing())) {
            return;
        }
        mPlayer.setVolume(1f, 1f);
        mPlayer.start();
        mPlayState = STATE_PLAYING;
        // Speed is applied after the state becomes playing, because applySpeed does nothing unless
        // the player is playing.
        applySpeed();
        mLastReportTime = SystemClock.elapsedRealtime();
        // Removing before posting keeps exactly one publish loop running.
        mHandler.removeCallbacks(mPublishRunnable);
        mHandler.post(mPublishRunnable);
        if (mListener != null) {
            mListener.onPlayerStart();
        }
        notifyPlayState();
    }

    /**
     * 暂停后继续
     */
    private void resume() {
        if (!isPausing()) {
            return;
        }
        if (!mPrepared) {
            // 暂停发生在准备完成之前：等待准备完成后开始
            mPlayState = STATE_PREPARING;
            return;
        }
        start();
    }

    /**
     * 当前章节播放完成
     */
    private void onPlayComplete() {
        // Completion while not playing is ignored.
        if (!isPlaying()) {
            return;
        }
        mHandler.removeCallbacks(mPublishRunnable);
        // The resource's own duration is preferred here, e.g. 125 seconds gives 125000 ms, with
        // the player's duration as fallback.
        int duration = getResourceDurationMs(mPlayingMusic);
        if (duration <= 0) {
            duration = getDurationMs();
        }
        mProgress = duration;
        if (mPlayingMusic != null) {
            // A finished chapter is always reported at 100 percent with its full duration.
            reportProgress(mPlayingMusic, duration, 100);
        }
        if (mListener != null) {
            mListener.onPublish(duration);
        }
        if (mPlayOverClose) {
            // 定时“播完此音”：停止并复位倍速
            mPlayOverClose = false;
            mSpeedText = DEFAULT_SPEED_TEXT;
            mPlaySpeed = DEFAULT_SPEED;
            finishPlay();
            if (mListener != null) {
                mListener.onPublish(PUBLISH_OVER_CLOSE);
            }
            return;
        }
        int position = getPlayingPosition();
        // Chapters without a URL are skipped: with list [A, B without URL, C] and A playing, next
        // is 2; a chapter not in the list gives -1 and playback finishes.
        int next = position >= 0 ? findNextPlayable(position + 1) : -1;
        if (next >= 0) {
            // 已上报完成进度，切换时不再重复上报
            mPrepared = false;
            mPlayState = STATE_IDLE;
            play(next);
        } else {
            finishPlay();
        }
    }

    /**
     * 播放结束（不再播放下一首）
     */
    private void finishPlay() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
        mPrepared = false;
        mPlayState = STATE_IDLE;
        mProgress = 0;
        if (mListener != null) {
            mListener.onPlayerPause();
        }
        notifyPlayState();
        if (mPlayingMusic != null) {
            // Observers get the play-end code only when a chapter exists.
            PlayerObserverService.getInstance().notifyDataChanged(CODE_PLAY_END);
        }
    }

    /**
     * 定时器到时（AudioObserverService 5400）：暂停播放
     */
    private void onQuitTimer() {
        if (mListener != null) {
            // onTimer(0) tells the listener the countdown has ended.
            mListener.onTimer(0);
        }
        // pause handles both cases: playing pauses the player, preparing only changes the state.
        if (isPlaying() || isPreparing()) {
            pause();
            if (mPlayingMusic != null) {
                PlayerObserverService.getInstance().notifyDataChanged(CODE_TIMER);
            }
        }
    }

    /*************************** 状态查询 ***************************/

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public boolean isPausing() {
        return mPlayState == STATE_PAUSE;
    }

    private boolean isPreparing() {
        return mPlayState == STATE_PREPARING;
    }

    /**
     * 正在播放（或最后播放）的章节，未播放过为null
     */
    public ChapterBean getPlayingMusic() {
        return mPlayingMusic;
    }

    /**
     * 正在播放的章节在播放列表中的位置，不在列表中为-1
     */
    public int getPlayingPosition() {
        // Found by identity or by id, so -1 once the list no longer holds the chapter.
        if (mPlayingMusic == null) {
            return -1;
        }
        return indexOf(mPlayingMusic);
    }

    /**
     * 播放列表（调用方可直接清空、添加）
     */
    public List<ChapterBean> getmMusicList() {
        return mMusicList;
    }

    /**
     * 最近一次发布的播放进度，单位毫秒
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * 当前章节已播放的百分比 0~100
     */
    public int getPercent() {
        // Example: position 45000 ms of 180000 ms gives 25; the multiply uses long because
        // position times 100 passes the int range for audio longer than about six hours.
        int duration = getDurationMs();
        if (duration <= 0) {
            return 0;
        }
        int percent = (int) (getCurrentPlayPosition() * 100L / duration);
        // Clamped to 0..100, e.g. a position slightly past the duration still gives 100.
        return Math.max(0, Math.min(100, percent));
    }

    /**
     * 当前播放位置，单位毫秒
     */
    public long getCurrentPosition() {
        return getCurrentPlayPosition();
    }

    /**
     * 当前播放位置，单位毫秒；未播放为0
     */
    public int getCurrentPlayPosition() {
        // Other states, or an unprepared player, give 0 instead of querying the player.
        if (mPlayer != null && mPrepared && (isPlaying() || isPausing())) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    /*************************** 播放信息 ***************************/

    public String getCourseId() {
        return mCourseId;
    }

    public void setCourseId(String courseId) {
        mCourseId = courseId;
    }

    /**
     * 播放栏显示的标题（课程名）
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 播放栏显示的封面（讲师头像）
     */
    public String getmAvatar() {
        return mAvatar;
    }

    public void setmAvatar(String avatar) {
        mAvatar = avatar;
    }

    /**
     * 单个资源播放时的资源id（下载列表）
     */
    public String getResourceId() {
        return mResourceId;
    }

    public void setResourceId(String resourceId) {
        mResourceId = resourceId;
    }

    /**
     * 倍速显示文字，原速为“倍率”
     */
    public String getSpeed() {
        return mSpeedText;
    }

    /**
     * 设置倍速显示文字，同时按文字设置播放速度（非数字按原速）
     */
    public void setSpeed(String speed) {
        // The label is parsed as the speed, e.g. "1.5" plays at 1.5x, while the default label is
        // not a number and gives normal speed.
        mSpeedText = TextUtils.isEmpty(speed) ? DEFAULT_SPEED_TEXT : speed;
        mPlaySpeed = parseSpeed(mSpeedText);
        applySpeed();
    }

    /**
     * 设置播放速度，Android 6.0 以下不支持
     */
    public void setPlaySpeed(float speed) {
        // Zero or negative speeds fall back to normal speed.
        mPlaySpeed = speed > 0 ? speed : DEFAULT_SPEED;
        // Before Android 6.0 the speed is still stored, but applySpeed returns without applying
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && mPlaySpeed != DEFAULT_SPEED) {
            toast("当前系统版本不支持倍速播放");
        }
        applySpeed();
    }

    /**
     * 设置为true时，当前音频播完后停止，不播放下一首
     */
    public void setPlayOverClose(boolean playOverClose) {
        mPlayOverClose = playOverClose;
    }

    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
    }

    /*************************** 学习进度上报 ***************************/

    /**
     * 上报学习进度成功：把上报的百分比写回章节
     */
    public void successPro(SuccessResp successResp) {
        // A lower report never overwrites progress, e.g. stored 60 and reported 40 keeps 60.
        ChapterBean music = mReportMusic;
        if (music != null && mReportScale > music.getProgress()) {
            music.setProgress(mReportScale);
        }
        // Cleared so a later response with no new report writes nothing.
        mReportMusic = null;
    }

    /**
     * 上报当前章节的播放进度
     */
    private void reportProgress() {
        if (mPlayingMusic == null) {
            return;
        }
        // Not prepared gives position 0, and the overload below then sends nothing.
        int position = getCurrentPlayPosition();
        reportProgress(mPlayingMusic, position, getPercent());
    }

    /**
     * 上报学习进度：GET course/play（rtype 2音频，rid 小节id，progress 秒，scale 百分比）
     */
    private void reportProgress(ChapterBean music, int positionMs, int percent) {
        // Updated even when the report is skipped, so the publish loop waits another full interval
        // before trying again.
        mLastReportTime = SystemClock.elapsedRealtime();
        String rid = getReportId(music);
        // Nothing is sent without a report id, with a zero position, or when no session id is
        // stored.
        if (TextUtils.isEmpty(rid) || positionMs <= 0 || !isLogin()) {
            return;
        }
        // The presenter is built with this service, so a lazily made instance gets its context
        // first.
        ensureContext();
        if (mPresenter == null) {
            mPresenter = new PlayServicePresenter(this);
        }
        // Only one pending report is tracked; a newer report replaces the target before an earlier
        // response arrives.
        mReportMusic = music;
        mReportScale = percent;
        // Milliseconds become whole seconds by truncation, e.g. 45999 ms is sent as 45.
        mPresenter.postReportProgress(REPORT_RTYPE_AUDIO, rid, positionMs / 1000, percent);
    }

    /**
     * 上报用的资源id：小节id，没有时用资源id
     */
    private String getReportId(ChapterBean music) {
        // Order: the first part's id when positive, then its resource id, then the id set through
        // setResourceId.
        CommonPartBean part = getFirstPart(music);
        if (part != null) {
            if (part.getId() > 0) {
                return String.valueOf(part.getId());
            }
            if (part.getResource() != null && !TextUtils.isEmpty(part.getResource().getId())) {
                return part.getResource().getId();
            }
        }
        return mResourceId;
    }

    private boolean isLogin() {
        // Logged in means the global Context exists and a non-empty session id is stored in
        // preferences.
        return IApp.getmGloableContext() != null
                && !TextUtils.isEmpty(PreferenceUtil.getString(Constants.SESSIONID, ""));
    }

    /*************************** 内部工具 ***************************/

    private MediaPlayer getPlayer() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 and later describe the audio as speech media; older versions only set the
                // music stream type.
                mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build());
            } else {
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // Listeners are bound once per new player; takeOver rebinds them for a player handed
            // over.
            bindPlayerListeners(mPlayer);
        }
        return mPlayer;
    }

    private void bindPlayerListeners(MediaPlayer player) {
        player.setOnPreparedListener(mPreparedListener);
        player.setOnCompletionListener(mCompletionListener);
        player.setOnErrorListener(mErrorListener);
        player.setOnBufferingUpdateListener(mBufferingUpdateListener);
    }

    private void applySpeed() {
        // PlaybackParams needs Android 6.0 and a prepared player; otherwise the stored speed waits
        // for the next start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPlayer == null || !mPrepared) {
            return;
        }
        // 暂停时设置PlaybackParams会直接开始播放，留到开始播放时再设置
        if (!isPlaying()) {
            return;
        }
        try {
            PlaybackParams params = mPlayer.getPlaybackParams();
            params.setSpeed(mPlaySpeed);
            mPlayer.setPlaybackParams(params);
        } catch (Exception e) {
            Log.w(TAG, "set speed failed: " + mPlaySpeed, e);
        }
    }

    /**
     * Surrounding spaces are trimmed; a non-number, zero or a negative value gives normal speed.
     */
    private float parseSpeed(String speed) {
        try {
            float value = Float.parseFloat(speed.trim());
            return value > 0 ? value : DEFAULT_SPEED;
        } catch (NumberFormatException e) {
            return DEFAULT_SPEED;
        }
    }




    /**
     * 通知播放状态变化：5300
     */
    private void notifyPlayState() {
        // Nothing is broadcast until a chapter has been loaded.
        if (mPlayingMusic == null) {
            return;
        }
        PlayerObserverService.getInstance().notifyDataChanged(CODE_PLAY_STATE);
        AudioObserverService.getInstance().notifyDataChanged(CODE_PLAY_STATE);
    }

    /**
     * 通知播放进度：5500
     */
    private void notifyProgress() {
        if (mPlayingMusic == null) {
            return;
        }
        PlayerObserverService.getInstance().notifyDataChanged(CODE_PROGRESS);
        AudioObserverService.getInstance().notifyDataChanged(CODE_PROGRESS);
    }

    private void toast(String msg) {
        // 懒加载实例尚无Context时由CustomToast使用全局Context
        CustomToast.showToast(getBaseContext() != null ? this : null, msg);
    }

    /**
     * 在播放列表中查找章节：先比较对象，再比较id
     */
    private int indexOf(ChapterBean music) {
        if (music == null) {
            return -1;
        }
        for (int i = 0; i < mMusicList.size(); i++) {
            // Identity is checked over the whole list before any id match.
            if (mMusicList.get(i) == music) {
                return i;
            }
        }
        String id = music.getId();
        // A chapter with a null id can only be found by identity.
        if (id == null) {
            return -1;
        }
        for (int i = 0; i < mMusicList.size(); i++) {
            ChapterBean item = mMusicList.get(i);
            if (item != null && id.equals(item.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 从指定位置开始查找下一个有音频地址的章节
     */
    private int findNextPlayable(int from) {
        // A negative start is clamped to 0.
        for (int i = Math.max(0, from); i < mMusicList.size(); i++) {
            if (!TextUtils.isEmpty(getAudioUrl(mMusicList.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 是否与当前章节相同（id和音频地址都相同）
     */
    private boolean isSameChapter(ChapterBean music) {
        if (mPlayingMusic == null || music == null) {
            return false;
        }
        if (mPlayingMusic == music) {
            return true;
        }
        String id = music.getId();
        // Same id but a different URL counts as a different chapter.
        return id != null && id.equals(mPlayingMusic.getId())
                && TextUtils.equals(getAudioUrl(music), getAudioUrl(mPlayingMusic));
    }

    private CommonPartBean getFirstPart(ChapterBean music) {
        if (music == null || music.getParts() == null || music.getParts().isEmpty()) {
            return null;
        }
        // Only the first part is used, for the URL, the duration and the report id.
        return music.getParts().get(0);
    }

    /**
     * 章节的音频地址：parts.get(0).getResource().getUrl()
     */
    private String getAudioUrl(ChapterBean music) {
        CommonPartBean part = getFirstPart(music);
        if (part == null || part.getResource() == null) {
            return null;
        }
        return part.getResource().getUrl();
    }

    /**
     * 章节资源给出的时长（资源时长单位为秒），转为毫秒
     */
    private int getResourceDurationMs(ChapterBean music) {
        CommonPartBean part = getFirstPart(music);
        if (part == null) {
            return 0;
        }
        ResourceBean resource = part.getResource();
        // Seconds become milliseconds, e.g. 90 gives 90000.
        return resource == null ? 0 : resource.getDuration() * 1000;
    }

    /**
     * 当前章节时长，毫秒：优先用播放器的时长
     */
    private int getDurationMs() {
        // The player's duration is used only when the player is prepared and reports a positive
        // value.
        if (mPlayer != null && mPrepared) {
            int duration = mPlayer.getDuration();
            if (duration > 0) {
                return duration;
            }
        }
        return getResourceDurationMs(mPlayingMusic);
    }

    /*************************** 回调 ***************************/

    // 播放中每秒发布一次进度，并定时上报学习进度
    private final Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            // Once playback leaves the playing state the loop is not posted again; start posts it
            // anew.
            if (!isPlaying() || mPlayer == null) {
                return;
            }
            mProgress = mPlayer.getCurrentPosition();
            if (mListener != null) {
                mListener.onPublish(mProgress);
            }
            notifyProgress();
            // The periodic report fires once the report interval has passed since the last report
            // attempt.
            if (SystemClock.elapsedRealtime() - mLastReportTime >= REPORT_INTERVAL) {
                reportProgress();
            }
            // Rechecked after the listener and observer calls, so the loop is not re-posted if
            // playback stopped during them.
            if (isPlaying()) {
                mHandler.postDelayed(this, PUBLISH_INTERVAL);
            }
        }
    };

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Callbacks from any player other than the current one are ignored.
            if (mp != mPlayer) {
                return;
            }
            mPrepared = true;
            // 准备期间被暂停的保持暂停
            if (isPreparing()) {
                // A chapter paused during preparation stays paused with mPrepared true, so a later
                // resume can start it at once.
                start();
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp != mPlayer) {
                return;
            }
            onPlayComplete();
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e(TAG, "MediaPlayer error what=" + what + " extra=" + extra);
            // Errors from other players are logged and then ignored.
            if (mp != mPlayer) {
                return true;
            }
            mHandler.removeCallbacks(mPublishRunnable);
            // reset returns the player to idle so the next loadChapter can set a new data source.
            mp.reset();
            mPrepared = false;
            mPlayState = STATE_IDLE;
            mProgress = 0;
            toast("音频播放失败");
            if (mListener != null) {
                mListener.onPlayerPause();
            }
            notifyPlayState();
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mp == mPlayer && mListener != null) {
                mListener.onBufferingUpdate(percent);
            }
        }
    };


    // 定时器到时（QuitTimer 向 AudioObserverService 发送 5400）
    private final IObserver<Object> mTimerObserver = new IObserver<Object>() {
        @Override
        public void onChange(Object data, int action, int requestCode) {
            // Other codes sent to AudioObserverService, including the play-state and progress
            // codes this service itself sends there, are ignored.
            if (requestCode == CODE_TIMER) {
                onQuitTimer();
            }
        }
    };
}
