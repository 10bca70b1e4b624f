/*
 * Shows a purchased audio course: a header image, a chapter list, a trainer card and a bottom
 * mini-player bar tied to the shared PlayService. setupViews injects the presenter, reads the
 * course id from the intent, wires the views and listeners, and asks the presenter for course
 * data. The response is passed to setData, which leads through refreshView to bindView; bindView
 * fills the adapter and requests trainer info, which setTrainerInfo then stores. Tapping a chapter
 * rebuilds the service playlist from the adapter rows, pushes course metadata into the service and
 * plays or toggles the track. Player events arrive through onChange and refresh the mini-player.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.R;
import com.selmenix.app.app.IApp;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.LiveItem;
import com.selmenix.app.bean.net.MyCourseDetailBean;
import com.selmenix.app.bean.net.ResourceBean;
import com.selmenix.app.bean.net.TeacherStateIntroBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.OrderComfirnItemBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.Listen.DaggerListenContentActivityComponent;
import com.selmenix.app.dagger.module.listen.ListenContentActivityMoudle;
import com.selmenix.app.http_download.down_load.AddLocalDownUtil;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.activity.listen.ListenContentActivityPresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.BatchDownLoadActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;
import com.selmenix.app.ui.activity.order_comfir.OnLineOrderComActivity;
import com.selmenix.app.ui.adapter.listen.ListenContentAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.CircleImageView;
import com.selmenix.app.widget.circle_progress.RoundProgressbarWithProgress;
import com.selmenix.app.widget.dialog.ContactCustomerDialog;
import com.selmenix.app.widget.dialog.PutQuesDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements IObserver so PlayerObserverService can deliver playback events to onChange; the
 * registration is made in onCreate and removed in onDestroy.
 */
public class ListenContentActivity extends BaseActivity implements IObserver {
    @InjectView(R.id.course_detail_image)
    ImageView courseDeatilImage;
    @InjectView(R.id.rv)
    RecyclerView rv;
    @InjectView(R.id.avater_civ)
    CircleImageView avaterCiv;
    @InjectView(R.id.name_tv)
    TextView nameTv;
    @InjectView(R.id.answer_num_tv)
    TextView fansNumTv;
    @InjectView(R.id.attention_num_tv)
    TextView courseNum;
    @InjectView(R.id.answer_tv)
    TextView answerNum;
    @InjectView(R.id.put_question_tv)
    TextView putQuestionTv;
    @InjectView(R.id.download_tv)
    TextView downloadTv;
    /**
     * Filled by the Dagger component built at the start of setupViews, so any presenter call must
     * come after that inject step.
     */
    @Inject
    ListenContentActivityPresenter presenter;
    @InjectView(R.id.play_fl)
    FrameLayout playFl;
    @InjectView(R.id.play_music_iv)
    CircleImageView playMusicIv;
    @InjectView(R.id.play_iv)
    ImageView playIv;
    @InjectView(R.id.close_iv)
    ImageView closeIv;
    @InjectView(R.id.round_progress_bar)
    RoundProgressbarWithProgress progressIv;
    @InjectView(R.id.content_tv)
    TextView content;
    @InjectView(R.id.duration)
    TextView durantionTv;
    @InjectView(R.id.audio_name)
    TextView audioName;
    @InjectView(R.id.music_play_ll)
    LinearLayout musicPlayLl;
    @InjectView(R.id.tv_call_monitor)
    TextView tvCallMonitor;
    @InjectView(R.id.tv_share_course)
    TextView tvShareCourse;
    @InjectView(R.id.tv_try_listen)
    TextView tvTryListen;
    // 课程ID
    private int courseId;
    /**
     * Every row is cast to MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean wherever
     * getItem is used, so the adapter must only hold that type.
     */
    private ListenContentAdapter mAdapter;
    private List<LiveItem> mShowItems = new ArrayList<>();
    /**
     * Set in bindView; govideo, IOnPay, initServiceData and downloadFlow all read it and so expect
     * course data to have arrived first.
     */
    private MyCourseDetailBean courseDetailData;
    /**
     * Stays null until setTrainerInfo runs; initServiceData then falls back to the course's own
     * trainer avatar.
     */
    private TeacherStateIntroBean trainerBean;
    /**
     * Remains 0 until trainer info arrives, and askQuestionBtn treats 0 as not loaded.
     */
    private int trainerId;
    /**
     * Minimum coin amount for a question, passed unchanged to the question dialog.
     */
    private int quesetionMinCoin;
    /**
     * Collects the chapter rows appended in bindView and is handed to the adapter through
     * setNewData.
     */
    private List<MultiItemEntity> adapterData = new ArrayList<>();
    /**
     * Assigned in refreshView; the share button does nothing while it is still null.
     */
    private CourseBean courseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_content);
        //注册播放观察者
        PlayerObserverService.getInstance().registerObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the observer registered in onCreate, so player events no longer reach this
        // activity once it is destroyed.
        PlayerObserverService.getInstance().unRegisterObserver(this);
        super.onDestroy();
    }

    @Override
    protected void setupViews() {
        // Must run before startOrderComfirm at the end of this method, which calls the injected
        // presenter.
        DaggerListenContentActivityComponent.builder()
                .listenContentActivityMoudle(new ListenContentActivityMoudle(this))
                .build().inject(this);

        // A missing extra yields 0, which is then sent to the presenter as the string "0".
        courseId = getIntent().getIntExtra("com.selmenix.app.EXTRA_COURSE_ID", 0);
        // initView creates the adapter with an empty list so the RecyclerView exists before any
        // data arrives.
        initView();
        initMusic();
        initMusicEvent();
        initEvent();
        // The loading state is cleared in refreshView once course data has been delivered.
        showLoading();
        hideTitleBar();
        startOrderComfirm();
    }

    /**
     * 底部播放音乐事件
     */
    private void initMusicEvent() {
        // Stopping the service and hiding the bar; the bar becomes visible again on the next play,
        // bottom-play or timer event handled by the handler.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.getPlayService().stop();
                musicPlayLl.setVisibility(View.GONE);
            }
        });

        // Only toggles the service; the icon and bar are refreshed afterwards through onChange
        // rather than here.
        playFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayService.getPlayService().playPause();
            }
        });
    }

    /**
     * 初始化音乐
     */
    private void initMusic() {
        // The bar is shown on entry only when a track is actively playing, not when one is paused.
        if (PlayService.getPlayService().isPlaying()) {
            initMusicData();
            musicPlayLl.setVisibility(View.VISIBLE);
        } else {
            musicPlayLl.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // Opens batch download for this course, passing the id as a string and a fixed "buyCourse"
        // marker extra.
        downloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到批量下载界面
                Intent intent = new Intent(ListenContentActivity.this, BatchDownLoadActivity.class);
                intent.putExtra("courseid", courseId + "");
                intent.putExtra("buyCourse", "buyCourse");
                startActivity(intent);
            }
        });
        // Opens the full player for whatever the service is playing; the local courseId comes from
        // the service and shadows the field, so it can belong to another course.
        musicPlayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListenContentActivity.this, MusicMp3Activity.class);
                ChapterBean data = PlayService.getPlayService().getPlayingMusic();
                String courseId = PlayService.getPlayService().getCourseId();

                String chapterId = data.getId();
                intent.putExtra("courseId", courseId);
                intent.putExtra("chapterId", chapterId);
                startActivity(intent);
            }
        });
        putQuestionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askQuestionBtn();
            }
        });
    }

    private void initView() {
        Bundle bundle = new Bundle();
        bundle.putString("id", courseId + "");
        mAdapter = new ListenContentAdapter(new ArrayList<>());
        // The adapter reports row actions back here: the video jump, the more-menu popup and the
        // tap-to-play event.
        mAdapter.setOnMyListener(new ListenContentAdapter.MyListener() {
            @Override
            public void govideo() {
                //跳转视频课程
                Intent intent = new Intent(ListenContentActivity.this, VedioCourseDeActivity.class);
                // Both extras are taken from courseDetailData, so this runs only correctly after
                // bindView has stored it.
                intent.putExtra("totalCourseid", courseDetailData.getResult().getCourse().getId());
                intent.putExtra("url", courseDetailData.getResult().getCourse().getImg());
                startActivity(intent);
            }

            @Override
            public void showMorePop(int position, View itemView) {
                // Kept in the field so the popup's share and download buttons later act on this
                // same row.
                currentPosition = position;
                showPopFunction(itemView);
            }

            // Order matters: the row flags are reset and redrawn, the playlist is rebuilt, the
            // service metadata is set, and only then does playback start. The title set by
            // initServiceData is overwritten afterwards with the course title, so the service ends
            // up holding the course title.
            @Override
            public void IOnPay(int courseId, int itemPosition,
                               ChapterBean item, boolean isTry) {
                judgeItem(item);
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    ((MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean) mAdapter.getItem(i)).setPlay(
                            false);
                }
                ((MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean) mAdapter.getItem(itemPosition)).setPlay(
                        !isTry ? true : false);
                mAdapter.notifyDataSetChanged();
                initMusicList(courseId);
                initServiceData(courseId, item);
                playMusic(item);
                PlayService.getPlayService().setTitle(
                        courseDetailData.getResult().getCourse().getTitle());
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    //校验数据
    private void judgeItem(ChapterBean item) {
        // Only shows a toast when the chapter has no parts; it returns nothing to its caller.
        if (item.getParts() == null) {
            CustomToast.showToast(this, "资源不存在!");
        }
    }


    /**
     * Bound by ButterKnife to the contact and share buttons.
     */
    @OnClick({R.id.tv_call_monitor, R.id.tv_share_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_monitor:
                ContactCustomerDialog.show(getSupportFragmentManager(), this);
                break;
            case R.id.tv_share_course:
                // Ignores taps until refreshView has set courseBean.
                if (courseBean == null || TextUtils.isEmpty(courseBean.getId() + "")) {
                    return;
                }
                ShowShareDialog showShareDialog = new ShowShareDialog();
                // Shares the whole course by its id, using the product share type.
                showShareDialog.show(getSupportFragmentManager(), this, courseBean.getId() + "", ShareType.PRODUCT);
                break;
        }
    }


    /**
     * 判断当前点击item是否播放
     */
    private void playMusic(ChapterBean musicPlay) {
        // Three cases. Nothing is loaded: start this chapter. A different chapter id is loaded:
        // switch to this one. The same id is loaded: the action is left to sameIdMp3.
        if (PlayService.getPlayService().getPlayingMusic() == null) {
            PlayService.getPlayService().playCompare(musicPlay);
        } else {
            String currentPlayId = PlayService.getPlayService().getPlayingMusic().getId();
            if (!currentPlayId.equals(musicPlay.getId())) {//不是同一个id
                PlayService.getPlayService().playCompare(musicPlay);
            } else {
                sameIdMp3(musicPlay);
            }
        }
    }

    /**
     * 处理id相同的资源
     */
    private void sameIdMp3(ChapterBean musicPlay) {
        // For the same chapter, a paused track is resumed through playCompare, and a playing one
        // is paused by playPause. For example, tapping chapter "12" while it plays pauses it, and
        // tapping it again plays it.
        if (PlayService.getPlayService().isPausing()) {
            PlayService.getPlayService().playCompare(musicPlay);
        } else {
            PlayService.getPlayService().playPause();
        }
    }

    /**
     * 请求课程数据
     */
    private void startOrderComfirm() {
        // The int id is concatenated to a string for the request, for example 37 becomes "37".
        presenter.getData(courseId + "");
    }

    /**
     * 订单流程，跳转订单确认
     */
    private void initBuyCourseFlow() {
        if (courseBean.getType() == 1) {//线上课
            OnlineFlow();
        } else {
            if (courseBean.getState() == 2) {//预约
                if (courseBean.getSeats() == null) {//没有座位
                    ToastUtil.show(this, "暂无席位");
                } else {
                    startOrderComfirm();
                }
            }
        }
    }

    /**
     * 跳转线上的流程
     */
    private void OnlineFlow() {
        Intent it = new Intent(this, OnLineOrderComActivity.class);
        it.putExtra("courseId", courseBean.getId() + "");
        OrderComfirnItemBean orderComfirnItemBean = new OrderComfirnItemBean();
        orderComfirnItemBean.setPicUrl(courseBean.getImg());
        orderComfirnItemBean.setPrice(courseBean.getPrice() + "");
        orderComfirnItemBean.setTeacherName(courseBean.getTrainer().getName());
        orderComfirnItemBean.setTitle(courseBean.getTitle());
        it.putExtra("productData", orderComfirnItemBean);
        startActivity(it);
    }

    public void refreshView(MyCourseDetailBean info) {
        // Ends the loading state begun in setupViews before any views are filled.
        dismissLoading();
        courseBean = info.getResult().getCourse();
        //头部图片
        Glide.with(this).load(info.getResult().getCourse().getImg()).into(courseDeatilImage);
        //详情里面图片
        CourseBean.DetailsBean details = courseBean.getDetails();
        // This load targets the same ImageView as the header load above, so the first detail image
        // replaces the course image when one exists.
        if (details != null && details.getImgs() != null && details.getImgs().size() > 0) {
            Glide.with(this).load(details.getImgs().get(0)).into(courseDeatilImage);
        }

        // Shows the try-listen label as soon as any chapter has free equal to "1" and stops there;
        // each earlier non-free chapter sets it to GONE. With free values "0","1" it goes GONE and
        // then VISIBLE. An empty chapter list leaves it as it was.
        if (info.getResult().getCourse().getChapters() != null) {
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
        bindView(info);
    }

    /**
     * The adapter rows come from the learnings list, not from the course chapters checked for free
     * items in refreshView.
     */
    private void bindView(MyCourseDetailBean info) {
        courseDetailData = info;
        // Starts the trainer request; its result is handled in setTrainerInfo.
        presenter.getTrainerIntroData(info.getResult().getCourse().getTrainer().getId() + "");
        List<MyCourseDetailBean.ResultBean.LearningsBean> chapters = info.getResult().getLearnings();
        mShowItems.clear();
        for (int i = 0; i < chapters.size(); i++) {
            MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean item = chapters.get(i).getChapter();
            adapterData.add(item);
        }

        mAdapter.setNewData(adapterData);
    }

    /**
     * Casts the response directly, so any other Base subtype throws a ClassCastException.
     */
    public void setData(Base info) {
        refreshView((MyCourseDetailBean) info);
    }

    /**
     * 音频播放变化
     */
    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        switch (requestCode) {
            case ConstObserver.OBSERVER_BOTTOM_PLAY:
                handler.sendEmptyMessage(1);
                break;
            case ConstObserver.OBSERVER_MUSIC_PLAY:
                handler.sendEmptyMessage(1);
                break;
            case ConstObserver.OBSERVER_MUSIC_TIMER:
                handler.sendEmptyMessage(1);
                break;
            case ConstObserver.OBSERVER_MUSIC_PROGRESS://更新进度条
                updatePro();
                break;
            default:
                break;
        }
    }

    /**
     * A no-argument Handler is tied to the looper of the thread that constructs the activity, so
     * message 1 is handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Forces the bar visible even if the close button hid it earlier.
                musicPlayLl.setVisibility(View.VISIBLE);
                showMusicView(false);
                initMusicData();
            }
        }
    };

    /**
     * 展示数据
     */
    private void initMusicData() {
        // Returns without changing anything when no track is loaded, no global context exists, or
        // the track has an empty title.
        ChapterBean item = PlayService.getPlayService().getPlayingMusic();
        if (item == null || IApp.getmGloableContext() == null || TextUtils.isEmpty(item.getTitle())) {
            return;
        }
        audioName.setText(item.getTitle());
        // The ring stays hidden until updatePro sees progress above zero.
        progressIv.setVisibility(View.GONE);
        // The duration shown is taken from the first part's resource only.
        durantionTv.setText(DateUtil.convertMilToMinit(
                item.getParts().get(0).getResource().getDuration()));
        content.setText(
                TextUtils.isEmpty(PlayService.getPlayService().getTitle()) ? "" : PlayService.getPlayService()
                        .getTitle());
        // An empty string is loaded when the service has no avatar.
        Glide.with(IApp.getmGloableContext())
                .load(TextUtils.isEmpty(PlayService.getPlayService().getmAvatar()) ? ""
                        : PlayService.getPlayService().getmAvatar())
                .into(playMusicIv);
        Boolean idPlay = PlayService.getPlayService().isPlaying();
        // The suspend icon is used while playing and the play icon otherwise.
        playIv.setBackgroundResource(idPlay ? R.mipmap.suspend_video_icon : R.drawable.icon_play_pic);

        // The close button appears only when nothing is playing, so stopping from the bar requires
        // pausing first.
        closeIv.setVisibility(idPlay ? View.GONE : View.VISIBLE);
    }

    /**
     * 更新进度pro
     */
    private void updatePro() {
        // Reads the first part's duration of the playing track as the ring's maximum.
        int duration = PlayService.getPlayService()
                .getPlayingMusic()
                .getParts()
                .get(0)
                .getResource()
                .getDuration();
        // Integer division by 1000, for example a progress of 95400 gives 95.
        int pro = PlayService.getPlayService().getProgress() / 1000;
        progressIv.setMax(duration);
        progressIv.setProgress(pro);
        // The ring is shown once pro is above 0, so it stays hidden until the reported progress
        // reaches at least 1000.
        if (pro > 0) {
            progressIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created lazily on the first more-menu tap and kept for later taps.
     */
    private PopupWindow popupWindow;
    /**
     * Row index of the last more-menu tap, read by shareFlow and downloadFlow.
     */
    private int currentPosition = 0;

    private void showPopFunction(View parentView) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_share_down, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);
        }
        initPop(view);
        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setTouchable(true); // 设置PopupWindow可触摸
        // A non-null background lets outside touches dismiss the window on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // Measuring with 0 specs, which is the unspecified mode, gives the popup's natural size
        // before it is shown.
        view.measure(
                0,
                0);
        // The negative width and height offsets place the popup to the left of the anchor and
        // raise it by its own height, then lower it by oyOff. For a 200 by 80 popup with oyOff 8,
        // the offsets are x -200 and y -72.
        int mShowMorePopupWindowWidth = -view.getMeasuredWidth();
        int mShowMorePopupWindowHeight = -view.getMeasuredHeight();
        int oyOff = (int) getResources().getDimension(R.dimen.spacing_little_larger);
        popupWindow.showAsDropDown(parentView, mShowMorePopupWindowWidth,
                mShowMorePopupWindowHeight + oyOff);
    }

    private void initPop(View view) {
        // The share_iv button shares the selected row and the delete_iv button starts its
        // download.
        view.findViewById(R.id.share_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFlow(currentPosition);
            }
        });
        view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFlow(currentPosition);
            }
        });
    }

    /**
     * 下载流程
     */
    private void downloadFlow(int currentPosition) {
        // The popup is dismissed first, and then the row at currentPosition is converted and its
        // first part is queued for download with the course.
        popupWindow.dismiss();
        MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean chapterBean = ((MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean) (mAdapter.getItem(
                currentPosition)));
        CommonPartBean commonPartBean = convertItem(chapterBean).getParts().get(0);
        // convertItem does not copy a part title, so the chapter title is put on the part here.
        commonPartBean.setTitle(chapterBean.getTitle());
        AddLocalDownUtil.addItemDownload(courseDetailData.getResult().getCourse(), commonPartBean, this, true);
    }

    /**
     * 分享流程
     */
    private void shareFlow(int currentPosition) {
        // Shares one part by the id of the row's first part, using the single-part share type;
        // setNotShowInvisit(true) is set before showing.
        ShowShareDialog showShareDialog = new ShowShareDialog();
        showShareDialog.setNotShowInvisit(true);
        showShareDialog.show(getSupportFragmentManager(), this, convertItem(
                ((MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean) (mAdapter.getItem(
                        currentPosition)))).getParts().get(0).getId() + "", ShareType.SINGLEPART);
    }

    /**
     * 设置播放服务的课程ID、标题和头像
     */
    private void initServiceData(int id, ChapterBean item) {
        // The course id comes from courseDetailData as a string, and the avatar prefers the
        // fetched trainer info over the course's trainer.
        PlayService.getPlayService().setCourseId(courseDetailData.getResult().getCourse().getId() + "");
        PlayService.getPlayService().setTitle(item.getTitle());
        PlayService.getPlayService().setmAvatar(trainerBean != null ? trainerBean.getResult().getTrainer().getAvatar()
                : courseDetailData.getResult().getCourse().getTrainer().getAvatar());
    }

    /**
     * 初始化音乐列表
     */
    private void initMusicList(int id) {
        // The service playlist is cleared and rebuilt from the adapter rows. Rows whose parts are
        // null are skipped, so playlist positions can differ from adapter positions.
        String playingCourseId = PlayService.getPlayService().getCourseId();
        //音乐播放列表
        if (TextUtils.isEmpty(playingCourseId) || !playingCourseId.equals(id)) {//播放课程更改
            PlayService.getPlayService().getmMusicList().clear();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (((MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean) (mAdapter.getItem(i))).getParts()
                        != null) {
                    PlayService.getPlayService()
                            .getmMusicList()
                            .add(convertItem(
                                    ((MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean) (mAdapter.getItem(
                                            i)))));
                }
            }
        }
    }

    /**
     * 设置老师信息
     */
    public void setTrainerInfo(TeacherStateIntroBean info) {
        // Stores the trainer for the avatar fallback in initServiceData and its id and minimum
        // coin for questions.
        trainerBean = info;
        trainerId = info.getResult().getTrainer().getId();
        quesetionMinCoin = info.getResult().getTrainer().getSettings().getQuestionMinCoin();
        Glide.with(this).load(info.getResult().getTrainer().getAvatar()).into(avaterCiv);
        // The trainer name is shown after a fixed label, and the fans, course and answer counts
        // each get their own suffix.
        nameTv.setText("主讲老师:" + info.getResult().getTrainer().getName());
        fansNumTv.setText(info.getResult().getTrainer().getFansNum() + "粉丝");
        courseNum.setText(info.getResult().getTrainer().getCourseNum() + "课程");
        answerNum.setText(info.getResult().getTrainer().getAnswerNum() + "问答");
    }

    /**
     * Builds a player-side ChapterBean that holds only the first part: its url, size, duration and
     * part id. The numeric id and free values are turned into strings, for example id 15 becomes
     * "15". Null or empty parts throw, which is why initMusicList filters rows with null parts.
     */
    private ChapterBean convertItem(MyCourseDetailBean.ResultBean.LearningsBean.ChapterBean item) {
        ChapterBean chapterBean = new ChapterBean();
        List<CommonPartBean> partBeen = new ArrayList<>();
        CommonPartBean itemCommon = new CommonPartBean();
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setUrl(item.getParts().get(0).getResource().getUrl());
        resourceBean.setSize(item.getParts().get(0).getResource().getSize());
        resourceBean.setDuration(item.getParts().get(0).getResource().getDuration());
        itemCommon.setResource(resourceBean);
        itemCommon.setId(item.getParts().get(0).getId());
        partBeen.add(itemCommon);
        chapterBean.setProgress(item.getProgress());
        chapterBean.setImg(item.getImg());
        chapterBean.setCourse(item.getCourse());
        chapterBean.setId(item.getId() + "");
        chapterBean.setFree(item.getFree() + "");
        chapterBean.setParts(partBeen);
        chapterBean.setPlay(item.isPlay());
        chapterBean.setTitle(item.getTitle());
        return chapterBean;
    }

    public void askQuestionBtn() {
        // A trainerId of 0 means setTrainerInfo has not yet run, so the dialog is not opened.
        if (trainerId == 0) {
            ToastUtil.show(this, "暂无老师信息请返回重试");
            return;
        }
        PutQuesDialogFragment putQuesDialogFragment = PutQuesDialogFragment.instance();
        // The dialog receives the trainer id as a string and the minimum coin amount taken from
        // the trainer settings.
        putQuesDialogFragment.setItemBean(trainerId + "", quesetionMinCoin);
        // All four dialog callbacks are empty, so publishing, recharging or following causes no
        // change on this screen.
        putQuesDialogFragment.setIOnComfirmClickListener(
                new PutQuesDialogFragment.IOnComfirmClickListener() {
                    @Override
                    public void IOnTeacher(TrainerBean trainerBean) {

                    }

                    @Override
                    public void IOnPublish(int questionId) {

                    }

                    @Override
                    public void IOnChargeMoney(int balance) {

                    }

                    @Override
                    public void IOnAttention(int courseId) {

                    }
                });
        putQuesDialogFragment.show(getSupportFragmentManager(), "putques");
    }
}
