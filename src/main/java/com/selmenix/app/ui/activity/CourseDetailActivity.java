/*
 * Shows one course's detail page: a header that is either a cover image or a video player, tabs
 * for detail, optional contents and related courses, and a bottom bar to contact, share or buy.
 * setupViews builds the views and shows loading, and the loaded detail arrives through the public
 * refreshView, which stores the course and labels the apply button. A click on that button opens a
 * purchased course, starts an online order, or fetches addresses on the way to choosing seats. The
 * activity observes the shared audio PlayService through PlayerObserverService, mirrors the
 * playing track in a mini player, and pauses video when audio plays and audio when video starts.
 * Full-screen video works by toggling isLandScape and the requested orientation, and
 * onConfigurationChanged resizes the layout for the new orientation.
 */
package com.selmenix.app.ui.activity;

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
import com.selmenix.app.dagger.component.DaggerCourseDetailActivityComponent;
import com.selmenix.app.dagger.module.CourseDetailActivityModule;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.CourseDetailActivityPresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.me_center.AddressActivity;
import com.selmenix.app.ui.activity.order_comfir.OnLineOrderComActivity;
import com.selmenix.app.ui.adapter.LiveAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.fragment.coursedetail.CorrelationCourseFragment;
import com.selmenix.app.ui.fragment.coursedetail.CourseContentsFragment;
import com.selmenix.app.ui.fragment.coursedetail.CourseDetailFragment;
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

public class CourseDetailActivity extends BaseActivity implements IObserver {

    @InjectView(R.id.course_detail_image)
    ImageView courseDeatilImage;
    @InjectView(R.id.back_iv)
    ImageView backIv;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.item_ll)
    LinearLayout itemLl;
    @InjectView(R.id.tab_course_detail)
    TabLayout tabCourseDetail;
    @InjectView(R.id.vp_course_detail)
    ViewPager vpCourseDetail;
    @InjectView(R.id.tv_call_monitor)
    TextView tvCallMonitor;
    @InjectView(R.id.tv_share_course)
    TextView tvShareCourse;
    @InjectView(R.id.tv_apply_course)
    TextView tvApplyCourse;
    @InjectView(R.id.bottom_item_ll)
    LinearLayout bottomItemLl;
    @Inject
    CourseDetailActivityPresenter presenter;
    @InjectView(R.id.lgs_player)
    ListGSYVideoPlayer vedioPlayer;
    @InjectView(R.id.stick_header_scroll)
    StickHeadScrollView stickHeaderScroll;
    @InjectView(R.id.music_play_ll)
    LinearLayout musicPlayLl;
    @InjectView(R.id.audio_name)
    TextView audioName;
    @InjectView(R.id.duration)
    TextView durantion;
    @InjectView(R.id.content_tv)
    TextView content;
    @InjectView(R.id.play_music_iv)
    CircleImageView playMusicIv;
    @InjectView(R.id.play_iv)
    ImageView playIv;
    @InjectView(R.id.play_fl)
    FrameLayout playFl;
    @InjectView(R.id.round_progress_bar)
    RoundProgressbarWithProgress progressIv;
    @InjectView(R.id.close_iv)
    ImageView closeIv;
    /**
     * True while the user has asked for landscape full-screen video; the fullscreen button flips
     * it and the back flow resets it, and it decides whether back rotates the screen or closes it.
     */
    private boolean isLandScape;

    public static final String KEY_SPECAIL_SUBSCRIPTION = "key_specail_subscription";
    public static final String VALUE_SPECAIL_SUBSCRIPTION = "value_specail_subscription";
    /**
     * Read from the intent in setupViews and 0 when the extra is missing; every tab fragment
     * receives it as the string argument "id".
     */
    private int courseId;
    private CourseDetailFragment courseDetailFagment;
    private CourseContentsFragment courseContentsFragment;
    private CorrelationCourseFragment correlationCourseFragment;
    /**
     * Null until refreshView runs, so the apply button ignores clicks until the detail has loaded.
     */
    private CourseDetailBean courseDetailBean;
    private LiveAdapter pagerAdapter;
    /**
     * Tab order is the insertion order in initView: detail, then contents only for course type 1,
     * then related courses, so there are two or three tabs.
     */
    private List<LiveItem> mShowItems = new ArrayList<>();

    private CourseBean courseBean;
    /**
     * Set to true when the course has no video URL (see judgeVedioOrPic); initMusicData pauses the
     * video player only when this is false.
     */
    private boolean hasVedioHead;
    private LiveItem liveItemCourseContent;

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * activity, and message 1 refreshes the mini player there, whichever thread calls onChange.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                musicPlayLl.setVisibility(View.VISIBLE);
                showMusicView(false);
                initMusicData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Registration here is paired with unRegisterObserver in onDestroy, so player events stop
        // reaching the activity once it is destroyed.
        PlayerObserverService.getInstance().registerObserver(this);
        // Dagger fills the presenter field here; presenter stays null until this call has run.
        DaggerCourseDetailActivityComponent.builder().courseDetailActivityModule(new CourseDetailActivityModule(this)).build().inject(this);
    }

    @Override
    protected void onDestroy() {
        PlayerObserverService.getInstance().unRegisterObserver(this);
        super.onDestroy();
    }

    @Override
    protected void setupViews() {
        courseId = getIntent().getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0);
        // Order matters: initView sets up the pager before initStickerHeaderView resizes it, and
        // initMusic reads the current audio state before the click listeners are attached.
        initTitle();
        initMusic();
        initView();
        initMusicEvent();
        showLoading();
        //数据的加载需要时间，需要放到展示数据后加载滑动控制方法
        initStickerHeaderView();
    }

    private void initMusicEvent() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing stops audio completely and hides the bar; the close button is visible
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

    private void initFullButton() {
        ImageView imageView = vedioPlayer.getFullscreenButton();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The button is sized in multiples of the spacing_tinyest dimension, 12 high by 18 wide,
        // e.g. 24 by 36 px if that dimension is 2 px.
        layoutParams.height = (int) (getResources().getDimension(R.dimen.spacing_tinyest) * 12);
        layoutParams.width = (int) (getResources().getDimension(R.dimen.spacing_tinyest) * 18);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before initLandScrip reads it to pick the orientation; the
                // layout change itself happens in onConfigurationChanged.
                isLandScape = !isLandScape;
                initLandScrip();
            }
        });
        // The player's own back button is hidden, which leaves the activity's back arrow and
        // onBackPressed as the only back paths.
        vedioPlayer.getBackButton().setVisibility(View.GONE);

    }

    private void initLandScrip() {
        if (isLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initStickerHeaderView() {
        //调整fragment的高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        // The pager height is the screen height minus 158 spacing_line units; the float result is
        // truncated back to an int when it is assigned.
        screenHeight -= getResources().getDimension(R.dimen.spacing_line) * 158;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vpCourseDetail.getLayoutParams();
        linearParams.height = screenHeight;
        vpCourseDetail.setLayoutParams(linearParams);
        stickHeaderScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar fades in over the first 200 dp of scrolling: fully clear at the
                // top, and opaque black with a white title past 200 dp.
                if (scrollY <= 0) {
                    itemLl.setBackgroundColor(Color.argb(0, 102, 102, 102));
                    titleTv.setTextColor(Color.TRANSPARENT);
                } else if (scrollY > 0 && scrollY <= ConvertDipPx.dip2px(CourseDetailActivity.this, 200)) {
                    // Example: if 200 dp is 400 px, scrollY 100 gives a scale of 0.25 and alpha
                    // 63; scrollY 300 gives 0.75, which is above 0.6 and snaps to full alpha 255.
                    float scale = (float) scrollY / ConvertDipPx.dip2px(CourseDetailActivity.this, 200);
                    if (scale > 0.6) {
                        scale = 1;
                    }
                    float alpha = (255 * scale);
                    itemLl.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
                    titleTv.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                } else {    //滑动到banner下面设置普通颜色
                    itemLl.setBackgroundColor(Color.argb(255, 0, 0, 0));
                    titleTv.setTextColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vedioPlayer != null) {
            // The video is paused whenever the activity leaves the foreground.
            vedioPlayer.onVideoPause();
        }
    }

    private void initTitle() {
        titleTv.setText("课程详情");
        // The base title bar is hidden; titleTv in this layout serves as the title and is faded in
        // by the scroll listener.
        hideTitleBar();
    }

    private void initMusic() {
        // If audio is already playing on entry, the mini player shows at once; later changes
        // arrive through onChange.
        if (PlayService.getPlayService().isPlaying()) {
            musicPlayLl.setVisibility(View.VISIBLE);
            initMusicData();
        } else {
            musicPlayLl.setVisibility(View.GONE);
        }
    }

    private void initView() {
        Bundle bundle = new Bundle();
        // One bundle is shared by all three fragments and carries the course id as a string.
        bundle.putString("id", courseId + "");
        courseDetailFagment = new CourseDetailFragment();
        courseDetailFagment.setArguments(bundle);
        courseContentsFragment = new CourseContentsFragment();
        courseContentsFragment.setArguments(bundle);
        correlationCourseFragment = new CorrelationCourseFragment();
        correlationCourseFragment.setArguments(bundle);
        mShowItems.add(new LiveItem("详情", courseDetailFagment));
        // Called between the two adds, so the contents tab, when present, sits in the middle.
        isOrDeleteCourseContentsFragment();
        mShowItems.add(new LiveItem("相关课程", correlationCourseFragment));
        pagerAdapter = new LiveAdapter(getSupportFragmentManager(), mShowItems);
        vpCourseDetail.setAdapter(pagerAdapter);
        // This must follow setAdapter so that the tabs are created from the adapter's pages.
        tabCourseDetail.setupWithViewPager(vpCourseDetail);
        int normalColor = Color.parseColor("#666666");
        int selectColor = Color.parseColor("#FF9000");
        tabCourseDetail.setTabTextColors(normalColor, selectColor);
        tabCourseDetail.setSelectedTabIndicatorColor(selectColor);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否处于横屏情况
                defuatBackFlow();
            }
        });
    }

    /**
     * 课程类型为1时添加目录页
     */
    private void isOrDeleteCourseContentsFragment() {
        // A missing extra defaults to 1, so the contents tab is shown unless some other type is
        // passed.
        int courseType = getIntent().getIntExtra("com.selmenix.app.EXTRA_COURSE_TYPE", 1);
        if (courseType == 1) {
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
                // 判断是否已经购买该课程 购买直接跳课程详情 没购买进入购买流程
                if (null == courseDetailBean) {
                    // Clicks are ignored until refreshView has stored the detail.
                    return;
                }
                // Free courses were already marked purchased in refreshView, so they also open
                // directly.
                if (courseDetailBean.getResult().getPurchased() == 1 ) {
                    jumpVideoDetail();
                } else {
                    initBuyCourseFlow();
                }
                break;
            case R.id.tv_share_course:
                // Sharing waits until refreshView has set courseBean.
                if (courseBean == null || TextUtils.isEmpty(courseBean.getId() + ""))
                    return;
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(), this,  courseBean.getId() + "", ShareType.PRODUCT);
                break;
        }
    }

    private void startOrderComfirm() {
        presenter.getListData();
    }

    private void initBuyCourseFlow() {
        /** 判断是否是直播还是线下 */
        if (courseBean.getType() == 1) {
            OnlineFlow();
        } else if (courseBean.getState() == 2) {
            if (courseBean.getSeats() == null) {
                ToastUtil.show(this, "暂无席位");
            } else {
                startOrderComfirm();
            }
        }
    }

    private void OnlineFlow() {
        Intent it = new Intent(this, OnLineOrderComActivity.class);
        it.putExtra("courseId", "" + courseBean.getId());
        OrderComfirnItemBean itemBean = new OrderComfirnItemBean();
        itemBean.setPicUrl(courseBean.getImg());
        itemBean.setPrice(courseBean.getPrice()+"");
        itemBean.setTeacherName(courseBean.getTrainer().getName());
        itemBean.setTitle(courseBean.getTitle());
        // The item bean is passed as an extra and carries the picture, price, teacher name and
        // title for the order screen to display.
        it.putExtra("productData", itemBean);
        startActivity(it);
    }

    public void refreshView(CourseDetailBean info) {
        // The loading state started in setupViews ends here; courseBean cached below is what the
        // share and buy handlers read.
        dismissLoading();
        courseDetailBean = info;
        courseBean = courseDetailBean.getResult().getCourse();
        String imageUrl = "";
        CourseBean.DetailsBean details = courseBean.getDetails();
        if (details != null) {
            // Only the first detail image is used for the header; with no images, imageUrl stays
            // empty and that empty string is what the video thumbnail load receives.
            if (details.getImgs() != null && details.getImgs().size() > 0) {
                imageUrl = details.getImgs().get(0);
                Glide.with(this).load(imageUrl).into(courseDeatilImage);
            }
        }

        // Null details counts as having no video, so the image header stays.
        judgeVedioOrPic(details != null ? details.getVideo() : null, imageUrl);
        if (info.getResult().getCourse().getPrice() == 0) {
            // A price of 0 is recorded as purchased, so the button reads 查看课程 and a click opens
            // the course instead of payment; otherwise the label is 购买¥ followed by the price.
            info.getResult().setPurchased(1);
        }

        if (info.getResult().getPurchased() == 1) {
            tvApplyCourse.setText("查看课程");
        } else {
            tvApplyCourse.setText("购买¥" + info.getResult().getCourse().getPrice());
        }
    }

    /**
     * 该方法是为了服务于课程视频添加
     */
    private void judgeVedioOrPic(String vedioUrl, String imageUrl) {
        // True when the URL is empty: the player is hidden and the image stays. Otherwise the
        // image is hidden and the player takes its place with a thumbnail.
        hasVedioHead = TextUtils.isEmpty(vedioUrl);
        if (hasVedioHead) {
            vedioPlayer.setVisibility(View.GONE);
        } else {
            initFullButton();
            courseDeatilImage.setVisibility(View.GONE);
            // The thumbnail view is created first and handed to the player only when Glide
            // delivers the bitmap, so the player can have no cover for a short time.
            final ImageView imageView = new ImageView(this);
            Glide.with(this).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(resource);
                    vedioPlayer.setThumbImageView(imageView);
                }
            });
            vedioPlayer.setUp(vedioUrl, true, "");

            vedioPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {

                }

                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    // Starting the video pauses the shared audio so that the two never play
                    // together; onClickResume does the same.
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

    public void setData(Base info) {
        PurchaseByWx result = (PurchaseByWx) info;
        // Purchased 1 in the payment response means no payment is needed and only the button label
        // changes; otherwise payInfo is handed to WxPayModule to request payment.
        if (result.getResult().getPurchased() == 1) {
            paySuccessFlow();
        } else {
            setWxResult(result.getResult().getPayInfo());
        }
    }

    private void paySuccessFlow() {
        tvApplyCourse.setText("查看课程");
    }

    /**
     * 跳转已购买课程的详情页面
     */
    private void jumpVideoDetail() {
        int totalCourseid = courseDetailBean.getResult().getCourse().getId();
        String url = courseDetailBean.getResult().getCourse().getImg();
        Intent intent = new Intent(this, VedioCourseDeActivity.class);
        intent.putExtra("totalCourseid", totalCourseid);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean json) {
        final WxPayModule wxPayModule = new WxPayModule();
        wxPayModule.sendRequest(this, json, new WxPayModule.IOnPayListener() {
            // On success the button is relabelled, a toast is shown, the course list opens and
            // this screen finishes; on failure only a toast is shown and the user stays here.
            @Override
            public void IOnSuccess() {
                paySuccessFlow();
                wxPayModule.toastWxPaySuccess(CourseDetailActivity.this);
                //支付成功后跳转课程列表页面
                startActivity(new Intent(CourseDetailActivity.this, CourseActivity.class));
                finish();
            }

            @Override
            public void IOnFailed() {
                wxPayModule.toastWxPayFailed(CourseDetailActivity.this);
            }
        });
    }

    public void removeAboutLink(boolean isRemoveLink) {
    }

    public void removeFile(boolean isRemoveFile) {
    }

    /**
     * Chooses the address for seat selection. The first entry with defaults == 1 goes straight to
     * jumpOrderComfirm. If no entry is flagged, the first entry is sent to updateDefaultAddress
     * and navigation waits for onUpdateDefAddress. An empty list opens the address screen.
     * Example: [A(0), B(1)] jumps with B; [A(0), C(0)] updates A.
     */
    public void onAddressListResp(AddressListResp info) {
        //先从地址列表取出默认选择地址,如果没有就拿第一个且记为默认
        if (info.getResult().size() != 0) {
            for (int i = 0; i < info.getResult().size(); i++) {
                if (info.getResult().get(i).getDefaults() == 1) {
                    jumpOrderComfirm(info.getResult().get(i));
                    return;
                }
            }
            //没有默认地址执行存储操作
            String idDefualt = info.getResult().get(0).getId() + "";
            presenter.updateDefaultAddress(idDefualt, info.getResult().get(0));
        } else {
            //没有地址，跳转地址页面
            startActivity(new Intent(this, AddressActivity.class));
        }
    }

    /**
     * 跳转到选座页面
     */
    private void jumpOrderComfirm(AddressListResp.AddressBean addressBean) {
        Intent it = new Intent(this, ChooseSeatsActivity.class);
        // Seats are passed through a cast to Serializable; finishing afterwards removes this
        // detail page from the back stack.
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
        // Continues the seat path once the first address has been stored as the default.
        jumpOrderComfirm(addressBean);
    }

    public void setDefualtAdFailed(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onChange(Object object, int actionCode, int requestCode) {
        switch (requestCode) {
            // Play, music and timer events all post message 1, so the mini player is shown and
            // refreshed on the handler's thread; progress events call updatePro directly.
            case ConstObserver.OBSERVER_BOTTOM_PLAY:
                handler.sendEmptyMessage(1);
                break;
            case ConstObserver.OBSERVER_MUSIC_PLAY:
                handler.sendEmptyMessage(1);
                break;
            case ConstObserver.OBSERVER_MUSIC_TIMER:
                handler.sendEmptyMessage(1);
                break;
            case ConstObserver.OBSERVER_MUSIC_PROGRESS:
                updatePro();
                break;
        }

    }

    private void initMusicData() {
        ChapterBean item = PlayService.getPlayService().getPlayingMusic();
        // Nothing is shown without a playing item that has a title, or while the global context
        // that Glide uses below is null.
        if (item == null || IApp.getmGloableContext() == null || TextUtils.isEmpty(item.getTitle())) {
            return;
        }
        // When the header is a video and audio is playing, the video is paused so only one plays.
        if (vedioPlayer != null && !hasVedioHead && PlayService.getPlayService().isPlaying())
            vedioPlayer.onVideoPause();
        audioName.setText(item.getTitle());
        // The progress ring stays hidden until updatePro reports progress above zero.
        progressIv.setVisibility(View.GONE);
        // The duration text comes from the resource of the first part of the playing chapter.
        durantion.setText(DateUtil.convertMilToMinit(item.getParts().get(0).getResource().getDuration()));
        content.setText(TextUtils.isEmpty(PlayService.getPlayService().getTitle()) ? "" : PlayService.getPlayService().getTitle());
        Glide.with(IApp.getmGloableContext()).load(TextUtils.isEmpty(PlayService.getPlayService().getmAvatar()) ? "" : PlayService.getPlayService().getmAvatar()).into(playMusicIv);
        Boolean idPlay = PlayService.getPlayService().isPlaying();
        // While audio plays, the pause icon shows and close is hidden; close is offered only when
        // audio is paused.
        playIv.setBackgroundResource(idPlay ? R.mipmap.suspend_video_icon : R.drawable.icon_play_pic);
        closeIv.setVisibility(idPlay ? View.GONE : View.VISIBLE);
    }

    private void updatePro() {
        // The max is the first part's duration, and getProgress() is divided by 1000 before use;
        // e.g. 90500 becomes 90, and integer division drops the remainder.
        int maxProgress = PlayService.getPlayService().getPlayingMusic().getParts().get(0).getResource().getDuration();
        int total = maxProgress;
        int progress = PlayService.getPlayService().getProgress() / 1000;
        progressIv.setMax(total);
        progressIv.setProgress(progress);
        if (progress > 0) {
            progressIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重写返回键，处理横屏的状态
     */
    @Override
    public void onBackPressed() {
        // In landscape the default back handling is skipped and defuatBackFlow only rotates to
        // portrait, so the screen stays open.
        if (!isLandScape) {
            super.onBackPressed();
        }
        defuatBackFlow();
    }

    private void defuatBackFlow() {
        if (isLandScape) {
            isLandScape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // In portrait, finish runs 200 ms later, posted to a new Handler on the calling
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        }
    }

    /**
     * 切换横竖屏的全面屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the fixed player height and the rest of the page; any other
        // orientation stretches the player to almost the full screen height and hides the tabs,
        // pager and bottom bar.
        if (newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            portraitHeight();
        } else {
            veticalHeight();
        }
    }

    private void veticalHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vedioPlayer.getLayoutParams();
        // The player height is the screen height minus one spacing_tinyest.
        layoutParams.height = (int) (screenHeight - getResources().getDimension(R.dimen.spacing_tinyest));
        vedioPlayer.setLayoutParams(layoutParams);//高度改完设置完成
        onlyShowVedio(true);
    }

    private void onlyShowVedio(boolean isVetical) {
        bottomItemLl.setVisibility(isVetical ? View.GONE : View.VISIBLE);
        tabCourseDetail.setVisibility(isVetical ? View.GONE : View.VISIBLE);
        vpCourseDetail.setVisibility(isVetical ? View.GONE : View.VISIBLE);
        // Returning to portrait scrolls back to the top so that the player is in view.
        if (!isVetical)
            stickHeaderScroll.smoothScrollTo(0, 0);
    }

    private void portraitHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vedioPlayer.getLayoutParams();
        // flat_vedio_height sets the fixed player height in portrait.
        layoutParams.height = (int) getResources().getDimension(R.dimen.flat_vedio_height);
        vedioPlayer.setLayoutParams(layoutParams);//高度改完设置完成
        onlyShowVedio(false);
    }
}
