/*
 * Shows one course's detail screen: a header image or video, a tab pager of detail, catalog and
 * related-course fragments, a bottom bar for buying, sharing and contacting support, and a small
 * bar for the audio that PlayService is playing. setupViews builds the tabs from the course id in
 * the launch intent, and refreshView fills the header, price and try-listen button once a
 * CourseDetailBean arrives. Buying branches three ways: an online order screen, a seat-and-address
 * flow through the presenter's callbacks, or WeChat payment through setData. Between onCreate and
 * onDestroy the activity is registered with PlayerObserverService, and its notifications refresh
 * the mini player. The fullscreen button and back handling switch the screen between landscape and
 * portrait.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selmenix.app.R;
import com.selmenix.app.app.IApp;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.LiveItem;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.OrderComfirnItemBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.Listen.DaggerListenDetailActivityComponent;
import com.selmenix.app.dagger.module.listen.ListenDetailActivityMoudle;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.activity.listen.ListenDetailsActivityPresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.BatchDownLoadActivity;
import com.selmenix.app.ui.activity.ChooseSeatsActivity;
import com.selmenix.app.ui.activity.CourseActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.activity.me_center.AddressActivity;
import com.selmenix.app.ui.activity.order_comfir.OnLineOrderComActivity;
import com.selmenix.app.ui.adapter.LiveAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.fragment.ListenDeFragment;
import com.selmenix.app.ui.fragment.coursedetail.CorrelationCourseFragment;
import com.selmenix.app.ui.fragment.coursedetail.ListenDetailFragment;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.ConvertDipPx;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.circle_progress.RoundProgressbarWithProgress;
import com.selmenix.app.widget.dialog.ContactCustomerDialog;
import com.selmenix.app.widget.myscrollview.StickHeadScrollView;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Besides the views bound by ButterKnife, it keeps the loaded course and detail response, which
 * the buy, share and order methods read. Those fields stay null until refreshView has run.
 */
public class ListenDetailActivity extends BaseActivity implements IObserver {
    @InjectView(R.id.course_detail_image)
    ImageView courseDeatilImage;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.item_ll)
    LinearLayout itemLl;
    @InjectView(R.id.vp_course_detail)
    ViewPager vpCourseDetail;
    @InjectView(R.id.tab_course_detail)
    TabLayout tabCourseDetail;
    @InjectView(R.id.stick_header_scroll)
    StickHeadScrollView stickHeaderScroll;
    @InjectView(R.id.tv_share_course)
    TextView tvShareCourse;
    @InjectView(R.id.tv_apply_course)
    TextView tvApplyCourse;
    @InjectView(R.id.tv_call_monitor)
    TextView tvCallMonitor;
    @InjectView(R.id.bottom_item_ll)
    LinearLayout bottomItemLl;
    @Inject
    ListenDetailsActivityPresenter presenter;
    /**
     * Order matters: the tab index of each fragment follows its position here, and tvTryListen
     * jumps to index 1.
     */
    private List<LiveItem> mShowItems = new ArrayList<>();//添加到pagearr
    private ListenDetailFragment courseDetailFagment;//详情
    private ListenDeFragment courseContentsFragment;//目录页
    private CorrelationCourseFragment correlationCourseFragment;//相关课程
    private CourseDetailBean courseDetailBean;
    private LiveItem liveItemCourseContent;
    private CourseBean courseBean;
    private int courseId;
    private LiveAdapter pagerAdapter;
    @InjectView(R.id.back_iv)
    ImageView backIv;
    @InjectView(R.id.tv_try_listen)
    TextView tvTryListen;
    @InjectView(R.id.music_play_ll)
    LinearLayout musicPlayLl;
    @InjectView(R.id.close_iv)
    ImageView closeIv;
    @InjectView(R.id.play_iv)
    ImageView playIv;
    @InjectView(R.id.play_fl)
    FrameLayout playFl;
    @InjectView(R.id.audio_name)
    TextView audioName;
    @InjectView(R.id.content_tv)
    TextView content;
    @InjectView(R.id.play_music_iv)
    CircleImageView playMusicIv;
    @InjectView(R.id.download_tv)
    TextView downloadTv;
    @InjectView(R.id.round_progress_bar)
    RoundProgressbarWithProgress progressIv;
    @InjectView(R.id.duration)
    TextView durantion;
    @InjectView(R.id.lgs_player)
    ListGSYVideoPlayer vedioPlayer;
    private boolean hasVedioHead;
    private boolean isLandScape;
    /**
     * The no-argument Handler posts to the looper of the thread that created it, here the
     * activity's thread. Message 1 shows the mini player bar and reloads its title, duration,
     * cover and play state from PlayService.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Three of the observer request codes in onChange send this same message.
            if (msg.what == 1) {
                musicPlayLl.setVisibility(View.VISIBLE);
                showMusicView(false);
                initMusicData();
            }
        }
    };
    public static final String KEYFROM = "keyfrom";
    public static final String KEY_SPECAIL_SUBSCRIPTION = "key_specail_subscription";
    public static final String VALUE_SPECAIL_SUBSCRIPTION = "value_specail_subscription";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView so the presenter exists before any view code can
        // call it.
        DaggerListenDetailActivityComponent.builder().listenDetailActivityMoudle(new ListenDetailActivityMoudle(this)).build().inject(this);
        setContentView(R.layout.activity_course_detail);
        // Paired with the unregister in onDestroy. Without that pairing the observer service would
        // keep a reference to a destroyed activity and keep posting UI updates to it.
        PlayerObserverService.getInstance().registerObserver(this);

    }

    @Override
    protected void onDestroy() {
        PlayerObserverService.getInstance().unRegisterObserver(this);
        super.onDestroy();
    }

    @Override
    protected void setupViews() {
        // Falls back to 0 when the extra is missing. The id must be read before initView, which
        // copies it into every fragment's arguments.
        courseId = getIntent().getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0);
        titleTv.setText("课程详情");
        initView();
        initMusic();
        initMusicEvent();
        initEvent();
        // The loading indicator stays up until refreshView dismisses it with the course data.
        showLoading();
        hideTitleBar();
        initStickerHeaderView();//监听滑动事件
    }

    /**
     * Called only when a header video exists. It sizes the player's fullscreen icon to 18 by 12
     * units of spacing_tinyest and replaces the player's own fullscreen handling with a plain
     * orientation toggle.
     */
    private void initFullButton() {
        ImageView fullIv = vedioPlayer.getFullscreenButton();
        ViewGroup.LayoutParams params = fullIv.getLayoutParams();
        params.height = (int) (12 * getResources().getDimension(R.dimen.spacing_tinyest));
        params.width = (int) (18 * getResources().getDimension(R.dimen.spacing_tinyest));
        fullIv.setLayoutParams(params);
        fullIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag first because initLandScrip reads it to choose the orientation.
                // The rotation then comes back through onConfigurationChanged, which resizes the
                // player.
                isLandScape = !isLandScape;
                initLandScrip();
            }
        });
        vedioPlayer.getBackButton().setVisibility(View.GONE);
    }

    private void initLandScrip() {
        if (isLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Fixes the pager height to the screen height minus 158 units of spacing_line, so the pager
     * can fill the space below the sticky header. It then fades the title bar in as the page
     * scrolls.
     */
    private void initStickerHeaderView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        heightPixels = (int) (heightPixels - 158 * getResources().getDimension(R.dimen.spacing_line));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vpCourseDetail.getLayoutParams();
        layoutParams.height = heightPixels;
        vpCourseDetail.setLayoutParams(layoutParams);
        stickHeaderScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top the bar background and the title are fully transparent;
                // setTextColor(0) is transparent black.
                if (scrollY <= 0) {
                    itemLl.setBackgroundColor(Color.argb(0, 102, 102, 102));
                    titleTv.setTextColor(0);
                } else if (scrollY > 0 && scrollY <= ConvertDipPx.dip2px(ListenDetailActivity.this, 200)) {
                    float scale = (float) scrollY / ConvertDipPx.dip2px(ListenDetailActivity.this, 200);
                    if (scale > 0.6) {
                        scale = 1;
                    }
                    float alpha = (255 * scale);
                    itemLl.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));//此处透明值范围在0-255之间，值越小越透明。
                    titleTv.setTextColor(Color.argb((int) alpha, 255, 255, 255));//此处透明值范围在0-255之间，值越小越透明。

                } else {
                    // Past 200 dp the bar is always opaque black with a white title.
                    itemLl.setBackgroundColor(Color.argb(255, 0, 0, 0));
                    titleTv.setTextColor(Color.WHITE);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vedioPlayer != null) {
            // Pauses the header video whenever the activity leaves the foreground, so it does not
            // keep playing in the background.
            vedioPlayer.onVideoPause();
        }
    }

    private void initMusicEvent() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the service and hiding the bar go together. The close icon is visible
                // only while audio is paused (see initMusicData).
                PlayService.getPlayService().stop();
                musicPlayLl.setVisibility(View.GONE);
            }
        });
        playFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.getPlayService().playPause();

            }
        });
    }

    /**
     * Shows the mini player at startup only if PlayService is already playing. Otherwise it stays
     * hidden until an observer notification arrives.
     */
    private void initMusic() {
        if (PlayService.getPlayService().isPlaying()) {
            musicPlayLl.setVisibility(View.VISIBLE);
            initMusicData();
        } else {
            musicPlayLl.setVisibility(View.GONE);
        }
    }

    /**
     * When the screen was opened with KEYFROM set to "course", a purchased course shows the
     * download entry in place of the buy or view button.
     */
    private void initVisible(CourseDetailBean info) {
        if ("course".equals(getIntent().getStringExtra(KEYFROM))) {
            tvApplyCourse.setVisibility(View.GONE);
            downloadTv.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {

        downloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListenDetailActivity.this, BatchDownLoadActivity.class);
                // The course id is sent as a String under "courseid".
                intent.putExtra("courseid", "" + courseId);
                startActivity(intent);
            }
        });
        tvTryListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is the catalog tab when the course type added it. Otherwise it is the
                // related-courses tab.
                vpCourseDetail.setCurrentItem(1);
            }
        });
        musicPlayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListenDetailActivity.this, MusicMp3Activity.class);
                // This uses the course and chapter that PlayService is playing, not this screen's
                // courseId, so the bar can reopen a different course's audio.
                String courseId = PlayService.getPlayService().getCourseId();
                ChapterBean data = PlayService.getPlayService().getPlayingMusic();
                String chapterId = data.getId();
                intent.putExtra("courseId", courseId);
                intent.putExtra("chapterId", chapterId);
                startActivity(intent);
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defuatBackFlow();
            }
        });
    }

    /**
     * All three fragments share one Bundle carrying the course id as a String under "id". The tab
     * titles come from each LiveItem, in list order.
     */
    private void initView() {
        Bundle bundle = new Bundle();
        bundle.putString("id", courseId + "");
        courseDetailFagment = new ListenDetailFragment();
        courseDetailFagment.setArguments(bundle);
        courseContentsFragment = new ListenDeFragment();
        courseContentsFragment.setArguments(bundle);
        correlationCourseFragment = new CorrelationCourseFragment();
        correlationCourseFragment.setArguments(bundle);
        mShowItems.add(new LiveItem("详情", courseDetailFagment));
        isOrDeleteCourseContentsFragment();
        mShowItems.add(new LiveItem("相关课程", correlationCourseFragment));
        pagerAdapter = new LiveAdapter(getSupportFragmentManager(), mShowItems);
        vpCourseDetail.setAdapter(pagerAdapter);
        tabCourseDetail.setupWithViewPager(vpCourseDetail);
        int normalColor = Color.parseColor("#666666");
        int selectColor = Color.parseColor("#FF9000");
        tabCourseDetail.setTabTextColors(normalColor, selectColor);
        tabCourseDetail.setSelectedTabIndicatorColor(selectColor);

    }

    private void isOrDeleteCourseContentsFragment() {
        // A missing type extra defaults to 1, so the catalog tab is added unless the caller passes
        // another type.
        int courseType = getIntent().getIntExtra("com.selmenix.app.EXTRA_COURSE_TYPE", 1);
        if (courseType == 1) {//类型为1时才添加目录页
            liveItemCourseContent = new LiveItem("目录", courseContentsFragment);
            mShowItems.add(liveItemCourseContent);
        }
    }

    @OnClick({R.id.tv_call_monitor, R.id.tv_apply_course, R.id.tv_share_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_monitor:
                ContactCustomerDialog.show(getSupportFragmentManager(), this);
                break;
            case R.id.tv_apply_course:
                // Clicks before the detail has loaded do nothing. After loading, a purchased
                // course opens ListenContentActivity tagged with KEYFROM "course", and an unpaid
                // one starts the buying flow.
                if (courseDetailBean != null) {
                    if (courseDetailBean.getResult().getPurchased() == 1) {//查看课程界面
                        Intent intent = new Intent(this, ListenContentActivity.class);
                        intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", courseId);
                        intent.putExtra(KEYFROM, "course");
                        startActivity(intent);
                    } else {
                        initBuyCourseFlow();
                    }
                }
                break;
            case R.id.tv_share_course:
                if (courseBean != null && !TextUtils.isEmpty(courseBean.getId() + "")) {
                    ShowShareDialog showShareDialog = new ShowShareDialog();
                    showShareDialog.show(getSupportFragmentManager(), this, courseBean.getId() + "", ShareType.PRODUCT);
                }
                break;
        }
    }
    /**
     * Asks the presenter for list data. The address callbacks below then pick a default address
     * and open seat selection.
     */
    private void startOrderComfirm() {
        presenter.getListData();
    }

    /**
     * 购买课程
     */
    private void initBuyCourseFlow() {
        // Type 1 courses go to the online order screen. For other types, buying goes ahead only
        // when the state is 2 and seats exist, and with seats the flow continues through the
        // address callbacks. Any other state does nothing.
        if (courseBean.getType() == 1) {
            OnlineFlow();
        } else if (courseBean.getState() == 2) {
            if (courseBean.getSeats() == null) {
                ToastUtil.show(ListenDetailActivity.this, "暂无席位");
            } else {
                startOrderComfirm();
            }
        }
    }

    /**
     * 线上购买流程
     */
    private void OnlineFlow() {
        // Passes the course id as a String and an OrderComfirnItemBean summary, with image, price,
        // trainer name and title, for the order screen to show.
        Intent it = new Intent(ListenDetailActivity.this, OnLineOrderComActivity.class);
        it.putExtra("courseId", "" + courseBean.getId());
        OrderComfirnItemBean orderComfirnItemBean = new OrderComfirnItemBean();
        orderComfirnItemBean.setPicUrl(courseBean.getImg());
        orderComfirnItemBean.setPrice("" + courseBean.getPrice());
        orderComfirnItemBean.setTeacherName(courseBean.getTrainer().getName());
        orderComfirnItemBean.setTitle(courseBean.getTitle());
        it.putExtra("productData", orderComfirnItemBean);
        startActivity(it);

    }

    /**
     * Called with the loaded course detail. It stores the response and course for the click
     * handlers, sets up the header media, sets the buy button text, and decides whether the
     * try-listen button shows.
     */
    public void refreshView(CourseDetailBean info) {
        dismissLoading();
        courseDetailBean = info;
        courseBean = info.getResult().getCourse();
        CourseBean.DetailsBean details = courseBean.getDetails();
        String picUrl = "";
        // Only the first detail image is used. With no images, picUrl stays empty and is still
        // passed on as the video thumbnail URL.
        if (details != null && details.getImgs() != null && details.getImgs().size() > 0) {
            picUrl = details.getImgs().get(0);
            Glide.with(ListenDetailActivity.this).load(picUrl).into(courseDeatilImage);
        }
        judgeVedioOrPic(details != null ? details.getVideo() : null, picUrl);
        Glide.with(this).load(picUrl).into(courseDeatilImage);
        // A price of 0.0 marks the response as purchased in memory, so a free course shows "查看课程"
        // and opens the content screen rather than a payment.
        if (info.getResult().getCourse().getPrice() == 0.0) {//如果价格等于0直接等于购买成功
            info.getResult().setPurchased(1);
        }
        if (info.getResult().getPurchased() == 1) {//已经购买成功
            tvApplyCourse.setText("查看课程");
            initVisible(info);

        } else {
            // The label is the price as Java prints a double. For example, 99.0 shows as
            // "购买¥99.0".
            tvApplyCourse.setText("购买¥" + info.getResult().getCourse().getPrice());
        }
        if (info.getResult().getCourse().getPrice() == 0.0) {//如果是免费的话隐藏试听课程
            tvTryListen.setVisibility(View.GONE);
        } else {//如果等于1不隐藏
            // The button ends up visible if any chapter has free equal to "1". For chapters [0, 0,
            // 1] it is set GONE twice and then VISIBLE, and the loop stops. With an empty chapter
            // list, its visibility is left as it was.
            for (int i = 0; i < info.getResult().getCourse().getChapters().size(); i++) {
                ChapterBean item = info.getResult().getCourse().getChapters().get(i);
                if (item.getFree().equals("1")) {
                    tvTryListen.setVisibility(View.VISIBLE);
                    break;
                } else {
                    tvTryListen.setVisibility(View.GONE);
                }
            }
        }

    }

    private void judgeVedioOrPic(String video, String imageUrl) {
        // True when the video URL is null or empty. In that case the player is hidden and the
        // image header stays.
        hasVedioHead = TextUtils.isEmpty(video);
        if (hasVedioHead) {
            vedioPlayer.setVisibility(View.GONE);
        } else {
            initFullButton();
            courseDeatilImage.setVisibility(View.GONE);
            // With a video, the header image is hidden, and the same picture is loaded as a bitmap
            // into a new ImageView that becomes the player's thumbnail once Glide delivers it.
            final ImageView imageView = new ImageView(this);

            Glide.with(this).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(resource);
                    vedioPlayer.setThumbImageView(imageView);
                }
            });
            vedioPlayer.setUp(video, true, "");
            vedioPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {

                }

                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    // Starting or resuming the video pauses PlayService audio, so the two never
                    // play together from this screen.
                    PlayService.getPlayService().pause();
                }

                @Override
                public void onClickStartError(String url, Object... objects) {

                }

                @Override
                public void onClickStop(String url, Object... objects) {
                }

                @Override
                public void onClickStopFullscreen(String url, Object... objects) {

                }

                @Override
                public void onClickResume(String url, Object... objects) {
                    PlayService.getPlayService().pause();
                }

                @Override
                public void onClickResumeFullscreen(String url, Object... objects) {

                }

                @Override
                public void onClickSeekbar(String url, Object... objects) {

                }

                @Override
                public void onClickSeekbarFullscreen(String url, Object... objects) {

                }

                @Override
                public void onAutoComplete(String url, Object... objects) {

                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {

                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {

                }

                @Override
                public void onQuitSmallWidget(String url, Object... objects) {

                }

                @Override
                public void onEnterSmallWidget(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekVolume(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekPosition(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekLight(String url, Object... objects) {

                }

                @Override
                public void onPlayError(String url, Object... objects) {

                }
            });
        }
    }

    /**
     * Handles the purchase response, which must be a PurchaseByWx or the cast throws. An
     * already-purchased result skips payment. Otherwise the pay info is sent to WeChat.
     */
    public void setData(Base info) {
        PurchaseByWx result = (PurchaseByWx) info;
        if (result.getResult().getPurchased() == 1) {
            paySuccessFlow();
        } else {
            setWxResult(result.getResult().getPayInfo());
        }
    }

    private void paySuccessFlow() {
        tvApplyCourse.setText("查看课程");
        // Replaces the click handling that ButterKnife bound to this button, so later taps open
        // CourseActivity instead of running onViewClicked.
        tvApplyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ListenDetailActivity.this, CourseActivity.class));

            }
        });
    }


    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean json) {

        final WxPayModule wxPayModule = new WxPayModule();
        // On success it shows the success toast, opens CourseActivity and finishes this screen. On
        // failure it only shows a toast, and the buy button is left unchanged so the user can try
        // again.
        wxPayModule.sendRequest(ListenDetailActivity.this, json, new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                paySuccessFlow();
                wxPayModule.toastWxPaySuccess(ListenDetailActivity.this);
                startActivity(new Intent(ListenDetailActivity.this, CourseActivity.class));
                ListenDetailActivity.this.finish();
            }

            @Override
            public void IOnFailed() {
                wxPayModule.toastWxPayFailed(ListenDetailActivity.this);
            }
        });
    }

    public void removeAboutLink(boolean isRemoveLink) {

    }

    public void removeFile(boolean isRemoveLink) {

    }

    /**
     * Takes the first address flagged as default (defaults == 1) straight to seat selection. If
     * none is flagged, the first address in the list is sent for updating as the default, and
     * onUpdateDefAddress continues the flow. An empty list opens the address screen instead.
     */
    public void onAddressListResp(AddressListResp info) {
        if (info.getResult().size() != 0) {
            for (int i = 0; i < info.getResult().size(); i++) {
                if (info.getResult().get(i).getDefaults() == 1) {
                    jumpOrderComfirm(info.getResult().get(i));
                    return;
                }
            }
            String addressId = "" + info.getResult().get(0).getId();
            presenter.updateDefaultAddress(addressId, info.getResult().get(0));
        } else {
            startActivity(new Intent(this, AddressActivity.class));
        }
    }

    /**
     * Needs courseBean to be loaded. The seats list is cast to Serializable for the intent, and
     * this screen finishes after starting seat selection.
     */
    private void jumpOrderComfirm(AddressListResp.AddressBean addressBean) {
        Intent it = new Intent(this, ChooseSeatsActivity.class);
        it.putExtra("itemData", (Serializable) courseBean.getSeats());
        it.putExtra("locationData", addressBean);
        it.putExtra("courseId", courseBean.getId());
        startActivity(it);
        finish();
    }

    public void setAddressFailed(String msg) {
        ToastUtil.show(this, msg);
    }

    public void onUpdateDefAddress(AddressListResp.AddressBean addressBean) {
        jumpOrderComfirm(addressBean);
    }

    public void setDefualtAdFailed(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        // 播放器状态通知码
        switch (requestCode) {
            case ConstObserver.OBSERVER_BOTTOM_PLAY:
                // Playback, music and timer notifications all go through the handler, not straight
                // to the views.
                handler.sendEmptyMessage(1);
                break;
            case ConstObserver.OBSERVER_MUSIC_PLAY:
                handler.sendEmptyMessage(1);
                break;
            case ConstObserver.OBSERVER_MUSIC_TIMER:
                handler.sendEmptyMessage(1);
                break;
            case ConstObserver.OBSERVER_MUSIC_PROGRESS:
                // Progress updates refresh the ring here without going through the handler.
                updatePro();
                break;
        }

    }

    /**
     * Returns early when nothing is playing, when the global context is null, or when the chapter
     * has no title. Otherwise it reads the title, subtitle, cover and play state from PlayService
     * into the bar.
     */
    private void initMusicData() {
        ChapterBean item = PlayService.getPlayService().getPlayingMusic();
        if (item == null || IApp.getmGloableContext() == null || TextUtils.isEmpty(item.getTitle())) {
            return;
        }
        // Pauses the header video only when a video exists and audio is playing, which keeps a
        // single source playing.
        if (vedioPlayer != null && !hasVedioHead && PlayService.getPlayService().isPlaying()) {
            vedioPlayer.onVideoPause();
        }
        audioName.setText(item.getTitle());
        progressIv.setVisibility(View.GONE);
        // Only the first part's duration is shown, so a chapter must have at least one part.
        durantion.setText(DateUtil.convertMilToMinit(item.getParts().get(0).getResource().getDuration()));
        content.setText(TextUtils.isEmpty(PlayService.getPlayService().getTitle()) ? "" : PlayService.getPlayService().getTitle());
        Glide.with(IApp.getmGloableContext()).load(TextUtils.isEmpty(PlayService.getPlayService().getmAvatar()) ? "" : PlayService.getPlayService().getmAvatar()).into(playMusicIv);
        Boolean idPlay = PlayService.getPlayService().isPlaying();
        playIv.setBackgroundResource(idPlay ? R.mipmap.suspend_video_icon : R.drawable.icon_play_pic);
        // The close button appears only while paused, so playing audio cannot be dismissed from
        // the bar.
        closeIv.setVisibility(idPlay ? View.GONE : View.VISIBLE);

    }

    private void updatePro() {
        // The ring's maximum is the first part's duration as stored, and its progress is
        // getProgress() divided by 1000. For example, 45,000 becomes 45. The ring stays hidden
        // until progress is above 0.
        int duration = PlayService.getPlayService().getPlayingMusic().getParts().get(0).getResource().getDuration();
        int progress = PlayService.getPlayService().getProgress() / 1000;
        progressIv.setMax(duration);
        progressIv.setProgress(progress);
        if (progress > 0) {
            progressIv.setVisibility(View.VISIBLE);
        }
        showMusicView(false);

    }




    @Override
    public void onBackPressed() {
        // In landscape the normal back handling is skipped, and defuatBackFlow only returns the
        // screen to portrait.
        if (!isLandScape) {
            super.onBackPressed();
        }
        defuatBackFlow();
    }

    /**
     * Shared by the back icon and the system back key. In landscape it clears the flag and
     * requests portrait. In portrait it finishes the activity after a 200 ms delay.
     */
    private void defuatBackFlow() {
        if (isLandScape) {
            isLandScape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ListenDetailActivity.this.finish();
                }
            }, 200);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs when an orientation change is delivered to this method rather than by recreating
        // the activity. Portrait restores the fixed player height and the page; any other
        // orientation makes the video fill the screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitHeight();
        } else {
            veticalHeight();
        }
    }

    private void veticalHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        FrameLayout.LayoutParams Params = (FrameLayout.LayoutParams) vedioPlayer.getLayoutParams();
        // The player height is the screen height minus one unit of spacing_tinyest, and the bottom
        // bar, tabs and pager are hidden.
        Params.height = (int) (heightPixels - getResources().getDimension(R.dimen.spacing_tinyest));
        vedioPlayer.setLayoutParams(Params);
        onlyShowVedio(true);

    }

    private void onlyShowVedio(boolean onlyVedio) {
        //只显示视频不显示其他
        bottomItemLl.setVisibility(onlyVedio ? View.GONE : View.VISIBLE);
        tabCourseDetail.setVisibility(onlyVedio ? View.GONE : View.VISIBLE);
        vpCourseDetail.setVisibility(!onlyVedio ? View.VISIBLE : View.GONE);
        if (!onlyVedio) {
            // Going back to portrait scrolls to the top, so the restored player is in view.
            stickHeaderScroll.smoothScrollTo(0, 0);
        }
    }

    private void portraitHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams Params = (FrameLayout.LayoutParams) vedioPlayer.getLayoutParams();
        // Uses the fixed flat_vedio_height dimension, not a value computed from the display
        // metrics read above.
        Params.height = (int) getResources().getDimension(R.dimen.flat_vedio_height);
        vedioPlayer.setLayoutParams(Params);
        onlyShowVedio(false);
    }


}
