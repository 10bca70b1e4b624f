/*
 * Builds the home screen: a banner carousel with a scrolling title notice, a navigation grid,
 * promo images, and lists of trainers, free audio courses, latest courses, questions, lives and
 * relax videos. initView wires every list and click handler first, then asks the injected
 * HomeFragmentPresenter for data; responses are applied through setData, setChange, setQusChange
 * and buyCourse. Question answers play through the shared HomePagePlayerIns, whose list is reset
 * whenever the question list changes and which is paused when the page is paused, hidden or left
 * for some screens. Unpaid answers go through a coin or WeChat payment dialog whose callbacks
 * reuse questionPosition to buy and then play the tapped row. The fragment registers with the
 * player and message observer services in onCreate, drops them in onDestroy, and shows a red dot
 * on message pushes.
 */
package com.selmenix.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.Cenum;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.FreeVideosBean;
import com.selmenix.app.bean.net.UserBean;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.bean.ui.HomePagePlayerIns;
import com.selmenix.app.bean.ui.LiveListDetailStatus.PayFragmentBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.dagger.component.DaggerHomeFragmentComponent;
import com.selmenix.app.dagger.module.HomePresenterMoudle;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.observe.msg_observe.MsgObserverService;
import com.selmenix.app.prsenter.HomeFragmentPresenter;
import com.selmenix.app.resp.AskLearnMoreResp;
import com.selmenix.app.resp.HomePageResp;
import com.selmenix.app.resp.ListenRandomRes;
import com.selmenix.app.ui.activity.AskLearnActivity;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.activity.LiveListActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.activity.message.MessagePushActivity;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;
import com.selmenix.app.ui.activity.relax.RelaxActivity;
import com.selmenix.app.ui.adapter.HomeLatestCoursesAdapter;
import com.selmenix.app.ui.adapter.HomeLivesAdapter;
import com.selmenix.app.ui.adapter.HomeQuestionsAdapter;
import com.selmenix.app.ui.adapter.HomeRecommendedCoursesAdapter;
import com.selmenix.app.ui.adapter.HomeRelaxAdapter;
import com.selmenix.app.ui.adapter.NavigationAdapter;
import com.selmenix.app.ui.adapter.TrainersAdapter;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.ui.fragment.livepackge.NetworkImageHolderView;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.ConvertDipPx;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.RecyclerScrollview;
import com.selmenix.app.widget.dialog.PayDialogFragment;
import com.selmenix.app.widget.dialog.PayWxDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ezy.ui.view.NoticeView;

/**
 * Fragment 首页：轮播图、导航、推广图、名师、免费轻听、最新课程、学问、直播、轻松一刻
 */
public class HomePageFragment extends BaseFragment implements IObserver {

    @InjectView(R.id.home_first_banner)
    ConvenientBanner mFindFirstBanner;
    @InjectView(R.id.home_first_banner_title)
    NoticeView mFindFirstBanner_title;
    @InjectView(R.id.navigation_recyclerView)
    RecyclerView mNavigation_recyclerView;
    @InjectView(R.id.banner2_largepic)
    ImageView mLarge_pic;
    @InjectView(R.id.banner2_toppic)
    ImageView mOppic;
    @InjectView(R.id.banner2_belowpic)
    ImageView mBelowpic;
    @InjectView(R.id.find_trainers_recycle)
    RecyclerView mFind_trainers_recycle;
    @InjectView(R.id.iv_banner_4)
    ImageView ivBanner_4;
    @InjectView(R.id.free_listener_rv)
    RecyclerView freeListenRv;
    @InjectView(R.id.search_et)
    EditText searchEt;
    @InjectView(R.id.msg_iv)
    ImageView msgIv;
    @InjectView(R.id.rv_latest_courses)
    RecyclerView rvLatestCourses;
    @InjectView(R.id.rv_questions)
    RecyclerView rvQuestions;
    @InjectView(R.id.rv_lives)
    RecyclerView rvLives;
    @InjectView(R.id.home_scroll)
    RecyclerScrollview mHomeScrollView;
    @InjectView(R.id.title_rl)
    LinearLayout titleRl;
    @InjectView(R.id.banner_fl)
    FrameLayout bannerFl;
    @InjectView(R.id.tv_questions_more)
    View questionsMore;
    @InjectView(R.id.dot_iv)
    TextView dotTv;
    @InjectView(R.id.relax_rv)
    RecyclerView relaxRv;
    @InjectView(R.id.history_iv)
    ImageView historyIv;

    /**
     * Injected in onCreate; requestData, the "change" buttons and the payment callbacks all go
     * through it, so injection has to be done before initView runs requestData.
     */
    @Inject
    HomeFragmentPresenter mFindFragmentPresenter;

    private static final int FREE_LISTEN_LIMIT = 4; //免费轻听每次取的数量
    private static final int QUESTION_LIMIT = 3; //学问每次取的数量

    private NavigationAdapter mNavigationAdapter;
    private TrainersAdapter mTrainersAdapter;
    private HomeRecommendedCoursesAdapter mFreeListenAdapter;
    private HomeLatestCoursesAdapter mLatestCoursesAdapter;
    private HomeQuestionsAdapter mQuestionsAdapter;
    private HomeLivesAdapter mLivesAdapter;
    private HomeRelaxAdapter mRelaxAdapter;

    /**
     * Holds the banners currently shown; the carousel, the notice click handler and onResume all
     * read this one list, so it is cleared and refilled rather than replaced.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Set when a play button is tapped and read later by the payment callbacks, which pass it to
     * getQuesBuy so buyCourse updates and plays that row.
     */
    private int questionPosition; //点击的学问位置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册通知
        PlayerObserverService.getInstance().registerObserver(this);
        //新消息通知（红点）
        MsgObserverService.getInstance().registerObserver(this);
        // The module is built around this fragment and the component injects
        // mFindFragmentPresenter; the two observer registrations above are undone in onDestroy.
        DaggerHomeFragmentComponent.builder()
                .homePresenterMoudle(new HomePresenterMoudle(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_home_page);
    }

    @Override
    protected void initView() {
        super.initView();
        setNoTitle();
        initTitleClick();
        initBanner();
        initNavigation();
        initTrainers();
        initFreeListen();
        initLatestCourses();
        initQuestions();
        initLives();
        initRelax();
        initScroll();
        // Runs last so every adapter created above already exists when setData fills them.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideTitleBar(titleRl);
        // The carousel is restarted only when there are banners, turning every 3000 ms; onPause
        // stops it again.
        if (mFindFirstBanner != null && bannerList.size() > 0) {
            mFindFirstBanner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFindFirstBanner != null) {
            mFindFirstBanner.stopTurning();
        }
        // Also pauses any playing question answer so it does not keep running while the fragment
        // is paused.
        HomePagePlayerIns.pausePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerObserverService.getInstance().unRegisterObserver(this);
        MsgObserverService.getInstance().unRegisterObserver(this);
        // Resets the shared question player after the observers are removed, the same reset
        // setQuestions does before loading a new list.
        HomePagePlayerIns.clearData();
    }

    /**
     * 页面重新显示时刷新播放状态，内容未加载时重新请求数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showMusicView(PlayService.getPlayService().isPlaying());
            // setData is the only place here that sets View_State_Normal, so any other state means
            // no home response has been applied yet and the page is requested again.
            if (getViewState() != View_State_Normal) {
                requestData();
            }
        } else {
            //切到其他页面时停止播放学问语音
            HomePagePlayerIns.pausePlay();
        }
    }

    /**
     * 联网错误点击重新请求
     */
    @Override
    public void onFailedClick() {
        requestData();
    }

    private void requestData() {
        // Shared by initView, the retry click and onHiddenChanged, so all three issue the same
        // full home request.
        mFindFragmentPresenter.getData();
    }

    private void initTitleClick() {
        //搜索
        searchEt.setFocusable(false);
        // The field is not focusable, so a tap opens HomeSearchActivity instead of bringing up the
        // keyboard here.
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeSearchActivity.class));
            }
        });

        //历史
        historyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HistoryActivity.class));
            }
        });

        //消息
        msgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red dot is hidden as soon as the message screen opens; onChange shows it
                // again on the next push.
                dotTv.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), MessagePushActivity.class));
            }
        });
        // Starts hidden; only a message-push notification in onChange makes it visible.
        dotTv.setVisibility(View.GONE);
    }

    /**
     * 轮播图高度按屏幕宽度计算，公告点击跳转到对应的轮播内容
     */
    private void initBanner() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Keeps a 5:2 width-to-height ratio; for example a 1080 px wide screen gives 1080 * 2 / 5
        // = 432 px.
        bannerFl.getLayoutParams().height = width * 2 / 5;
        mFindFirstBanner_title.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(int position, String notice) {
                // Notice positions line up with bannerList because setBannerData adds exactly one
                // title per banner; the bound check ignores a click arriving after the list has
                // shrunk.
                if (position < bannerList.size()) {
                    jumpBanner(bannerList.get(position));
                }
            }
        });
    }

    /**
     * 导航：我的课堂、学问、直播
     */
    private void initNavigation() {
        String[] titles = {"我的课堂", "学问", "直播"};
        // One column per title, so the three entries share a single row.
        mNavigation_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), titles.length));
        // Nested scrolling is off so the outer scroll view alone scrolls the page; the other
        // vertical lists do the same.
        mNavigation_recyclerView.setNestedScrollingEnabled(false);
        mNavigationAdapter = new NavigationAdapter(R.layout.item_home_navigation, titles);
        mNavigation_recyclerView.setAdapter(mNavigationAdapter);
        mNavigationAdapter.setIOnNavClickListener(new NavigationAdapter.IOnNavigationListener() {
            @Override
            public void IOnActivityJump(Class cls) {
                startActivity(new Intent(getActivity(), cls));
            }
        });
    }

    /**
     * 名师，点击进入老师主页
     */
    private void initTrainers() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFind_trainers_recycle.setLayoutManager(manager);
        mTrainersAdapter = new TrainersAdapter();
        mFind_trainers_recycle.setAdapter(mTrainersAdapter);
        mFind_trainers_recycle.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainerBean item = mTrainersAdapter.getItem(position);
                // The numeric trainer id is turned into a string because startTeacher sends it as
                // a string extra, the same form the question rows supply.
                startTeacher(item.getId() + "");
            }
        });
    }

    /**
     * 免费轻听，"换一换"随机换一批
     */
    private void initFreeListen() {
        freeListenRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        freeListenRv.setNestedScrollingEnabled(false);
        mFreeListenAdapter = new HomeRecommendedCoursesAdapter(getActivity());
        freeListenRv.setAdapter(mFreeListenAdapter);
        freeListenRv.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpCourseDetail(mFreeListenAdapter.getItem(position));
            }
        });
        // This button has no injected field, so it is looked up from mainView; each tap asks for a
        // new random batch of FREE_LISTEN_LIMIT (4) courses, applied in setChange.
        mainView.findViewById(R.id.free_listen_change_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFindFragmentPresenter.getFreeListenList(FREE_LISTEN_LIMIT);
            }
        });
    }

    /**
     * 最新课程
     */
    private void initLatestCourses() {
        rvLatestCourses.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLatestCourses.setNestedScrollingEnabled(false);
        mLatestCoursesAdapter = new HomeLatestCoursesAdapter(getActivity(), new ArrayList<CourseBean>());
        rvLatestCourses.setAdapter(mLatestCoursesAdapter);
        rvLatestCourses.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpCourseDetail(mLatestCoursesAdapter.getItem(position));
            }
        });
    }

    /**
     * 学问：详情、老师主页、播放/购买回答语音，"换一换"随机换一批
     */
    private void initQuestions() {
        rvQuestions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvQuestions.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rvQuestions.getItemAnimator()).setSupportsChangeAnimations(false);
        mQuestionsAdapter = new HomeQuestionsAdapter();
        rvQuestions.setAdapter(mQuestionsAdapter);
        mQuestionsAdapter.setIOnLearnListener(new HomeQuestionsAdapter.IOnLearnListener() {
            @Override
            public void IOnDetail(String askLearnId) {
                //学问详情页
                HomePagePlayerIns.pausePlay();
                // Playback was paused just before this so the answer audio does not keep running
                // behind the detail screen.
                Intent it = new Intent(getActivity(), QuestionDetailActivity.class);
                it.putExtra("id", askLearnId);
                startActivity(it);
            }

            @Override
            public void IOnTeacherDetail(String trainerId) {
                startTeacher(trainerId);
            }

            @Override
            public void IOnPlay(int position, boolean isPaid) {
                // Remembered here because the purchase path ends later in dialog and payment
                // callbacks that no longer have this position.
                questionPosition = position;
                AskLearnListBean item = mQuestionsAdapter.getItem(position);
                // A paid item plays its resource URL at once; an unpaid one starts the purchase
                // flow, and buyCourse plays it after a successful buy.
                if (isPaid) {
                    mediaPlay(item.getResource().getUrl(), position);
                } else {
                    showPayFragment(item);
                }
            }
        });
        questionsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing first stops the current answer before setQusChange replaces the list and
                // resets the player.
                HomePagePlayerIns.pausePlay();
                mFindFragmentPresenter.getRandomQus(QUESTION_LIMIT);
            }
        });
    }

    /**
     * 直播，点击进入直播间
     */
    private void initLives() {
        rvLives.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLives.setNestedScrollingEnabled(false);
        mLivesAdapter = new HomeLivesAdapter(getActivity());
        rvLives.setAdapter(mLivesAdapter);
        rvLives.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveBean item = mLivesAdapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Sends decode_type fixed at 1 together with the live's id and state as extras for
                // LivePlayerActivity.
                bundle.putInt("decode_type", 1);
                bundle.putInt("liveId", item.getId());
                bundle.putInt("state", item.getState());
                intent.putExtras(bundle);
                intent.setClass(getActivity(), LivePlayerActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 轻松一刻，点击进入轻松一刻列表
     */
    private void initRelax() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relaxRv.setLayoutManager(manager);
        mRelaxAdapter = new HomeRelaxAdapter();
        relaxRv.setAdapter(mRelaxAdapter);
        mRelaxAdapter.setIOnItemClick(new HomeRelaxAdapter.IOnItemClickListener() {
            @Override
            public void IOnItemClick(FreeVideosBean freeVideosBean) {
                // The clicked video is not passed on; every item opens the same RelaxActivity
                // list.
                startActivity(new Intent(getActivity(), RelaxActivity.class));
            }
        });
    }

    /**
     * 标题栏滑动渐变
     */
    private void initScroll() {
        mHomeScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade distance is 240 dp converted to pixels, recomputed on every scroll
                // event.
                int height = ConvertDipPx.dip2px(getActivity(), 240);
                // At or below zero the bar stays fully transparent and past the fade distance it
                // stays opaque, so alpha never leaves 0..255.
                if (scrollY <= 0) {
                    titleRl.setBackgroundColor(Color.argb(0, 102, 102, 102));
                } else if (scrollY <= height) {
                    // Alpha grows linearly with scroll; for example at 3 px per dp the distance is
                    // 720 px, and scrollY 360 gives scale 0.5 and alpha (int) 127.5 = 127, a
                    // half-transparent grey bar.
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    titleRl.setBackgroundColor(Color.argb((int) alpha, 102, 102, 102));
                } else {
                    titleRl.setBackgroundColor(Color.argb(255, 102, 102, 102));
                }
            }
        });
    }

    /**
     * ButterKnife binds the four "more" buttons to this method, which dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.more_question_tv, R.id.more_relax_tv, R.id.more_teacher_tv, R.id.more_live_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_question_tv: //更多学问
                HomePagePlayerIns.pausePlay();
                startActivity(new Intent(getActivity(), AskLearnActivity.class));
                break;
            case R.id.more_relax_tv: //更多轻松一刻
                startActivity(new Intent(getActivity(), RelaxActivity.class));
                break;
            case R.id.more_teacher_tv: //更多名师，切换到名师页
                // Posts the plain string "1" on the default EventBus; any subscriber decides what
                // to show.
                EventBus.getDefault().post("1");
                break;
            case R.id.more_live_tv: //更多直播
                startActivity(new Intent(getActivity(), LiveListActivity.class));
                break;
        }
    }

    /**
     * 首页数据
     */
    public void setData(HomePageResp info) {
        // The state becomes normal before the null check, so even an empty response stops
        // onHiddenChanged from requesting the page again.
        setViewState(View_State_Normal);
        if (info == null || info.getResult() == null) {
            return;
        }
        HomePageResp.ResultBean result = info.getResult();
        setBannerData(result.getBanner());
        // Up to three promo images come from banner2 by index and a missing index passes null,
        // which hides that image; for example two entries show the large and top images and hide
        // the lower one.
        List<BannerBean> banner2 = nonNull(result.getBanner2());
        setPromoImage(mLarge_pic, banner2.size() > 0 ? banner2.get(0) : null);
        setPromoImage(mOppic, banner2.size() > 1 ? banner2.get(1) : null);
        setPromoImage(mBelowpic, banner2.size() > 2 ? banner2.get(2) : null);
        List<BannerBean> banner4 = nonNull(result.getBanner4());
        // Only the first banner4 entry is used.
        setPromoImage(ivBanner_4, banner4.size() > 0 ? banner4.get(0) : null);
        // Every list goes through nonNull, so a missing section empties its adapter instead of
        // keeping the previous items.
        mTrainersAdapter.setNewData(nonNull(result.getTrainers()));
        mFreeListenAdapter.setNewData(nonNull(result.getFreeAudioCourses()));
        mLatestCoursesAdapter.setNewData(nonNull(result.getLatestCourses()));
        setQuestions(result.getQuestions());
        mLivesAdapter.setNewData(nonNull(result.getLives()));
        mRelaxAdapter.setNewData(nonNull(result.getFreeVideos()));
    }

    /**
     * 免费轻听换一换
     */
    public void setChange(ListenRandomRes info) {
        // A null response leaves the current batch; a response with a null result empties the list
        // through nonNull.
        if (info == null) {
            return;
        }
        mFreeListenAdapter.setNewData(nonNull(info.getResult()));
    }

    /**
     * 学问换一换
     */
    public void setQusChange(AskLearnMoreResp info) {
        if (info == null) {
            return;
        }
        // Goes through setQuestions so the question player is reset along with the adapter.
        setQuestions(info.getResult());
    }

    /**
     * 购买学问回答成功，刷新该条并播放
     */
    public void buyCourse(QuestionBuyBean info, int costCoin, int position) {
        // position indexes the adapter's current data, so the question list must not have been
        // replaced since the purchase started.
        AskLearnListBean item = mQuestionsAdapter.getItem(position);
        // Copies duration, size and URL from the purchase result into the item's resource so the
        // row and the player use the now-available answer.
        item.getResource().setDuration(info.getResult().getDuration());
        item.getResource().setSize(info.getResult().getSize());
        item.getResource().setUrl(info.getResult().getUrl());
        //设置是否已经购买付费状态刷新
        item.setPaid(1);
        // Paid was just set to 1, so the row redraws in its paid state.
        mQuestionsAdapter.notifyItemChanged(position);
        ToastUtil.show(getActivity(), getString(R.string.question_buy_success));
        // The stored balance drops by the cost; for example 30 coins minus a cost of 20 leaves 10.
        int currentCoin = UserInforUtils.getUser().getCoin() - costCoin;
        UserInforUtils.setCoin(currentCoin);
        // Plays the URL from the purchase result at the same position whose row was just updated.
        mediaPlay(info.getResult().getUrl(), position);
    }

    private void setBannerData(List<BannerBean> list) {
        // Cleared and refilled in place, keeping the same list the notice listener reads.
        bannerList.clear();
        bannerList.addAll(nonNull(list));
        mFindFirstBanner.setVisibility(bannerList.size() > 0 ? View.VISIBLE : View.GONE);
        mFindFirstBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Carousel positions index bannerList directly, the same list given to
                        // setPages.
                        jumpBanner(bannerList.get(position));
                    }
                });
        // Autoplay every 3000 ms starts only when there is at least one banner.
        if (bannerList.size() > 0) {
            mFindFirstBanner.startTurning(3000);
        }
        //公告滚动显示轮播图标题
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            // A null or empty title becomes "" rather than being skipped, so the notice keeps one
            // entry per banner and its click positions map to the same banner.
            titles.add(TextUtils.isEmpty(bannerList.get(i).getTitle()) ? "" : bannerList.get(i).getTitle());
        }
        mFindFirstBanner_title.start(titles);
    }

    /**
     * 推广图，点击按 action 跳转
     */
    private void setPromoImage(ImageView imageView, final BannerBean bean) {
        // A missing banner hides the view and drops its old listener, so a click cannot open a
        // banner from an earlier response.
        if (bean == null) {
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // Glide loads the image asynchronously and binds the request to the activity's lifecycle.
        Glide.with(getActivity()).load(bean.getImg()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpBanner(bean);
            }
        });
    }

    private void jumpBanner(BannerBean bean) {
        // A null banner or one with no action does nothing; otherwise the banner itself decides
        // the target through jumpByAction.
        if (bean != null && !TextUtils.isEmpty(bean.getAction())) {
            bean.jumpByAction(getActivity());
        }
    }

    private void setQuestions(List<AskLearnListBean> list) {
        // Converts null to an empty list once and hands that same list to the player and the
        // adapter, so adapter positions used by mediaPlay index the list the player was given.
        List<AskLearnListBean> data = nonNull(list);
        //重新准备语音播放列表
        HomePagePlayerIns.clearData();
        HomePagePlayerIns.setList(data, getActivity(), 0);
        mQuestionsAdapter.setNewData(data);
    }

    /**
     * Shared by the trainer list and the question rows; the id travels as the teacherId extra.
     */
    private void startTeacher(String teacherId) {
        Intent it = new Intent(getActivity(), TeacherStateActivity.class);
        it.putExtra("teacherId", teacherId);
        startActivity(it);
    }

    /**
     * 视频课程进课程详情，音频课程进收听详情
     */
    private void jumpCourseDetail(CourseBean course) {
        Intent intent;
        // Only the video type id opens CourseDetailActivity, which also gets the course type; any
        // other ctype opens ListenDetailActivity, and both get the course id.
        if (course.getCtype() == Cenum.CourseType.VEDIO.getId()) {
            intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("com.selmenix.app.EXTRA_COURSE_TYPE", course.getType());
        } else {
            intent = new Intent(getActivity(), ListenDetailActivity.class);
        }
        intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", course.getId());
        startActivity(intent);
    }

    private void mediaPlay(String url, int position) {
        // A null or empty URL only shows a toast; otherwise the player is given the position and
        // the adapter.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(getActivity(), getString(R.string.vedio_url_is_empty));
        } else {
            HomePagePlayerIns.play(position, getActivity(), mQuestionsAdapter);
        }
    }

    //奇迹币不足时微信充值购买，否则奇迹币购买
    private void showPayFragment(AskLearnListBean itemData) {
        UserBean user = UserInforUtils.getUser();
        // Without a logged-in user no dialog opens and the tap only prompts for login.
        if (user == null) {
            ToastUtil.show(getActivity(), "请先登录");
            return;
        }
        // Only a cost strictly above the balance needs a WeChat top-up; for example a cost of 20
        // with a balance of 20 goes straight to the coin purchase dialog.
        if (itemData.getGainCoin() > user.getCoin()) {
            showPayWxDialog(itemData);
        } else {
            showBuyRightDialog(itemData);
        }
    }

    private void showPayWxDialog(final AskLearnListBean itemData) {
        final PayWxDialogFragment payDialogFragment = PayWxDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        // The price text uses the coin cost divided by 10; for example 25 coins is passed to
        // DoubleUtils.formatDecimal as 2.5.
        String thiefMoneyListen = String.format(getString(R.string.spend_moeny_buy),
                DoubleUtils.formatDecimal(Double.parseDouble("" + itemData.getGainCoin()) / 10));
        payData.setContent(thiefMoneyListen);
        // getUser is dereferenced here without a check, relying on showPayFragment having returned
        // early when no user is logged in.
        payData.setRestCoin(UserInforUtils.getUser().getCoin());
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        // The full coin cost, the same amount setWxResult later adds to the balance and sends to
        // getQuesBuy.
        payData.setCoast(itemData.getGainCoin());
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        payData.setCourseWx(courseWx);
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayWxDialogFragment.IOnComfirmClickListener() {
            // The cancel and pay-with-coin callbacks do nothing on this screen.
            @Override
            public void IOnCanceListener() {
            }

            @Override
            public void IOnComfirmListener(PurchaseByWx info) {
                // The dialog closes before the WeChat payment starts with the pay info from the
                // purchase result.
                payDialogFragment.dismiss();
                setWxResult(info.getResult().getPayInfo(), itemData);
            }

            @Override
            public void IOnPayCoin() {
            }
        });
        // Shown through the activity's support fragment manager under a tag separate from the coin
        // dialog's.
        payDialogFragment.show(getActivity().getSupportFragmentManager(), "payWxFragmentDialog");
    }

    //发起微信支付，充值成功后用奇迹币购买
    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean json, final AskLearnListBean itemData) {
        // A new WxPayModule for each payment; the listener below decides what happens after the
        // payment returns.
        final WxPayModule wxPayModule = new WxPayModule();
        wxPayModule.sendRequest(getContext(), json, new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                wxPayModule.toastWxPaySuccess(getContext());
                // The stored balance is raised by the cost before buying, so buyCourse's deduction
                // leaves it unchanged overall; for example 5 coins become 25, then 5 again after
                // the buy.
                int restCoin = UserInforUtils.getUser().getCoin() + itemData.getGainCoin();
                UserInforUtils.setCoin(restCoin);
                // questionPosition, saved when play was tapped, tells buyCourse which row to
                // update and play.
                mFindFragmentPresenter.getQuesBuy(itemData.getId(), itemData.getGainCoin(), questionPosition);
            }

            @Override
            public void IOnFailed() {
                // On failure only a toast is shown; the item stays unpaid and no purchase request
                // is sent.
                wxPayModule.toastWxPayFailed(getContext());
            }
        });
    }

    private void showBuyRightDialog(final AskLearnListBean itemData) {
        final PayDialogFragment payDialogFragment = PayDialogFragment.instance();
        PayFragmentBean payData = new PayFragmentBean();
        // Here the cost appears as the raw coin count, not divided by 10 as in the WeChat dialog.
        String thiefMoneyListen = String.format(getString(R.string.theaf_mirical_listen), "" + itemData.getGainCoin());
        payData.setContent(thiefMoneyListen);
        payData.setConfirmStr(getString(R.string.comfirm_pay));
        payData.setChangeMoney(getString(R.string.change_mirical_money));
        String restMoney = "" + UserInforUtils.getUser().getCoin();
        payData.setRestMoney(String.format(getString(R.string.rest_money), restMoney));
        payDialogFragment.setItemBean(payData);
        payDialogFragment.setIOnComfirmClickListener(new PayDialogFragment.IOnComfirmClickListener() {
            @Override
            public void IOnComfirmListener() {
                // Sends the coin purchase for this item with its cost and questionPosition, then
                // closes the dialog.
                mFindFragmentPresenter.getQuesBuy(itemData.getId(), itemData.getGainCoin(), questionPosition);
                payDialogFragment.dismiss();
            }
        });
        payDialogFragment.show(getActivity().getSupportFragmentManager(), "payFragmentDialog");
    }

    private <T> List<T> nonNull(List<T> list) {
        // Returns the given list itself when it is not null, otherwise a new empty ArrayList, so
        // callers can size and index it without checks.
        return list == null ? new ArrayList<T>() : list;
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        super.onChange(o, actionCode, requestCode);
        // Only message-push notifications are handled here; every notification is first passed to
        // BaseFragment's onChange.
        if (requestCode == ConstObserver.OBSERVER_ACTION_CODE_MSG_PUSH && getActivity() != null) {
            //新消息，显示红点
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because the dot is a view, and null-checked inside
                    // the runnable since it runs later, when the views may be gone.
                    if (dotTv != null) {
                        dotTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
