/*
 * Runs the live room screen. It fetches the live's detail through the injected presenter, then
 * swaps fragments in one container according to the returned state: a preview page, a playback
 * page, or, while live, a video player under two stacked overlay pages. Presenter results come
 * back through public handlers such as onLiveDetailData, and most of them return early once
 * mDestroyed is set. The password and pay gates both lead back to loadLiveDetail, and only a
 * response without a gate starts the stream and the 10-second refresh of viewer count and coin
 * gain. The end screen, follow, reminder, coin top-up and course purchase flows carry state from
 * request to callback in fields such as mLive, mFollowCancel, mBuyCoin and mBuyCourse.
 */
package com.selmenix.app.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.LiveDetailBean;
import com.selmenix.app.bean.net.LiveGiftRankBean;
import com.selmenix.app.bean.net.LiveMutableBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.bean.ui.course.PersonItemBean;
import com.selmenix.app.bean.ui.course.PurchaseWx;
import com.selmenix.app.dagger.component.DaggerLivePlayerActivityComponent;
import com.selmenix.app.dagger.module.LivePlayerActivityPresenterMoudle;
import com.selmenix.app.prsenter.LivePlayerActivityPresenter;
import com.selmenix.app.ui.activity.me_center.AddressActivity;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.fragment.coursedetail.MessageEvent;
import com.selmenix.app.ui.fragment.livepackge.LiveDetailFragment;
import com.selmenix.app.ui.fragment.livepackge.LiveEmptyFragment;
import com.selmenix.app.ui.fragment.livepackge.LivePlaybackFragment;
import com.selmenix.app.ui.fragment.livepackge.LivePrevueFragment;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.ConvertDipPx;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.StatusBarUtil;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 直播间：
 * 预告（state=1）显示 LivePrevueFragment，直播中（state=2）播放直播流并叠加 LiveDetailFragment（聊天、礼物）/
 * LiveEmptyFragment（清屏），回放（state=3）显示 LivePlaybackFragment。
 * 入口 extras：decode_type、liveId（int，banner 跳转时为 String）、state。
 */
public class LivePlayerActivity extends BaseActivity {

    /**
     * Each fragment is added under one of these tags, so findFragments can find the same instances
     * again after the activity is recreated instead of adding duplicates.
     */
    private static final String TAG_LIVE_EMPTY = "live_empty";
    private static final String TAG_LIVE_DETAIL = "live_detail";
    private static final String TAG_LIVE_PREVUE = "live_prevue";
    private static final String TAG_LIVE_PLAYBACK = "live_playback";

    //直播状态 1：预告 2：直播中 3：回放
    private static final int STATE_PREVUE = 1;
    /**
     * These are compared against LiveBean.getState(). Any other value shows no page and, once the
     * detail arrives, a toast.
     */
    private static final int STATE_LIVE = 2;
    private static final int STATE_PLAYBACK = 3;

    //直播中刷新观看人数和奇迹币收益的间隔
    private static final int MUTABLE_INTERVAL = 10 * 1000;
    /**
     * Page sizes passed to the presenter: one for the gift rank request and one for each periodic
     * mutable refresh.
     */
    private static final int GIFT_RANK_LIMIT = 10;
    private static final int MUTABLE_LIMIT = 10;

    @InjectView(R.id.live_cover_iv)
    ImageView liveCoverIv;
    @InjectView(R.id.live_video_player)
    ListGSYVideoPlayer liveVideoPlayer;
    @InjectView(R.id.live_pause_tv)
    TextView livePauseTv;
    @InjectView(R.id.live_fragment_fl)
    FrameLayout liveFragmentFl;
    @InjectView(R.id.live_end_ll)
    LinearLayout liveEndLl;
    @InjectView(R.id.live_end_avatar_iv)
    ImageView liveEndAvatarIv;
    @InjectView(R.id.live_end_name_tv)
    TextView liveEndNameTv;
    @InjectView(R.id.live_end_title_tv)
    TextView liveEndTitleTv;
    @InjectView(R.id.live_end_visit_tv)
    TextView liveEndVisitTv;
    @InjectView(R.id.live_end_coin_tv)
    TextView liveEndCoinTv;
    @InjectView(R.id.live_end_follow_tv)
    TextView liveEndFollowTv;
    @InjectView(R.id.live_end_close_tv)
    TextView liveEndCloseTv;

    @Inject
    LivePlayerActivityPresenter livePlayerActivityPresenter;

    private LiveEmptyFragment liveEmptyFragment;
    private LiveDetailFragment liveDetailFragment;
    private LivePrevueFragment livePrevueFragment;
    private LivePlaybackFragment livePlaybackFragment;

    /**
     * Starts as an empty string rather than null, so the TextUtils checks and string concatenation
     * work before the intent is read.
     */
    private String mLiveId = "";
    private int mDecodeType;
    /**
     * Seeded from the intent so a page can show before the network reply; it is then overwritten
     * with the state the server returns.
     */
    private int mState;
    /**
     * Non-null only after the user has entered a password. When set, it selects the two-argument
     * detail request, and it lets onFailedMsg treat a failure as a wrong password.
     */
    private String mPassword;

    private LiveDetailBean mLiveDetailBean;
    /**
     * The live from the latest detail response. The follow, reminder, gift rank, mutable refresh
     * and purchase flows all read and update this one instance.
     */
    private LiveBean mLive;
    private CourseBean mBuyCourse;
    /**
     * Coin amount of the pending top-up, kept so the WeChat pay success callback can add it to the
     * stored balance.
     */
    private int mBuyCoin;
    /**
     * Cancel flag of the last follow request, kept so onTrainerFollow knows which way to flip
     * followed. Only one pending request is tracked.
     */
    private int mFollowCancel;

    /**
     * isLivePlaying stays true once the stream has started and is cleared only at live end.
     * onResume uses all three flags to decide whether to restart the stream.
     */
    private boolean isLivePlaying;
    private boolean isLivePaused;
    private boolean isLiveEnd;
    /**
     * Set at the start of onDestroy. Late presenter callbacks check it and return instead of
     * touching released views.
     */
    private boolean mDestroyed;

    private AlertDialog passwordDialog;
    private PayWxDialogFragment payDialogFragment;
    private WxPayModule wxPayModule = new WxPayModule();

    private Handler mutableHandler = new Handler();
    /**
     * Self-rescheduling poll. Each run requests a fresh viewer count and coin gain, then posts
     * itself again 10 s later. It stops on its own once isLiveEnd is true, and callers remove any
     * pending run before posting, so only one chain exists.
     */
    private Runnable mutableRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isLiveEnd && livePlayerActivityPresenter != null) {
                livePlayerActivityPresenter.getLiveMutable(mLiveId, MUTABLE_LIMIT);
                mutableHandler.postDelayed(this, MUTABLE_INTERVAL);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_player);
        // Injection has to finish before loadLiveDetail, which calls the presenter.
        DaggerLivePlayerActivityComponent.builder()
                .livePlayerActivityPresenterMoudle(new LivePlayerActivityPresenterMoudle(this))
                .build()
                .inject(this);
        // Needs mLiveId to have been filled by initIntentData already; if it is still empty, the
        // activity shows a toast and finishes.
        loadLiveDetail();
    }

    @Override
    protected void setupViews() {
        setNoTitle();
        setCanShowMusiView(false);
        // Order matters here. The intent must be read before the page for its state is chosen, and
        // existing fragments must be recovered before showStatePage decides whether to add new
        // ones.
        initIntentData();
        findFragments();
        liveEndCloseTv.setText("关闭");
        //已知直播状态时先显示对应页面，数据返回后再填充
        showStatePage(mState);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 0);
    }

    /**
     * 读取入口参数
     */
    private void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //列表传int，banner传String
            Object liveId = bundle.get("liveId");
            // String.valueOf turns an int 42 and a String "42" into the same "42", so both entry
            // paths end up with one string id.
            mLiveId = liveId == null ? "" : String.valueOf(liveId);
            // A missing state defaults to 0, which matches none of the three states, so no page
            // shows until the detail arrives.
            mDecodeType = bundle.getInt("decode_type", 1);
            mState = bundle.getInt("state", 0);
        }
        Log.d(TAG, "liveId = " + mLiveId + " decode_type = " + mDecodeType + " state = " + mState);
    }

    /**
     * 恢复已存在的Fragment（进程被回收后重建）
     */
    private void findFragments() {
        // findFragmentByTag returns null for tags never added. Those fields stay null, so the show
        // methods create the fragments.
        FragmentManager fm = getSupportFragmentManager();
        liveEmptyFragment = (LiveEmptyFragment) fm.findFragmentByTag(TAG_LIVE_EMPTY);
        liveDetailFragment = (LiveDetailFragment) fm.findFragmentByTag(TAG_LIVE_DETAIL);
        livePrevueFragment = (LivePrevueFragment) fm.findFragmentByTag(TAG_LIVE_PREVUE);
        livePlaybackFragment = (LivePlaybackFragment) fm.findFragmentByTag(TAG_LIVE_PLAYBACK);
    }

    private void loadLiveDetail() {
        if (TextUtils.isEmpty(mLiveId)) {
            showToast("直播不存在");
            finish();
            return;
        }
        showLoading();
        // The two-argument overload is used once a password is set; either way, the result arrives
        // in onLiveDetailData.
        if (TextUtils.isEmpty(mPassword)) {
            livePlayerActivityPresenter.getLiveDetailData(mLiveId);
        } else {
            livePlayerActivityPresenter.getLiveDetailData(mLiveId, mPassword);
        }
    }

    /**
     * 根据直播状态显示页面
     */
    private void showStatePage(int state) {
        // On a normal start this runs twice: first with the intent state from setupViews, then
        // with the server state. That is why each branch hides everything first and reuses any
        // fragment already created.
        switch (state) {
            case STATE_PREVUE:
                showSingleFragment(TAG_LIVE_PREVUE);
                break;
            case STATE_LIVE:
                showLiveFragments();
                break;
            case STATE_PLAYBACK:
                showSingleFragment(TAG_LIVE_PLAYBACK);
                break;
            default:
                break;
        }
    }

    /**
     * 预告或回放：只有一个页面，视频由页面自己播放
     */
    private void showSingleFragment(String tag) {
        // The preview and playback pages play their own media, so the activity's player, cover and
        // pause notice are hidden.
        liveVideoPlayer.setVisibility(View.GONE);
        liveCoverIv.setVisibility(View.GONE);
        livePauseTv.setVisibility(View.GONE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        if (TAG_LIVE_PREVUE.equals(tag)) {
            if (livePrevueFragment == null) {
                livePrevueFragment = LivePrevueFragment.getInstance();
                ft.add(R.id.live_fragment_fl, livePrevueFragment, TAG_LIVE_PREVUE);
            } else {
                ft.show(livePrevueFragment);
            }
        } else {
            if (livePlaybackFragment == null) {
                livePlaybackFragment = LivePlaybackFragment.getInstance();
                ft.add(R.id.live_fragment_fl, livePlaybackFragment, TAG_LIVE_PLAYBACK);
            } else {
                ft.show(livePlaybackFragment);
            }
        }
        // Committed synchronously, so the fragment exists and is attached when onLiveDetailData
        // calls setData right after.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * 直播中：直播流在底部，上面叠加清屏页（0）和直播详情页（1），默认显示详情页
     */
    private void showLiveFragments() {
        // The cover image is the backdrop behind the player; pauseLive and initEndView show it
        // again.
        liveCoverIv.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        if (liveEmptyFragment == null) {
            liveEmptyFragment = LiveEmptyFragment.getInstance();
            ft.add(R.id.live_fragment_fl, liveEmptyFragment, TAG_LIVE_EMPTY);
        }
        if (liveDetailFragment == null) {
            liveDetailFragment = LiveDetailFragment.getInstance();
            ft.add(R.id.live_fragment_fl, liveDetailFragment, TAG_LIVE_DETAIL);
        }
        // Both overlays share the container. The clear page starts hidden, and setCurrentFragment
        // swaps between the two later.
        ft.hide(liveEmptyFragment);
        ft.show(liveDetailFragment);
        ft.commitNowAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        // Null entries are fragments not created in this session, and they are skipped.
        Fragment[] fragments = {liveEmptyFragment, liveDetailFragment, livePrevueFragment, livePlaybackFragment};
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
    }

    /**
     * 直播中切换页面：0 清屏，1 直播详情（聊天、礼物）
     */
    public void setCurrentFragment(int position) {
        // Has an effect only in the live state, because both overlay fragments exist only after
        // showLiveFragments has run.
        if (liveEmptyFragment == null || liveDetailFragment == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any position other than 0 selects the detail page.
        if (position == 0) {
            ft.hide(liveDetailFragment);
            ft.show(liveEmptyFragment);
        } else {
            ft.hide(liveEmptyFragment);
            ft.show(liveDetailFragment);
        }
        // An asynchronous commit is enough here, because nothing reads the fragments right after.
        ft.commitAllowingStateLoss();
    }

    /**
     * 直播详情数据
     */
    public void onLiveDetailData(LiveDetailBean info) {
        if (mDestroyed) {
            return;
        }
        dismissLoading();
        // A missing live object leaves the current page as it is, with only a toast; no retry is
        // made.
        if (info == null || info.getResult() == null || info.getResult().getLive() == null) {
            showToast("获取直播信息失败");
            return;
        }
        mLiveDetailBean = info;
        mLive = info.getResult().getLive();
        // Fills the id from the response only when the intent gave none.
        if (TextUtils.isEmpty(mLiveId)) {
            mLiveId = mLive.getId() + "";
        }
        mState = mLive.getState();
        showStatePage(mState);
        // showStatePage has just created or shown the matching fragment synchronously, so the
        // fragment field used in each branch below is non-null.
        switch (mState) {
            case STATE_PREVUE:
                //付费/密码由预告页判断后回调showPayWxDialog/showPasswordDialog
                livePrevueFragment.setData(info);
                break;
            case STATE_LIVE:
                initLiveView(info);
                break;
            case STATE_PLAYBACK:
                livePlaybackFragment.setData(info);
                break;
            default:
                showToast("直播状态未知");
                break;
        }
    }

    /**
     * 直播中
     */
    private void initLiveView(LiveDetailBean info) {
        LiveBean live = info.getResult().getLive();
        // Loads getBimg() as the backdrop when it is non-empty, otherwise getImg().
        Glide.with(this).load(TextUtils.isEmpty(live.getBimg()) ? live.getImg() : live.getBimg()).into(liveCoverIv);

        //需要密码或付费时先处理，处理完再重新获取直播详情
        String buyAction = info.getResult().getBuyAction();
        // Each gate returns before the stream and the refresh start. After the password is entered
        // or the payment succeeds, loadLiveDetail fetches again and this method runs on the new
        // response. Any other buyAction value, including null, plays directly.
        if ("password".equals(buyAction)) {
            showPasswordDialog();
            return;
        } else if ("buy".equals(buyAction)) {
            showPayWxDialog(live);
            return;
        }

        startLivePlay(live);
        liveDetailFragment.setData(info);

        //定时刷新观看人数和奇迹币收益
        mutableHandler.removeCallbacks(mutableRunnable);
        mutableHandler.postDelayed(mutableRunnable, MUTABLE_INTERVAL);
    }

    /**
     * 播放直播流
     */
    private void startLivePlay(LiveBean live) {
        // Uses the RTMP URL when present, otherwise HLS. With neither, only a toast appears and
        // isLivePlaying stays false.
        String url = TextUtils.isEmpty(live.getRtmpPlayUrl()) ? live.getHlsPlayUrl() : live.getRtmpPlayUrl();
        if (TextUtils.isEmpty(url)) {
            showToast("直播地址为空");
            return;
        }
        //听课的音频暂停，避免和直播声音混在一起
        if (PlayService.getPlayService().isPlaying()) {
            PlayService.getPlayService().pause();
        }
        liveVideoPlayer.setVisibility(View.VISIBLE);
        // Needs the player to sit in a FrameLayout, since its layout params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) liveVideoPlayer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Orientation "2" gets a 220 dp band placed 80 dp from the top; any other value fills the
        // screen, centered. Both branches set gravity and margin, so a restart after a pause lays
        // out the player correctly.
        if ("2".equals(live.getOrientation())) {
            //横屏推流：视频显示在顶部
            params.height = ConvertDipPx.dip2px(this, 220);
            params.gravity = Gravity.TOP;
            params.topMargin = ConvertDipPx.dip2px(this, 80);
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            params.topMargin = 0;
        }
        liveVideoPlayer.setLayoutParams(params);
        // The player's own fullscreen and back buttons are hidden on every start.
        liveVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        liveVideoPlayer.getBackButton().setVisibility(View.GONE);
        // onResume reconnects with the same setUp and startPlayLogic pair.
        liveVideoPlayer.setUp(url, false, live.getTitle());
        liveVideoPlayer.startPlayLogic();
        isLivePlaying = true;
    }

    /**
     * 主播暂停/继续直播
     */
    public void pauseLive(boolean isPause) {
        // Ignored once the live has ended, so a late pause signal cannot bring the notice back
        // over the end screen.
        if (mDestroyed || isLiveEnd) {
            return;
        }
        if (isPause) {
            isLivePaused = true;
            livePauseTv.setVisibility(View.VISIBLE);
            livePauseTv.setText("主播暂时离开，马上回来...");
            liveCoverIv.setVisibility(View.VISIBLE);
            liveVideoPlayer.onVideoPause();
        } else {
            livePauseTv.setVisibility(View.GONE);
            // Resuming rebuilds the stream only when a pause was seen and a live is loaded. A
            // resume with no prior pause just hides the notice.
            if (isLivePaused && mLive != null) {
                startLivePlay(mLive);
            }
            isLivePaused = false;
        }
    }

    /**
     * 直播结束页
     */
    public void initEndView(LiveBean live) {
        if (mDestroyed) {
            return;
        }
        // isLiveEnd stops the polling runnable and makes pauseLive and onResume do nothing. The
        // player is released, not just paused.
        isLiveEnd = true;
        isLivePlaying = false;
        mutableHandler.removeCallbacks(mutableRunnable);
        liveVideoPlayer.release();
        liveVideoPlayer.setVisibility(View.GONE);
        livePauseTv.setVisibility(View.GONE);
        liveCoverIv.setVisibility(View.VISIBLE);
        //半透明遮罩，挡住下面的直播页面
        liveEndLl.setBackgroundColor(0xCC000000);
        // setClickable makes the layer take taps itself rather than letting them reach the
        // fragments below it.
        liveEndLl.setClickable(true);
        liveEndLl.setVisibility(View.VISIBLE);

        liveEndTitleTv.setText(getString(R.string.live_finish));
        // Texts come from the passed live; the avatar and name are skipped when it has no trainer.
        if (live != null) {
            TrainerBean trainer = live.getTrainer();
            if (trainer != null) {
                Glide.with(this).load(trainer.getAvatar()).placeholder(R.mipmap.default_avatar).into(liveEndAvatarIv);
                liveEndNameTv.setText(trainer.getName());
            }
            liveEndVisitTv.setText(live.getVisitNum() + "人观看");
            liveEndCoinTv.setText("奇迹币：" + live.getGiftGain());
        }
        // The follow button reads mLive, not the passed live, so it reflects follows made in this
        // session.
        refreshEndFollowBtn();
    }

    private void refreshEndFollowBtn() {
        // With no loaded trainer, the follow button is hidden entirely.
        if (mLive == null || mLive.getTrainer() == null) {
            liveEndFollowTv.setVisibility(View.GONE);
            return;
        }
        liveEndFollowTv.setVisibility(View.VISIBLE);
        int followed = mLive.getTrainer().getFollowed();
        // followed == 1 shows the gray already-followed style; any other value shows the plain
        // follow button.
        liveEndFollowTv.setText(followed == 1 ? getString(R.string.already_attention) : getString(R.string.add_attention_decimal));
        liveEndFollowTv.setBackgroundResource(followed == 1 ? R.drawable.shape_attention_gray_button : R.drawable.shape_attention_button);
    }

    @OnClick({R.id.live_end_follow_tv, R.id.live_end_close_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_end_follow_tv:
                if (mLive != null && mLive.getTrainer() != null) {
                    TrainerBean trainer = mLive.getTrainer();
                    // Sends cancel 1 when already followed and 0 otherwise, so the button toggles;
                    // the result arrives in onTrainerFollow.
                    postTrainerFollow(trainer.getId() + "", trainer.getFollowed() == 1 ? 1 : 0);
                }
                break;
            case R.id.live_end_close_tv:
                finish();
                break;
        }
    }

    /**
     * 回放页播放视频时不显示底部音乐播放栏
     */
    public void isHasBottomBar(boolean hasBottomBar) {
        // Enabling the bar shows it only when the course audio is playing.
        setCanShowMusiView(hasBottomBar);
        if (hasBottomBar) {
            showMusicView(PlayService.getPlayService().isPlaying());
        }
    }

    /**
     * 直播礼物排行（观众头像列表）
     */
    public void getLiveGiftRank() {
        // Uses the loaded live's id; before the detail arrives, it parses the id from the intent.
        int liveId = mLive != null ? mLive.getId() : parseLiveId();
        livePlayerActivityPresenter.getLiveGiftRank(liveId, "", GIFT_RANK_LIMIT);
    }

    /**
     * Non-numeric ids fall back to 0; for example, "42" gives 42 and "abc" gives 0.
     */
    private int parseLiveId() {
        try {
            return Integer.parseInt(mLiveId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void onGetLiveRank(LiveGiftRankBean info) {
        if (mDestroyed || info == null || info.getResult() == null) {
            return;
        }
        // A non-null getView() means the fragment's view exists, so a rank reply that arrives when
        // it has none is dropped. In the preview state, ranks are ignored.
        if (mState == STATE_LIVE && liveDetailFragment != null && liveDetailFragment.getView() != null) {
            liveDetailFragment.onGetLiveRank(info);
        } else if (mState == STATE_PLAYBACK && livePlaybackFragment != null && livePlaybackFragment.getView() != null) {
            livePlaybackFragment.onGetLiveRank(info);
        }
    }

    public void onGetLiveMutable(LiveMutableBean info) {
        if (mDestroyed || info == null || info.getResult() == null) {
            return;
        }
        // Writes the fresh numbers into mLive, so later readers of the shared live see them.
        if (mLive != null) {
            mLive.setVisitNum(info.getResult().getVisitNum());
            mLive.setGiftGain(info.getResult().getGiftGain());
        }
        if (liveDetailFragment != null && liveDetailFragment.getView() != null) {
            liveDetailFragment.refreshCoinNumber(info);
        }
    }

    /**
     * 关注/取消关注老师
     *
     * @param cancel 1：取消关注 0：关注
     */
    public void postTrainerFollow(String teacherId, int cancel) {
        // Stored before the request is sent, so the callback knows which direction the request
        // went.
        mFollowCancel = cancel;
        livePlayerActivityPresenter.postTrainerFollow(teacherId, cancel);
    }

    public void onTrainerFollow(BaseSuccesStrBean info) {
        if (mDestroyed) {
            return;
        }
        if (mLive != null && mLive.getTrainer() != null) {
            // Follow state is flipped locally from the remembered flag, without reading the
            // response body: cancel 1 gives followed 0, and cancel 0 gives 1.
            mLive.getTrainer().setFollowed(mFollowCancel == 1 ? 0 : 1);
        }
        showToast(mFollowCancel == 1 ? getString(R.string.cancle_attention) : getString(R.string.already_attention));
        // Each page that currently has a view refreshes its button. The end screen refreshes only
        // once the live has ended.
        if (liveDetailFragment != null && liveDetailFragment.getView() != null) {
            liveDetailFragment.refreshFollowBtn();
        }
        if (livePlaybackFragment != null && livePlaybackFragment.getView() != null) {
            livePlaybackFragment.refreshFollowBtn();
        }
        if (livePrevueFragment != null && livePrevueFragment.getView() != null) {
            livePrevueFragment.refreshFollowBtn();
        }
        if (isLiveEnd) {
            refreshEndFollowBtn();
        }
    }

    /**
     * 预告：设置/取消开播提醒
     */
    public void remindLive() {
        if (mLive == null) {
            return;
        }
        // Sends the current remind value; onRemidLive then flips it locally.
        livePlayerActivityPresenter.remindLive(mLive.getId() + "", mLive.getRemind());
    }

    public void onRemidLive(SuccessResp info) {
        if (mDestroyed || mLive == null) {
            return;
        }
        // The toast is picked from the value before the flip: remind 1 becomes 0 with the
        // cancelled message, and any other value becomes 1.
        ToastUtil.show(this, mLive.getRemind() == 1 ? "已取消提醒" : "已设置提醒");
        mLive.setRemind(mLive.getRemind() == 1 ? 0 : 1);
        if (livePrevueFragment != null && livePrevueFragment.getView() != null) {
            livePrevueFragment.refreshRemindBtn(mLive);
        }
        //通知直播列表同步提醒状态
        MessageEvent messageEvent = new MessageEvent();
        // Posts code 1010 with the live id as the message on the default EventBus, where any
        // subscriber receives it.
        messageEvent.setCode(1010);
        messageEvent.setMesage(mLive.getId() + "");
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * 加密直播：输入密码后重新获取直播详情
     */
    public void showPasswordDialog() {
        // Keeps a second dialog from stacking while one is visible or while the activity is going
        // away.
        if (mDestroyed || isFinishing() || (passwordDialog != null && passwordDialog.isShowing())) {
            return;
        }
        final EditText passwordEt = new EditText(this);
        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEt.setHint("请输入直播密码");
        passwordEt.setId(R.id.et_psw);
        // The dialog is not cancelable, so back or outside taps cannot close it; only its two
        // buttons do.
        passwordDialog = new AlertDialog.Builder(this)
                .setTitle("该直播需要密码")
                .setView(passwordEt)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String password = passwordEt.getText().toString().trim();
                        if (TextUtils.isEmpty(password)) {
                            showToast("请输入直播密码");
                            // The field is cleared so the isShowing guard does not block reopening
                            // while the clicked dialog is still closing.
                            passwordDialog = null;
                            showPasswordDialog();
                            return;
                        }
                        mPassword = password;
                        // The detail is requested again with the stored password. A rejected
                        // password comes back through onFailedMsg.
                        loadLiveDetail();
                    }
                })
                .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel leaves the room unless the current state is preview.
                        onRefusePay();
                    }
                })
                .create();
        passwordDialog.show();
    }

    /**
     * 付费直播：奇迹币够时直接扣币，不够时微信支付
     */
    public void showPayWxDialog(LiveBean live) {
        if (mDestroyed || isFinishing() || live == null
                || (payDialogFragment != null && payDialogFragment.isAdded())) {
            return;
        }
        payDialogFragment = PayWxDialogFragment.instance();
        final int coast = live.getCoin();
        // Both values are captured when the dialog opens, and the coin path below computes the new
        // balance from them.
        final int restCoin = UserInforUtils.getUser().getCoin();
        PayFragmentBean payData = new PayFragmentBean();
        payData.setPayType(1);
        payData.setLiveId(live.getId());
        payData.setCoast(coast);
        payData.setRestCoin(restCoin);
        // With enough coins, the price is shown in coins. Otherwise it is shown in money as coast
        // divided by 10; for example, 25 coins reads as 2.5 before formatting.
        if (restCoin >= coast) {
            payData.setContent("观看本场直播需要" + coast + "奇迹币");
        } else {
            payData.setContent(String.format(getString(R.string.spend_moeny_buy),
                    DoubleUtils.formatDecimal(Double.parseDouble("" + coast) / 10)));
        }
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        payData.setRestMoney(String.format(getString(R.string.rest_money), "" + restCoin));
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        payData.setCourseWx(courseWx);
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayWxDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnCanceListener() {
                onRefusePay();
            }

            @Override
            public void IOnComfirmListener(PurchaseByWx info) {
                payDialogFragment.dismissAllowingStateLoss();
                // purchased == 1 means no WeChat payment is needed. Otherwise the payInfo goes to
                // WeChat: success confirms the purchase, and failure acts like a refusal.
                if (info.getResult() != null && info.getResult().getPurchased() == 1) {
                    onLivePurchased();
                } else if (info.getResult() != null) {
                    wxPayModule.sendRequest(LivePlayerActivity.this, info.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                        @Override
                        public void IOnSuccess() {
                            wxPayModule.toastWxPaySuccess(LivePlayerActivity.this);
                            onLivePurchased();
                        }

                        @Override
                        public void IOnFailed() {
                            wxPayModule.toastWxPayFailed(LivePlayerActivity.this);
                            onRefusePay();
                        }
                    });
                }
            }

            @Override
            public void IOnPayCoin() {
                payDialogFragment.dismissAllowingStateLoss();
                // The local balance is reduced using the captured values; for example, 100 left
                // and a price of 30 stores 70. The purchase is then confirmed with the server.
                UserInforUtils.setCoin(restCoin - coast);
                showToast(getString(R.string.wx_pay_success));
                onLivePurchased();
            }
        });
        payDialogFragment.show(getSupportFragmentManager(), "payWxFragmentDialog");
    }

    /**
     * 不输入密码或不付费：预告页仍可查看，直播和回放无法观看，退出
     */
    private void onRefusePay() {
        // The preview page stays readable without paying; live and playback close.
        if (mState != STATE_PREVUE) {
            finish();
        }
    }

    /**
     * 购买成功后确认购买状态
     */
    private void onLivePurchased() {
        // The confirmation reply goes to onHasPurchasedLive, which reloads the detail so
        // initLiveView runs on the post-purchase response.
        if (mLive != null) {
            livePlayerActivityPresenter.hasPurchasedLive(mLive.getId() + "");
        }
    }

    /**
     * Reloads whatever the reply contains; the next detail response decides whether the gate is
     * still there.
     */
    public void onHasPurchasedLive(SuccessResp info) {
        if (mDestroyed) {
            return;
        }
        //重新获取直播详情（含播放地址）
        loadLiveDetail();
    }

    /**
     * 直播间购买奇迹币（送礼物余额不足时）
     */
    public void postStoreBuy(int coin) {
        // Kept for the pay success callback in onPostStoreBuy.
        mBuyCoin = coin;
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        livePlayerActivityPresenter.postStoreBuy(coin, courseWx);
    }

    public void onPostStoreBuy(PurchaseByWx info) {
        if (mDestroyed || info.getResult() == null) {
            return;
        }
        // On success, the stored balance grows by the purchased amount; for example, 5 plus 50
        // gives 55. Either way, the detail page is told the outcome through onBuy.
        wxPayModule.sendRequest(this, info.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                wxPayModule.toastWxPaySuccess(LivePlayerActivity.this);
                UserInforUtils.setCoin(UserInforUtils.getUser().getCoin() + mBuyCoin);
                if (liveDetailFragment != null) {
                    liveDetailFragment.onBuy(true);
                }
            }

            @Override
            public void IOnFailed() {
                wxPayModule.toastWxPayFailed(LivePlayerActivity.this);
                if (liveDetailFragment != null) {
                    liveDetailFragment.onBuy(false);
                }
            }
        });
    }

    /**
     * 购买直播中推荐的课程：线上课程直接微信支付，线下课程选地址后选座
     */
    public void initBuyCourseFlow(CourseBean course) {
        // A null course gets only a placeholder toast.
        if (course == null) {
            ToastUtil.show(this, "敬请期待");
            return;
        }
        mBuyCourse = course;
        // Type 1 buys directly, with no attendees and an empty sponsor id. Other types need state
        // 2 and a seat list, then go through the address list to the seat picker.
        if (course.getType() == 1) {
            PurchaseWx purchaseWx = new PurchaseWx();
            purchaseWx.setCourseId(course.getId());
            purchaseWx.setItems(new ArrayList<PersonItemBean>());
            purchaseWx.setSponsorId("");
            CourseWx courseWx = new CourseWx();
            courseWx.setAppId("YOUR_WX_APP_ID");
            purchaseWx.setWx(courseWx);
            livePlayerActivityPresenter.getCouseBuy(purchaseWx);
        } else if (course.getState() == 2) {
            if (course.getSeats() == null) {
                ToastUtil.show(this, "暂无席位");
            } else {
                // The reply arrives in onAddressListResp.
                livePlayerActivityPresenter.getListData();
            }
        } else {
            ToastUtil.show(this, "暂未开放购买");
        }
    }

    public void onGetCouseBuy(PurchaseByWx info) {
        if (mDestroyed || info.getResult() == null) {
            return;
        }
        // purchased == 1 finishes without a payment step.
        if (info.getResult().getPurchased() == 1) {
            showToast("购买成功");
            return;
        }
        // This flow only shows a toast for the payment result; nothing is reloaded afterwards.
        wxPayModule.sendRequest(this, info.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                wxPayModule.toastWxPaySuccess(LivePlayerActivity.this);
            }

            @Override
            public void IOnFailed() {
                wxPayModule.toastWxPayFailed(LivePlayerActivity.this);
            }
        });
    }

    public void onAddressListResp(AddressListResp info) {
        if (mDestroyed) {
            return;
        }
        //先从地址列表取出默认地址，没有就把第一个设为默认
        if (info.getResult() != null && info.getResult().size() != 0) {
            // The first address with defaults == 1 is used. If none is flagged, the first entry is
            // made the default on the server, and onUpdateDefAddress then goes on to the seat
            // picker.
            for (int i = 0; i < info.getResult().size(); i++) {
                if (info.getResult().get(i).getDefaults() == 1) {
                    jumpChooseSeats(info.getResult().get(i));
                    return;
                }
            }
            livePlayerActivityPresenter.updateDefaultAddress(info.getResult().get(0).getId() + "", info.getResult().get(0));
        } else {
            //没有地址，跳转地址页面
            startActivity(new Intent(this, AddressActivity.class));
        }
    }

    /**
     * Called with the address that updateDefaultAddress has just made the default.
     */
    public void onUpdateDefAddress(AddressListResp.AddressBean addressBean) {
        if (mDestroyed) {
            return;
        }
        jumpChooseSeats(addressBean);
    }

    /**
     * 跳转到选座页面
     */
    private void jumpChooseSeats(AddressListResp.AddressBean addressBean) {
        // A null course means no purchase flow is in progress, so nothing opens.
        if (mBuyCourse == null) {
            return;
        }
        Intent it = new Intent(this, ChooseSeatsActivity.class);
        // Passes the seat list, the chosen address and the course id; the seat list is cast to
        // Serializable so it can go into the extras.
        it.putExtra("itemData", (Serializable) mBuyCourse.getSeats());
        it.putExtra("locationData", addressBean);
        it.putExtra("courseId", mBuyCourse.getId());
        startActivity(it);
    }

    @Override
    public void onFailedMsg(ResponseInfo info) {
        super.onFailedMsg(info);
        //密码错误时重新输入
        if (!TextUtils.isEmpty(mPassword) && mLiveDetailBean != null
                && "password".equals(mLiveDetailBean.getResult().getBuyAction())) {
            // If a password was sent and the earlier detail asked for one, the failure counts as a
            // wrong password. Clearing it makes the next loadLiveDetail use the plain request
            // unless a new password is entered.
            mPassword = null;
            showPasswordDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects only a stream that was running when onPause paused it. On first start
        // isLivePlaying is still false, so playback does not start twice.
        if (isLivePlaying && !isLivePaused && !isLiveEnd && mLive != null) {
            // Picks the URL the same way startLivePlay does: RTMP first, then HLS.
            liveVideoPlayer.setUp(TextUtils.isEmpty(mLive.getRtmpPlayUrl()) ? mLive.getHlsPlayUrl() : mLive.getRtmpPlayUrl(),
                    false, mLive.getTitle());
            liveVideoPlayer.startPlayLogic();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (liveVideoPlayer != null) {
            liveVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏时不显示底部音乐栏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setCanShowMusiView(false);
        }
    }

    /**
     * 横屏时先回到竖屏
     */
    @Override
    public void onBackPressed() {
        // In landscape, back requests portrait and is consumed; only a back press in portrait
        // closes the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Set first, so callbacks that arrive during teardown return early.
        mDestroyed = true;
        // Removing the pending run ends the polling chain, which would otherwise keep calling the
        // presenter.
        mutableHandler.removeCallbacks(mutableRunnable);
        // A showing dialog is dismissed so its window does not outlive the activity.
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        if (liveVideoPlayer != null) {
            // initEndView may already have released the player; this releases it on every destroy.
            liveVideoPlayer.release();
        }
        super.onDestroy();
    }
}
