/*
 * Base for the app's activities: it wraps each screen's layout in a shared frame holding a title
 * bar, a content area and a bottom bar for the audio held by PlayService, and adds loading
 * dialogs, toasts and title helpers. A subclass calls setContentView with its layout, which builds
 * the frame, places the layout in the content area, injects ButterKnife fields, colours the status
 * bar and then runs setupViews, so anything setupViews needs must exist before that call. The
 * activity registers with AudioObserverService in onCreate and unregisters in onDestroy, and
 * onChange shows the bar and updates its text or progress ring as playback events arrive.
 */
package com.selmenix.app.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.observe.audio_observe.AudioObserverService;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.ui.IView;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.module.UpdateUserInfo;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.CTitleBar;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.StatusBarUtil;
import com.selmenix.app.widget.circle_progress.RoundProgressbarWithProgress;

/**
 * Activity的父类：标题栏、加载框、底部音乐播放栏
 * 子类调用setContentView后注入View，再调用setupViews()
 */
public abstract class BaseActivity extends AppCompatActivity implements IView, IObserver {
    protected String TAG = getClass().getSimpleName();
    /**
     * Root view inflated from activity_base; null until setContentView runs.
     */
    protected View mainView;
    /**
     * Container that each subclass layout is inflated into.
     */
    protected RelativeLayout contentView;
    protected CTitleBar mTitleBar;
    /**
     * Created on the first updateUserInfo call and reused afterwards.
     */
    protected UpdateUserInfo updateUserInfo;
    /**
     * Per-screen switch for the music bar; showMusicView only shows the bar while this is true.
     */
    private boolean canShowMusicView = true;
    private LinearLayout musicLl;//底部音乐播放栏
    private CircleImageView playMsIv;//音乐封面
    private ImageView playIv;//播放，暂停图标
    private TextView audioNameTv;//音乐播放栏音频名
    private RoundProgressbarWithProgress progressIv;//播放栏圆形进度
    private TextView durationTv;//音乐播放栏音频时长
    private TextView contentTv;//音乐布局内容
    private ImageView close_iv;//关闭播放栏按钮
    /**
     * Built on the first showLoading call and reused; dismissed again in onDestroy.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before setContentView has built the bar, so callbacks can arrive
        // while the bar views are still null; showMusicView, initDataUI and the progress branch of
        // onChange check for that.
        AudioObserverService.getInstance().registerObserver(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent; it is attached to the window only by super.setContentView
        // below.
        mainView = getLayoutInflater().inflate(R.layout.activity_base, null);
        initBaseViews();
        initMusicView();
        // The subclass layout goes inside contentView, so its views end up in the same tree as the
        // title bar and the music bar.
        getLayoutInflater().inflate(layoutResID, contentView, true);
        super.setContentView(mainView);
        // Injection runs after the tree is attached to the window, so ButterKnife can find both
        // base and subclass views.
        ButterKnife.inject(this);
        setStatusBar();
        // setupViews runs after injection, so subclasses can use their injected fields there.
        setupViews();
        // The bar starts visible only if audio is already playing when the screen opens.
        showMusicView(PlayService.getPlayService().isPlaying());
    }

    /**
     * 子类在此初始化View
     */
    protected void setupViews() {
    }

    /**
     * 公共配置
     */
    private void initBaseViews() {
        mTitleBar = (CTitleBar) mainView.findViewById(R.id.c_titlebar);
        contentView = (RelativeLayout) mainView.findViewById(R.id.re_basecontent);
        mTitleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
            @Override
            public void onTitleButtonClicked(int buttonType) {
                // Button type 0 is the back button and finishes the activity; other types are
                // ignored here.
                switch (buttonType) {
                    case 0://返回按钮点击
                        finish();
                        break;
                }
            }
        });
        //播放音乐栏
        musicLl = (LinearLayout) mainView.findViewById(R.id.music_play_ll);
        // Hidden until playback is reported through showMusicView.
        musicLl.setVisibility(View.GONE);
        musicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player screen for the course, chapter and resource that PlayService
                // currently holds.
                Intent intent = new Intent(BaseActivity.this, MusicMp3Activity.class);
                intent.putExtra("courseId", PlayService.getPlayService().getCourseId());
                intent.putExtra("chapterId", PlayService.getPlayService().getPlayingMusic().getId());
                intent.putExtra("resuorseid", PlayService.getPlayService().getResourceId());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化音乐播放底部View
     */
    private void initMusicView() {
        playMsIv = (CircleImageView) mainView.findViewById(R.id.play_music_iv);
        progressIv = (RoundProgressbarWithProgress) mainView.findViewById(R.id.round_progress_bar);
        audioNameTv = (TextView) mainView.findViewById(R.id.audio_name);
        playIv = (ImageView) mainView.findViewById(R.id.play_iv);
        durationTv = (TextView) mainView.findViewById(R.id.duration);
        contentTv = (TextView) mainView.findViewById(R.id.content_tv);
        close_iv = (ImageView) mainView.findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback and hides the bar; initDataUI shows this button only while audio
                // is not playing.
                PlayService.getPlayService().stop();
                showMusicView(false);
            }
        });
        mainView.findViewById(R.id.play_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.getPlayService().playPause();
            }
        });
        // The progress ring stays hidden until a progress event reports a position above zero.
        progressIv.setVisibility(View.GONE);
        // Fills the bar from whatever PlayService already holds when the screen is built.
        initDataUI();
    }

    public void setCanShowMusiView(boolean canShow) {
        canShowMusicView = canShow;
        // Turning the switch off hides the bar at once; turning it on shows nothing until the next
        // showMusicView(true).
        if (!canShow) {
            showMusicView(false);
        }
    }

    protected void showMusicView(boolean isShow) {
        if (musicLl != null) {
            musicLl.setVisibility(isShow && canShowMusicView ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 音乐播放控制栏 数据处理
     */
    protected void initDataUI() {
        ChapterBean item = PlayService.getPlayService().getPlayingMusic();
        // The bar is filled only while the activity is alive, its views exist and the chapter has
        // a title and at least one part; otherwise the previous contents stay.
        if (!isDestroyed() && audioNameTv != null && item != null && item.getParts() != null && item.getParts().size() != 0
                && !TextUtils.isEmpty(item.getTitle())) {
            audioNameTv.setText(item.getTitle());
            // The duration shown is that of the first part's resource, formatted by
            // DateUtil.convertMilToMinit.
            durationTv.setText(DateUtil.convertMilToMinit(item.getParts().get(0).getResource().getDuration()));
            contentTv.setText(TextUtils.isEmpty(PlayService.getPlayService().getTitle()) ? "" : PlayService.getPlayService().getTitle());
            Glide.with(this).load(TextUtils.isEmpty(PlayService.getPlayService().getmAvatar()) ? "" : PlayService.getPlayService().getmAvatar()).into(playMsIv);
            boolean flag = PlayService.getPlayService().isPlaying();
            // While playing, the pause icon is shown and the close button is hidden, so the bar
            // can only be closed after pausing.
            playIv.setBackgroundResource(flag ? R.mipmap.suspend_video_icon : R.drawable.icon_play_pic);
            close_iv.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 观察者回调
     */
    @Override
    public void onChange(Object data, int actionCode, int requestCode) {
        // Only requestCode selects the case; data and actionCode are not used.
        switch (requestCode) {
            case ConstObserver.OBSERVER_MUSIC_PLAY://音乐开始播放，显示底部播放栏
                showMusicView(true);
                initDataUI();
                break;
            case ConstObserver.OBSERVER_MUSIC_PROGRESS://更新音乐播放进度
                ChapterBean item = PlayService.getPlayService().getPlayingMusic();
                if (progressIv != null && item != null) {
                    // The raw position is divided by 1000, so 65000 becomes 65, while the ring's
                    // max is set to the first part's resource duration exactly as stored.
                    int progress = PlayService.getPlayService().getProgress() / 1000;
                    progressIv.setMax(item.getParts().get(0).getResource().getDuration());
                    progressIv.setProgress(progress);
                    // The ring appears only once the divided position is at least 1, that is, from
                    // a raw value of 1000 upward.
                    progressIv.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    /**
     * 更新用户信息接口
     */
    protected void updateUserInfo(UpdateUserInfo.IUpdateUserListener mListener) {
        // One UpdateUserInfo instance serves every call.
        if (updateUserInfo == null) {
            updateUserInfo = new UpdateUserInfo();
        }
        updateUserInfo.getUpdate(mListener);
    }

    protected void updateUserInfo() {
        // Requests an update with a null listener.
        updateUserInfo(null);
    }

    protected void setStatusBar() {
        // Default status bar colour, used by setContentView for every screen.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.widget_tab_bar_bg));
    }

    protected void setStatusBar(int color) {
        StatusBarUtil.setColor(this, color);
    }

    protected void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
        // Besides hiding the title bar, this makes the status bar transparent over the content.
        StatusBarUtil.setTransparentForImageView(this);
    }

    public void setNoTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void setHasTitle() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Before setContentView mTitleBar is still null, so only the framework title is set then.
        if (mTitleBar != null && title != null) {
            mTitleBar.setTitle(title.toString());
        }
    }

    public void setCustomTitleView(View view) {
        mTitleBar.setCustomTitleView(view);
    }

    public void setTitleLeftButtonClick(View.OnClickListener listener) {
        mTitleBar.setTitleLeftButtonClick(listener);
    }

    public void setTitleRightText(String text) {
        mTitleBar.setTitleRightText(text);
    }

    public void setTitleRightText(String text, View.OnClickListener listener) {
        // Uses text_title as the default colour for the right text.
        setTitleRightText(text, getResources().getColor(R.color.text_title), listener);
    }

    public void setTitleRightText(String text, int color, View.OnClickListener listener) {
        mTitleBar.setTitleRightText(text, color, listener);
    }

    public void setTitleRightButton(int resId, View.OnClickListener listener) {
        mTitleBar.setTitleRightButton(resId, listener);
    }

    public void setTitleBarDividerVisibility(int visibility) {
        mTitleBar.setTitleBarDividerVisibility(visibility);
    }

    public void setTitleBackgroundColor(int color) {
        mTitleBar.setBackgroundColor(color);
    }

    public void showLoading() {
        showLoading(getString(R.string.loading));
    }

    public void showLoading(String msg) {
        // The dialog is built once; later calls only change its message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        // Nothing is shown while the activity is finishing; the message is still updated.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing when no dialog has been built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void showToast(int strRes) {
        ToastUtil.show(this, strRes);
    }

    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed through the focused view's window token; with no focused view
        // nothing happens.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 请求失败：关闭加载框并提示
     */
    public void onFailedMsg(String msg) {
        // Closes any loading dialog before showing the toast.
        dismissLoading();
        showToast(msg);
    }

    public void onFailedMsg(ResponseInfo info) {
        // Uses the message from the response's error object.
        onFailedMsg(info.getError().getMsg());
    }

    @Override
    public void success(Object data) {
    }

    @Override
    public void failed(String err) {
        // Unlike onFailedMsg, this only shows a toast and leaves any loading dialog open.
        showToast(err);
    }

    /**
     * 退出应用
     */
    protected void onExit() {
        // Finishes only this activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the observer removed before super.onDestroy, so later
        // playback events no longer reach this activity.
        dismissLoading();
        AudioObserverService.getInstance().unRegisterObserver(this);
        super.onDestroy();
    }
}
