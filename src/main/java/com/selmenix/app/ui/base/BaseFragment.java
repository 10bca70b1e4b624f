/*
 * Provides a base fragment that inflates a shared shell layout holding a title bar, a content
 * container and a bottom audio bar, and lets subclasses fill the content through setupViews and
 * initView. onCreateView fixes the order: the shell is inflated, the status bar is coloured, the
 * title bar and audio bar views are looked up, subclass content is added, ButterKnife injects, and
 * finally the bar is shown only if PlayService reports playing. While its view exists the fragment
 * is registered with AudioObserverService, and it reacts to play and progress notifications in
 * onChange. Loading, failure and empty screens are child fragments swapped into the content
 * container by setViewState.
 */
package com.selmenix.app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.observe.audio_observe.AudioObserverService;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.fragment.FailureFragment;
import com.selmenix.app.ui.fragment.LoadFragment;
import com.selmenix.app.ui.module.UpdateUserInfo;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.CTitleBar;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.StatusBarUtil;
import com.selmenix.app.widget.circle_progress.RoundProgressbarWithProgress;

/**
 * Subclasses must implement setupViews to put their content into contentView; initView and the
 * state callbacks are optional hooks.
 */
public abstract class BaseFragment extends LoadingFragment implements IObserver {
    //0:Loadding  1:Normal  2:Fail  3:Empty  4:GONE
    protected static final int View_State_Loadding = 0;
    protected static final int View_State_Normal = 1;
    protected static final int View_State_Fail = 2;
    protected static final int View_State_Empty = 3;
    /**
     * setViewState's switch has no case for this value, so passing it only records it in
     * viewState.
     */
    protected static final int View_State_GONE = 4;
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Root of the inflated shell, set at the start of onCreateView; every findViewById in this
     * class depends on it being set first.
     */
    protected View mainView;
    /**
     * Holds the subclass content and is also the container id used by the child fragment
     * transactions for the state screens.
     */
    protected RelativeLayout contentView;
    protected CTitleBar mTitleBar;
    protected UpdateUserInfo updateUserInfo;
    /**
     * When true, showMusicView hides the bar whatever is requested; it must be set before
     * onCreateView ends to affect the first showing.
     */
    protected boolean noBottomLl;
    protected int viewState;
    private LinearLayout musicLl;//底部音乐播放栏
    private CircleImageView playMsIv;//音乐封面
    private ImageView playIv;//播放，暂停图标
    private FrameLayout playFl;//播放，暂停点击区域
    private TextView audioNameTv;//音乐播放栏音频名
    private RoundProgressbarWithProgress progressIv;//播放栏圆形进度
    private TextView durationTv;//音乐播放栏音频时长
    private TextView pepleTv;//音乐播放栏播放数量
    private TextView contentTv;//音乐布局内容
    private ImageView close_iv;//关闭footView按钮

    /**
     * Both state fragments are created lazily on first use and reused afterwards.
     */
    private Fragment loadFragment;
    private Fragment failureFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mainView = inflater.inflate(R.layout.activity_base, container, false);
        setStatusBar();
        initBaseViews();
        initMusicView();
        // setupViews runs after initBaseViews, so contentView and mTitleBar already exist, and
        // before ButterKnife.inject, so the subclass's views are in the tree when injection looks
        // them up.
        setupViews(inflater);
        ButterKnife.inject(this, mainView);
        initView();
        // Runs last, so a noBottomLl value set in setupViews or initView is honoured.
        initShowMusicView();
        return mainView;
    }

    public void setNotShowBottomLl(boolean noBottomLl) {
        this.noBottomLl = noBottomLl;
    }

    /**
     * 初始化底部音乐播放view是否出现
     */
    private void initShowMusicView() {
        // Only a currently playing track shows the bar at creation; a paused track leaves it
        // hidden.
        if (PlayService.getPlayService().isPlaying()) {
            showMusicView(true);
        } else {
            showMusicView(false);
        }
    }

    /**
     * 初始化音乐播放底部View
     */
    private void initMusicView() {
        // Paired with unRegisterObserver in onDestroyView, so registration lasts exactly as long
        // as the view.
        AudioObserverService.getInstance().registerObserver(this);
        playMsIv = (CircleImageView) mainView.findViewById(R.id.play_music_iv);
        progressIv = (RoundProgressbarWithProgress) mainView.findViewById(R.id.round_progress_bar);
        audioNameTv = (TextView) mainView.findViewById(R.id.audio_name);
        playIv = (ImageView) mainView.findViewById(R.id.play_iv);
        durationTv = (TextView) mainView.findViewById(R.id.duration);
        contentTv = (TextView) mainView.findViewById(R.id.content_tv);
        playFl = (FrameLayout) mainView.findViewById(R.id.play_fl);
        close_iv = (ImageView) mainView.findViewById(R.id.close_iv);
        // Closing stops playback and hides the bar immediately.
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.getPlayService().stop();
                showMusicView(false);
            }
        });
        playFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.getPlayService().playPause();
            }
        });
        // The progress ring stays hidden until updatePro or resetProgree sees a progress above
        // zero.
        progressIv.setVisibility(View.GONE);
        progressIv.setProgress(1);
        initDataUI();
    }

    protected void showMusicView(boolean isShow) {
        // In this branch the ternary always yields GONE.
        if (noBottomLl) {
            musicLl.setVisibility(noBottomLl ? View.GONE : View.VISIBLE);
        } else {
            // Guarded because musicLl is only assigned in initBaseViews.
            if (musicLl != null) {
                musicLl.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 音乐播放控制栏 数据处理
     */
    protected void initDataUI() {
        // Glide.with throws for a destroyed activity, so the bar is left untouched once the host
        // is gone.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            ChapterBean item = PlayService.getPlayService().getPlayingMusic();
            // Needs at least one part and a non-empty title; otherwise the bar keeps whatever text
            // it showed before.
            if (item != null && item.getParts() != null && item.getParts().size() != 0 && !TextUtils.isEmpty(item.getTitle())) {
                if (audioNameTv != null) {
                    audioNameTv.setText(item.getTitle());
                    // Only the first part's duration is shown, formatted by DateUtil.
                    durationTv.setText(DateUtil.convertMilToMinit(item.getParts().get(0).getResource().getDuration()));
                    contentTv.setText(TextUtils.isEmpty(PlayService.getPlayService().getTitle()) ? "" : PlayService.getPlayService().getTitle());
                    // An empty avatar string is passed instead of null, so Glide loads nothing
                    // rather than receiving null.
                    Glide.with(getActivity()).load(TextUtils.isEmpty(PlayService.getPlayService().getmAvatar()) ? "" : PlayService.getPlayService().getmAvatar()).into(playMsIv);
                    Boolean flag = PlayService.getPlayService().isPlaying();
                    // While playing, the suspend icon is shown and the close button is hidden, so
                    // the bar can only be closed while paused.
                    playIv.setBackgroundResource(flag ? R.mipmap.suspend_video_icon : R.drawable.icon_play_pic);
                    close_iv.setVisibility(flag ? View.GONE : View.VISIBLE);
                    progressIv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置圆形进度
     *
     * @param progress
     */
    private void initSetProgress(int progress) {
        ChapterBean item = PlayService.getPlayService().getPlayingMusic();
        if (item != null) {
            initShowMusicView();
            // Integer division truncates, e.g. progress 65999 gives currentPro 65, which is then
            // compared directly with the part's duration.
            int currentPro = progress / 1000;
            int duration = item.getParts().get(0).getResource().getDuration();
            progressIv.setMax(duration);
            progressIv.setProgress(currentPro);
            resetProgree(currentPro, duration);
        }

    }

    /**
     * Example with duration 180: currentPro 65 shows the ring and the suspend icon; currentPro 179
     * satisfies currentPro + 1 == duration, so the ring is hidden and reset and playback stops.
     */
    private void resetProgree(int currentPro, int duration) {
        if (currentPro > 0 && currentPro < duration) {
            progressIv.setVisibility(View.VISIBLE);
            playIv.setBackgroundResource(R.mipmap.suspend_video_icon);
        }
        if (currentPro + 1 == duration) {
            progressIv.setVisibility(View.GONE);
            progressIv.setProgress(1);
            PlayService.getPlayService().stop();
        }
    }

    /**
     * 更新用户信息接口
     *
     * @param mListener
     */
    protected void updateUserInfo(UpdateUserInfo.IUpdateUserListener mListener) {
        // One UpdateUserInfo is created lazily and reused for every later request.
        if (updateUserInfo == null) {
            updateUserInfo = new UpdateUserInfo();
        }
        updateUserInfo.getUpdate(mListener);
    }

    protected void setStatusBar() {
        // Uses getResources, so the fragment must be attached; onCreateView guarantees that here.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.widget_tab_bar_bg));
    }

    /**
     * Besides colouring the status bar, this overload also makes the title bar visible again.
     */
    protected void setStatusBar(int color) {
        mTitleBar.setVisibility(View.VISIBLE);
        StatusBarUtil.setColor(getActivity(), color);
    }

    protected void hideTitleView(boolean isGone) {
        // Hides the whole shell view, not only the title bar.
        mainView.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    protected void hideTitleBar(View view) {
        // Hides the title bar and makes the status bar transparent so the content can draw beneath
        // it.
        mTitleBar.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForImageView(getActivity());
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
                // Only button type 0 is handled, and it finishes the host activity.
                switch (buttonType) {
                    case 0://返回按钮点击
                        getActivity().finish();
                        break;
                }
            }
        });

        //播放音乐栏
        musicLl = (LinearLayout) mainView.findViewById(R.id.music_play_ll);
        // Starts hidden; initShowMusicView decides the real visibility at the end of onCreateView.
        musicLl.setVisibility(View.GONE);
        musicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving activity must read these exact extra keys, including the spelling
                // "resuorseid".
                Intent intent = new Intent(getActivity(), MusicMp3Activity.class);
                String courseId = PlayService.getPlayService().getCourseId();
                ChapterBean data = PlayService.getPlayService().getPlayingMusic();
                String chapterId = data.getId();
                String resourceId = PlayService.getPlayService().getResourceId();
                intent.putExtra("courseId", courseId);
                intent.putExtra("chapterId", chapterId);
                intent.putExtra("resuorseid", resourceId);
                startActivity(intent);
            }
        });
    }

    /**
     * Called during onCreateView after the shell is built and before ButterKnife injection;
     * implementations normally call setContentView here.
     */
    protected abstract void setupViews(LayoutInflater inflater);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        AudioObserverService.getInstance().unRegisterObserver(this);
        // Clears the views injected in onCreateView so they are not kept after the view is
        // destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    /**
     * Hook that runs after ButterKnife injection, so injected fields are usable inside it.
     */
    protected void initView() {
    }

    /**
     * 设置标题view
     *
     * @param view
     */
    protected void setCustomerCenterView(View view) {
        mTitleBar.setCustomTitleView(view);
    }


    public void setContentView(LayoutInflater inflater, int layoutId) {
        // Replaces any previous content, inflates the layout directly into contentView, and makes
        // main_view's background transparent.
        contentView.removeAllViews();
        inflater.inflate(layoutId, contentView, true);
        mainView.findViewById(R.id.main_view).setBackgroundColor(CommonUtils.getColorById(R.color.transparent));
    }

    public void setContentView(View view) {
        contentView.removeAllViews();
        // Fills the container completely; unlike the layout-id overload it leaves the main_view
        // background unchanged.
        contentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTitle(int stringId) {
        // Every setTitle overload ends in setTitle(String), which ignores a null text.
        setTitle(getString(stringId));
    }

    public void setTitle(int stringId, int color) {
        // Both arguments are resource ids here; the colour id is resolved before being applied.
        setTitle(getString(stringId), getResources().getColor(color));
    }

    public void setTitle(String text, int color) {
        setTitle(text);
        mTitleBar.setTitleTextColor(color);
    }

    public void setTitle(String text) {
        if (text != null) {
            mTitleBar.setTitle(text);
        }
    }

    /**
     * show Right textview
     *
     * @param text
     * @param color
     * @param listener
     */
    public void setTitleRightText(String text, int color, View.OnClickListener listener) {
        mTitleBar.setTitleRightText(text, color, listener);
    }

    /**
     * show Right textview
     *
     * @param text
     */
    public void setTitleRightText(String text) {
        mTitleBar.setTitleRightText(text);
    }

    public void setTitleLeftImgButtonVisible(int visibility) {
        mTitleBar.setTitleLeftButtonVisibility(visibility);
    }

    public void setTitleLeftButton(int resId, View.OnClickListener listener) {
        mTitleBar.setTitleLeftButton(resId, listener);
    }

    public void setTitleRightButton(int resId, View.OnClickListener listener) {
        mTitleBar.setTitleRightButton(resId, listener);
    }

    public void setRightView(View view) {
        mTitleBar.customizeRightArea(view);
    }

    public void setTitleBarDividerVisibility(int visibility) {
        mTitleBar.setTitleBarDividerVisibility(visibility);
    }

    public void setTitleBackgroundColor(int color) {
        mTitleBar.setBackgroundColor(color);
    }

    public void setNoTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    public void setHasTitle() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    //0:Loadding
    protected void setViewState(int state) {
        // The state is recorded before dispatch; Fail and Empty both go to the same failure
        // screen, and values with no case are only stored.
        this.viewState = state;
        switch (state) {
            case View_State_Loadding:
                setStateLoad();
                break;

            case View_State_Normal:
                setStateNormal();
                break;
            case View_State_Fail:
                setStateFailOrEmpty();
                break;
            case View_State_Empty:
                setStateFailOrEmpty();
                break;
        }
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * 显示状态：加载
     * 默认加载状态
     */
    protected void setStateLoad() {
        if (loadFragment == null) {
            loadFragment = new LoadFragment();
        }
        // The isAdded check keeps the same LoadFragment instance from being committed again while
        // already showing.
        if (!loadFragment.isAdded()) {
            setFragment(loadFragment);
        }
    }

    /**
     * 显示状态：加载失败
     */
    protected void setStateFailOrEmpty() {
        if (failureFragment == null)
            failureFragment = new FailureFragment();
        // Unlike the other overload, this one commits the replace on every call, even if the
        // fragment is already added.
        setFragment(failureFragment);
    }

    /**
     * 显示状态：加载失败
     *
     * @param iconResId 状态图片
     * @param content   状态内容
     * @param btnResId  按钮
     */
    protected void setStateFailOrEmpty(int iconResId, int content, int btnResId) {
        setStateFailOrEmpty(iconResId, getString(content), btnResId);
    }

    /**
     * 显示状态：加载失败
     *
     * @param iconResId 状态图片
     * @param content   状态内容
     * @param btnResId  按钮
     */
    protected void setStateFailOrEmpty(int iconResId, String content, int btnResId) {
        if (failureFragment == null)
            failureFragment = new FailureFragment();
        // The support library rejects setArguments on an active fragment, so new icon, text and
        // button values are applied only while the fragment is not added; otherwise they are
        // ignored.
        if (!failureFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt("FailureFragment_IconResId", iconResId);
            bundle.putString("FailureFragment_Content", content);
            bundle.putInt("FailureFragment_Button", btnResId);
            failureFragment.setArguments(bundle);
            setFragment(failureFragment);
        }
    }

    /**
     * 显示状态：正常
     */
    protected void setStateNormal() {
        if (loadFragment != null) {
            removeFragment(loadFragment);
        }

        if (failureFragment != null) {
            removeFragment(failureFragment);
        }
    }

    /**
     * 添加Fragment
     *
     * @param fragment
     */
    protected void setFragment(Fragment fragment) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // replace swaps out whichever fragment is in re_basecontent, so the loading and
            // failure screens take turns in that container.
            transaction.replace(R.id.re_basecontent, fragment);
            // Allowing state loss avoids an exception when called after onSaveInstanceState, at
            // the cost of the change possibly not being restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 删除Fragment
     */
    protected void removeFragment(Fragment fragment) {
        // Same activity guard as setFragment, so no transaction is attempted once the host is
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 显示状态：空状态
     *
     * @param iconResId 状态图片
     * @param textResId 状态内容
     * @param btnResId  按钮
     */
    protected void setViewEmpty(int iconResId, int textResId, int btnResId) {
        setStateFailOrEmpty(iconResId, textResId, btnResId);
    }

    /**
     * 显示状态：空状态
     *
     * @param iconResId 状态图片
     * @param textResId 状态内容
     * @param btnResId  按钮
     */
    protected void setViewEmpty(int iconResId, String textResId, int btnResId) {
        setStateFailOrEmpty(iconResId, textResId, btnResId);
    }

    /**
     * 初始化ListView数据状态
     *
     * @param listSize 当前ListView数据集合大小
     */
    protected void initViewState(int listSize) {
        // For example, a list of size 0 selects the Empty state and a list of size 5 selects
        // Normal.
        if (listSize == 0) {
            setViewState(View_State_Empty);
        } else {
            setViewState(View_State_Normal);
        }
    }

    /**
     * 默认分页请求配错误置如下几种状态
     */
    public void onError() {
        // The failure screen receives the internet error text with icon and button ids of 0, and
        // its refresh callback is routed to onFailedClick.
        setViewState(View_State_Fail);//显示错误
        setViewEmpty(0, getString(R.string.internetError), 0);//显示错误
        ((FailureFragment) failureFragment).setmFailureOnClickListener(new FailureFragment.FailureOnClickListener() {
            @Override
            public void onRefresh(boolean isBtnClick) {
                onFailedClick();
            }
        });
    }

    public void onEmpty() {
        setViewState(View_State_Fail);//显示错误
        // Shows the no-data picture with empty text and the normal button drawable.
        setViewEmpty(R.mipmap.no_data_pic, "", R.drawable.btn_normal);//显示空数据页面
    }

    public void onSuccess() {
        setViewState(View_State_Normal);//显示正常状态
    }

    /**
     * 联网错误点击回调
     */
    public void onFailedClick() {
        // The default response to a refresh tap only shows the failure state again; subclasses can
        // override it to react to the refresh.
        setViewState(View_State_Fail);
    }

    public void onFailure(String msg) {
        // Only shows the message as a toast; the view state is not changed.
        ToastUtil.show(getActivity(), msg);
    }

    /**
     * 观察者回调
     *
     * @param data
     * @param actionCode
     * @param requestCode
     */
    @Override
    public void onChange(Object data, int actionCode, int requestCode) {
        // Only requestCode is examined; data and actionCode are not used by this handler.
        switch (requestCode) {
            case ConstObserver.OBSERVER_MUSIC_PLAY://音乐开始播放，显示底部播放栏
                showMusicView(true);
                initDataUI();
                break;
            case ConstObserver.OBSERVER_MUSIC_PROGRESS://更新音乐播放进度
                updatePro();
                break;
        }
    }

    /**
     * 更新进度条
     */
    private void updatePro() {
        if (progressIv != null) {
            // Uses the first part's duration as the ring maximum and progress divided by 1000, the
            // same scaling as initSetProgress.
            int duration = PlayService.getPlayService().getPlayingMusic().getParts().get(0).getResource().getDuration();
            int progress = PlayService.getPlayService().getProgress() / 1000;
            progressIv.setMax(duration);
            progressIv.setProgress(progress);
            // The ring is shown once progress exceeds zero but is never hidden here.
            if (progress > 0)
                progressIv.setVisibility(View.VISIBLE);
        }
    }
}
