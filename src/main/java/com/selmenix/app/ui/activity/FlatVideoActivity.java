/*
 * Plays one video lesson and shows its title, summary, trainer and related courses. A non-empty
 * "customer" extra selects a standalone lesson; otherwise the "partId" (or "id") extra selects a
 * lesson inside a course. requestData starts a chain of presenter requests for the chosen mode,
 * and the public methods below apply each reply. refreshPart stores the lesson in mPart, and the
 * chain ends with the related-course list in setData. Like, collect and share wait for mPart,
 * playback flags decide what progress is reported, and the fullscreen button flips orientation by
 * hand.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.CourseOfPartBean;
import com.selmenix.app.bean.net.CourseOpartBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.net.teacher_detail.CorrelationCourseBean;
import com.selmenix.app.bean.ui.ShareType;
import com.selmenix.app.dagger.component.DaggerFlatVedioActivityComponent;
import com.selmenix.app.dagger.module.FlatVedioActivityModule;
import com.selmenix.app.prsenter.FlatVedioActivityPresenter;
import com.selmenix.app.share.ShowShareDialog;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.adapter.FlatVeRelCourseAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CustomToast;
import com.selmenix.app.widget.CircleImageView;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 视频课时播放页
 * 课程中的视频课时：extra "partId"（或 "id"），可带 "url"、"chapterId"、"totalCourseid"
 * 专属课（散课）：extra "customer" 为散课id
 */
public class FlatVideoActivity extends BaseActivity {

    /**
     * Intent extra keys. PARTID and ID are alternatives for the same lesson id, and CUSTOMER
     * switches the screen to a standalone lesson.
     */
    public static final String PARTID = "partId";
    public static final String ID = "id";
    public static final String CUSTOMER = "customer";
    public static final String URL = "url";
    public static final String TOTALCOURSEID = "totalCourseid";

    /**
     * Resource type sent with collect and progress requests: 1 for a lesson inside a course, 11
     * for a standalone lesson. getRType picks between them.
     */
    private static final int RTYPE_PART = 1;   //课程中的视频课时
    private static final int RTYPE_OPART = 11; //专属课（散课）
    private static final int LIMIT = 10;        //相关课程条数

    @InjectView(R.id.lgs_player)
    ListGSYVideoPlayer vedioPlayer;
    @InjectView(R.id.info_ll)
    LinearLayout infoLl;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.summary_tv)
    TextView summaryTv;
    @InjectView(R.id.favor_tv)
    TextView favorTv;
    @InjectView(R.id.collection_tv)
    TextView collectionTv;
    @InjectView(R.id.share_tv)
    TextView shareTv;
    @InjectView(R.id.trainer_ll)
    LinearLayout trainerLl;
    @InjectView(R.id.iv_avatar)
    CircleImageView avatarIv;
    @InjectView(R.id.tv_name)
    TextView nameTv;
    @InjectView(R.id.proffesion_tv)
    TextView professionTv;
    @InjectView(R.id.rv)
    RecyclerView relativeRv;

    @Inject
    FlatVedioActivityPresenter presenter;

    private FlatVeRelCourseAdapter mAdapter;
    private String partId;       //课时id
    private String opartId;      //散课id
    private String vedioUrl;     //视频地址
    private int courseId;        //所属课程id
    /**
     * True when the "customer" extra is non-empty. It fixes the request chain, resource id, rtype
     * and share type for the life of the screen.
     */
    private boolean isOpart;
    /**
     * Starts false and is flipped only by setFavor; its current value is sent as the like
     * request's flag.
     */
    private boolean isFavor;     //是否已点赞
    private boolean isColled;    //是否已收藏
    /**
     * Set only by the fullscreen button and cleared by the back flow; a rotation caused any other
     * way leaves it unchanged.
     */
    private boolean isLandScape;
    private boolean isStarted;   //是否开始播放
    private boolean isCompleted; //是否播放完成
    /**
     * Null until the first lesson reply. While null, onViewClicked ignores taps and reportProgress
     * sends nothing.
     */
    private CommonPartBean mPart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read before injection and the first request because requestData branches
        // on isOpart and partId.
        initIntentData();
        DaggerFlatVedioActivityComponent.builder().flatVedioActivityModule(new FlatVedioActivityModule(this)).build().inject(this);
        setContentView(R.layout.activity_flat_vedio);
        requestData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        opartId = intent.getStringExtra(CUSTOMER);
        isOpart = !TextUtils.isEmpty(opartId);
        partId = intent.getStringExtra(PARTID);
        // The lesson id may arrive under either key; "partId" wins when both are set.
        if (TextUtils.isEmpty(partId)) {
            partId = intent.getStringExtra(ID);
        }
        vedioUrl = intent.getStringExtra(URL);
        // 0 means no course is known yet; trainerInfo may replace it with the id from the server.
        courseId = intent.getIntExtra(TOTALCOURSEID, 0);
    }

    @Override
    protected void setupViews() {
        setTitle("视频");
        setTitleLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defuatBackFlow();
            }
        });
        initPlayer();
        initRelativeRv();
        trainerLl.setVisibility(View.GONE);
        setTopDrawable(favorTv, R.drawable.article_like_gray);
        setCollected(0);
        // A URL passed in the intent lets playback be prepared before any reply. refreshPart calls
        // setUp again only if the server sends a different URL.
        if (!TextUtils.isEmpty(vedioUrl)) {
            vedioPlayer.setUp(vedioUrl, true, "");
        }
    }

    private void requestData() {
        // A standalone lesson is fetched directly, while a lesson inside a course starts with
        // getChapterId. With neither id, nothing is requested and the screen keeps its defaults.
        if (isOpart) {
            presenter.postCourseOpart(opartId);
        } else if (!TextUtils.isEmpty(partId)) {
            presenter.getChapterId(partId);
        }
    }

    private void initPlayer() {
        ImageView fullIv = vedioPlayer.getFullscreenButton();
        ViewGroup.LayoutParams layoutParams = fullIv.getLayoutParams();
        // The fullscreen icon is sized from one base dimension, 12 units high and 18 wide; a base
        // of 2dp gives 24dp by 36dp.
        layoutParams.height = (int) (getResources().getDimension(R.dimen.spacing_tinyest) * 12);
        layoutParams.width = (int) (getResources().getDimension(R.dimen.spacing_tinyest) * 18);
        fullIv.setLayoutParams(layoutParams);
        fullIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLandScape = !isLandScape;
                initLandScrip();
            }
        });
        vedioPlayer.getBackButton().setVisibility(View.GONE);
        vedioPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Either preparing or pressing start marks the video as started, which lets
                // reportProgress send a record on exit.
                isStarted = true;
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                //播放视频时暂停音频
                PlayService.getPlayService().pause();
                isStarted = true;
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
                // Set before reporting so the report carries the full duration and 100. onDestroy
                // then skips a second report.
                isCompleted = true;
                reportProgress();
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

    /**
     * 相关课程
     */
    private void initRelativeRv() {
        relativeRv.setLayoutManager(new LinearLayoutManager(this));
        relativeRv.setNestedScrollingEnabled(false);
        mAdapter = new FlatVeRelCourseAdapter();
        relativeRv.setAdapter(mAdapter);
        relativeRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps, pay taps and detail taps all open the same course screen; IOnPay's
                // other arguments are not used.
                jumpCourseDetail(mAdapter.getItem(position).getCourse());
            }
        });
        mAdapter.setHomeCourseListen(new FlatVeRelCourseAdapter.HomeCourseListen() {
            @Override
            public void IOnPay(int type, int position, int index, ChapterBean item, boolean isTry) {
                jumpCourseDetail(mAdapter.getItem(position).getCourse());
            }

            @Override
            public void jumpDetai(int type, int position) {
                jumpCourseDetail(mAdapter.getItem(position).getCourse());
            }
        });
    }

    private void jumpCourseDetail(CourseBean course) {
        if (course == null) {
            return;
        }
        // ctype 1 opens the course detail screen and any other value opens the listen detail
        // screen. Both receive the course id under the same extra key.
        Intent intent = new Intent(this, course.getCtype() == 1 ? CourseDetailActivity.class : ListenDetailActivity.class);
        intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", course.getId());
        startActivity(intent);
    }

    @OnClick({R.id.favor_tv, R.id.collection_tv, R.id.share_tv})
    public void onViewClicked(View view) {
        // Before the first lesson reply there is nothing to like, collect or share, so the tap is
        // dropped.
        if (mPart == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.favor_tv:
                // The flag is the current like state: 0 asks to like and 1 asks to unlike.
                // setFavor flips isFavor afterwards.
                presenter.postFavorCourse(getResourceId(), isFavor ? 1 : 0);
                break;
            case R.id.collection_tv:
                // As in setCollection, 1 means cancel: a collected lesson sends 1 and an
                // uncollected one sends 0.
                presenter.getCourseCollect(getRType(), getResourceId(), isColled ? 1 : 0);
                break;
            case R.id.share_tv:
                ShowShareDialog showShareDialog = new ShowShareDialog();
                showShareDialog.show(getSupportFragmentManager(), this, getResourceId(),
                        isOpart ? ShareType.OPART : ShareType.SINGLEPART);
                break;
        }
    }

    private String getResourceId() {
        // The server's id wins once mPart is set. Before that, the intent id for the current mode
        // is used, and it may be null.
        if (mPart != null) {
            return "" + mPart.getId();
        }
        return isOpart ? opartId : partId;
    }

    private int getRType() {
        return isOpart ? RTYPE_OPART : RTYPE_PART;
    }

    /**
     * 课程中的视频课时数据（course/part）
     */
    public void setChapterData(CommonPartBean result) {
        // A null reply leaves the screen as it is and ends the chain here.
        if (result == null) {
            return;
        }
        refreshPart(result);
        ChapterBean chapter = result.getChapter();
        // The trainer is shown early when the chapter already embeds its course; trainerInfo may
        // show it again from the course reply.
        if (chapter != null && chapter.getCourse() != null) {
            showTrainer(chapter.getCourse());
        }
        //课时所属课程：老师信息和相关课程
        presenter.postCourseOfPart(getResourceId());
    }

    /**
     * 专属课（散课）数据（course/opart）
     */
    public void setCourseOpart(CourseOpartBean info) {
        if (info == null || info.getResult() == null) {
            return;
        }
        refreshPart(info.getResult());
        // A standalone lesson has no course, so the related-course request goes out with an empty
        // course id and only the lesson id.
        presenter.getCorrelationData("", getResourceId(), LIMIT);
    }

    private void refreshPart(CommonPartBean part) {
        // Stored first because the follow-up requests read the id through getResourceId.
        mPart = part;
        setTitle(TextUtils.isEmpty(part.getTitle()) ? "视频" : part.getTitle());
        titleTv.setText(part.getTitle());
        summaryTv.setText(part.getSummary());
        setCollected(part.getCollected());
        String url = part.getResource() == null ? "" : part.getResource().getUrl();
        // setUp runs only for a non-empty URL that differs from the current one, so an intent URL
        // equal to the server's is not set up twice. An empty server URL keeps the intent's URL.
        if (!TextUtils.isEmpty(url) && !url.equals(vedioUrl)) {
            vedioUrl = url;
            vedioPlayer.setUp(vedioUrl, true, part.getTitle());
        }
        // The lesson's own image is preferred and the resource image is the fallback. An empty
        // result leaves the player without a thumbnail.
        String img = !TextUtils.isEmpty(part.getImg()) ? part.getImg()
                : part.getResource() == null ? "" : part.getResource().getImg();
        if (!TextUtils.isEmpty(img)) {
            final ImageView imageView = new ImageView(this);
            Glide.with(this).load(img).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageBitmap(resource);
                    vedioPlayer.setThumbImageView(imageView);
                }
            });
        }
    }

    /**
     * 课时所属课程（course/course_of_part）
     */
    public void trainerInfo(CourseOfPartBean info) {
        // A missing course keeps the previous courseId, which may still be the intent value or 0.
        CourseBean course = info == null ? null : info.getResult();
        if (course != null) {
            courseId = course.getId();
            showTrainer(course);
        }
        // A courseId of 0 is sent as an empty string. For example, course 57 is sent as "57",
        // together with the lesson id and a limit of 10.
        presenter.getCorrelationData(courseId == 0 ? "" : "" + courseId, getResourceId(), LIMIT);
    }

    private void showTrainer(CourseBean course) {
        TrainerBean trainer = course.getTrainer();
        if (trainer == null) {
            return;
        }
        trainerLl.setVisibility(View.VISIBLE);
        Glide.with(this).load(trainer.getAvatar()).into(avatarIv);
        nameTv.setText(trainer.getName());
        professionTv.setText(trainer.getTitle());
    }

    /**
     * 相关课程（course/find_relevant）
     */
    public void setData(Base data) {
        List<AllCourseBean.ResultBean.ListBean> list = new ArrayList<>();
        // The reply must be a CorrelationCourseBean, or this cast throws ClassCastException. Each
        // CourseBean is wrapped in a ListBean because the adapter holds ListBeans, and a null
        // result clears the list.
        List<CourseBean> result = ((CorrelationCourseBean) data).getResult();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                AllCourseBean.ResultBean.ListBean item = new AllCourseBean.ResultBean.ListBean();
                item.setCourse(result.get(i));
                list.add(item);
            }
        }
        mAdapter.setNewData(list);
    }

    /**
     * 点赞 / 取消点赞成功
     */
    public void setFavor() {
        // The flag changes only here, not when the button is tapped, so a tap that never reaches
        // this method leaves the icon as it was.
        isFavor = !isFavor;
        CustomToast.showToast(this, getString(isFavor ? R.string.ask_learn_favor_success : R.string.cancle_ask_learn_favor_success));
        setTopDrawable(favorTv, isFavor ? R.drawable.article_like_light : R.drawable.article_like_gray);
    }

    /**
     * 收藏 / 取消收藏成功
     *
     * @param isCancle 1 取消收藏 0 收藏
     */
    public void setCollection(int isCancle) {
        if (isCancle == 1) {
            CustomToast.showToast(this, "取消收藏");
            setCollected(0);
        } else {
            CustomToast.showToast(this, "已收藏");
            setCollected(1);
        }
    }

    /**
     * 删除收藏成功
     */
    public void removeCollection() {
        CustomToast.showToast(this, "取消收藏");
        setCollected(0);
    }

    private void setCollected(int collected) {
        isColled = collected == 1;
        setTopDrawable(collectionTv, isColled ? R.mipmap.collection_orange_icon : R.mipmap.collection_gray_icon);
    }

    private void setTopDrawable(TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size; without bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 上报学习进度（播放历史）
     */
    private void reportProgress() {
        // Nothing is sent without lesson data, or if playback never started or finished. Because
        // && binds tighter than ||, this reads mPart == null || (!isStarted && !isCompleted).
        if (mPart == null || !isStarted && !isCompleted) {
            return;
        }
        int duration = mPart.getResource() == null ? 0 : mPart.getResource().getDuration();
        // A finished video reports its full duration and 100; for example, a resource duration of
        // 300 reports 300 and 100. An unfinished one reports 0 and 0, and a missing resource gives
        // a duration of 0.
        presenter.postReportProgress(getRType(), getResourceId(), isCompleted ? duration : 0, isCompleted ? 100 : 0);
    }

    private void initLandScrip() {
        if (isLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 切换横竖屏的全面屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The cast needs the player's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) vedioPlayer.getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = (int) getResources().getDimension(R.dimen.flat_vedio_height);
            infoLl.setVisibility(View.VISIBLE);
            setHasTitle();
        } else {
            // In landscape the player takes the current display height, and the info panel and
            // title bar are hidden. Portrait restores the fixed flat_vedio_height.
            layoutParams.height = dm.heightPixels;
            infoLl.setVisibility(View.GONE);
            setNoTitle();
        }
        vedioPlayer.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        defuatBackFlow();
    }

    /**
     * 横屏时先回到竖屏，否则退出
     */
    private void defuatBackFlow() {
        // Only the fullscreen flag is checked, so leaving landscape takes one back press and
        // leaving the screen takes another.
        if (isLandScape) {
            isLandScape = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        vedioPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // An unfinished video is reported here with 0 progress if it ever started. A finished one
        // was already reported in onAutoComplete.
        if (!isCompleted) {
            reportProgress();
        }
        vedioPlayer.release();
        super.onDestroy();
    }
}
