/*
 * Drives a listen-zone screen: one vertical list whose header holds an auto-turning banner and a
 * search strip, whose body rows come from free audio courses, and whose footer lists column or
 * serial courses. Each resume asks the injected presenter for home data, and the public setters
 * such as getListenAreaHomeSuccessFix, setFreeData and setSpecialOrder take the response and
 * rebuild the banner, the row adapter and the footer adapter. Taps on chapter rows feed course
 * info into PlayService and start, switch or pause playback. The fragment is registered with
 * PlayerObserverService from onCreate to onDestroy, and play events redraw the rows' playing
 * flags.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.ListenZoneResp;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.listen.ListenItemEnum;
import com.selmenix.app.bean.ui.listen.ListenListBean;
import com.selmenix.app.dagger.component.Listen.DaggerFreeListenListFragmentComponent;
import com.selmenix.app.dagger.module.listen.FreeListenListFragmentMoudle;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.activity.listen.FreeListenListFragmentPresenter;
import com.selmenix.app.resp.ListenRandomRes;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.activity.message.MessagePushActivity;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;
import com.selmenix.app.ui.adapter.listen.ListenAdapter;
import com.selmenix.app.ui.adapter.listen.SpecialOrderAdapter;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.ui.fragment.livepackge.NetworkImageHolderView;
import com.selmenix.app.ui.module.ListenMediaIns;
import com.selmenix.app.utils.ConvertDipPx;
import com.selmenix.app.widget.RecyclerScrollview;
import com.selmenix.app.widget.myscrollview.MyRecyclerView;
import com.google.android.flexbox.FlexboxLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements IObserver so PlayerObserverService can push playback events into onChange.
 */
public class FreeListenListFragment extends BaseFragment implements IObserver{


    @InjectView(R.id.rv)
    MyRecyclerView reView;
    @InjectView(R.id.title_ll)
    LinearLayout titleLl;
    @InjectView(R.id.search_et)
    EditText searchEt;
    @InjectView(R.id.history_iv)
    ImageView historyIv;
    /**
     * Bound to R.id.header_ll; its click listener opens the message screen, not a header.
     */
    @InjectView(R.id.header_ll)
    LinearLayout msgLl;
    @InjectView(R.id.sc_view)
    RecyclerScrollview scrollView;

    private ListenAdapter adapter;

    private SpecialOrderAdapter specialOrderAdapter;

    private ConvenientBanner mFindFirstBanner;
    private FlexboxLayout searchFl;
    private LinearLayout specialMoreLl;

    /**
     * Number of courses requested when the adapter asks for continuous play through changeContent.
     */
    private int limit = 3;
    /**
     * Page size and cursor passed together with marker to getSpecialOrderList when the footer
     * change button is tapped.
     */
    private int specailOldeListLimit = 3;
    private String marker = "";
    private int freeLimit = 2;
    private String freeMarker = "";

    @Inject
    FreeListenListFragmentPresenter mPresenter;
    /**
     * Banner entries; the banner click listener indexes into this list by page position, so it
     * must be the same list handed to setPages.
     */
    private List<BannerBean> freeAudiolist = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegisterObserver in onDestroy; onChange uses the adapter, which initView
        // creates later.
        PlayerObserverService.getInstance().registerObserver(this);
        // Dagger builds the presenter around this fragment and fills mPresenter, which requestData
        // needs before the first onResume.
        DaggerFreeListenListFragmentComponent.builder().freeListenListFragmentMoudle(new FreeListenListFragmentMoudle(this)).build().inject(this);
    }


    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.activity_listen_zone);
    }

    @Override
    protected void initView() {
        super.initView();
        setNoTitle();
        // Must run before initTitleClick's siblings use the adapter: it creates the adapter and
        // attaches the header and footer views.
        initDetailView();
        initTitleClick();
    }

    private void initTitleClick() {
        //搜索
        searchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP opens search, so one tap launches one screen; returning false
                // leaves normal EditText touch handling in place.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    startActivity(new Intent(getActivity(), HomeSearchActivity.class));
                }
                return false;
            }
        });

        //历史
        historyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HistoryActivity.class));
            }
        });

        //消息
        msgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MessagePushActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Home data is re-fetched on every resume, so returning to the screen always reloads
        // banner, rows and footer.
        requestData();
        hideTitleBar(titleLl);
        // The banner is created in addHeaderView during initView; the null check covers a resume
        // before that has run.
        if (mFindFirstBanner != null) {
            // Pages advance every 3000 ms while resumed; onDestroy stops the turning.
            mFindFirstBanner.startTurning(3000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerObserverService.getInstance().unRegisterObserver(this);
        if (mFindFirstBanner != null) {
            mFindFirstBanner.stopTurning();
        }
    }

    private void requestData() {
        mPresenter.getListenAreaHomeFix();
    }

    @Override
    public void onChange(Object obj, int actionCode, int requestCode) {
        super.onChange(obj, actionCode, requestCode);

        // Only OBSERVER_MUSIC_PLAY is handled; every other request code is ignored here.
        switch (requestCode) {
            case ConstObserver.OBSERVER_MUSIC_PLAY:
                reFreshAdapter();
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        super.onHiddenChanged(hidden);
        //可见并且没有加载过数据就去刷新一下页面
        if (!hidden) {
            // When the fragment becomes visible again, the mini player view is synced with the
            // service's current playing state.
            showMusicView(PlayService.getPlayService().isPlaying());
            // getListenAreaHomeSuccessFix sets the view state to 1, so this re-fetch happens only
            // when no home load has succeeded yet.
            if (getViewState() != 1) {
                requestData();
            }
        }


    }

    /**
     * 各种item
     */
    private void initDetailView() {
        //初始化adapter
        adapter = new ListenAdapter(new ArrayList<ListenListBean>());

        //最外面的recycleView
        reView.setLayoutManager(new LinearLayoutManager(getContext()));
        reView.setAdapter(adapter);

        //头部
        addHeaderView();
        addBottomView();

        // Row callbacks from ListenAdapter; position is an index into the adapter's data, read
        // with getItem for title and avatar.
        adapter.setIOnClickListener(new ListenAdapter.IOnListener() {
            @Override
            public void IOnPay(final int id, final int position, final ChapterBean chapterBean, boolean isPlay) {
                PlayService.getPlayService().setCourseId("" + id);
                // Writes course id, title and avatar onto the service before playMp3, so the
                // player view shows the tapped course.
                initServiceData(id, position);
                PlayService.getPlayService().setTitle(adapter.getItem(position).getTitle());
                playMp3(chapterBean);
                showMusicView(true);
            }

            @Override
            public void IOnSeeAll(int position) {
            }

            @Override
            public void continuely_play() {
                // Asks the presenter for another batch of limit (3) free courses; setFreeData
                // accepts that kind of response.
                changeContent();
            }

            @Override
            public void IOnSeeDetails(int id, int type) {
                Intent intent = new Intent(getActivity(), ListenDetailActivity.class);
                // Only the id is passed on; the type argument is not used.
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", id);
                startActivity(intent);
            }

            @Override
            public void IOnSeaTotal() {
                startActivity(new Intent(getActivity(), FreeListenListMoreActivity.class));
            }
        });

        // A listener, even an empty one, makes the bar clickable, so taps on it are consumed
        // instead of reaching the list beneath.
        titleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //滑动渐变
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Fades the title bar background over the first 240dp of scroll: at density 3,
                // 240dp is 720px, and scrollY 360 gives scale 0.5 and alpha 127 (255 * 0.5
                // truncated).
                if (scrollY <= 0) {
                    titleLl.setBackgroundColor(Color.argb(0, 102, 102, 102));
                } else if (scrollY > 0 && scrollY <= ConvertDipPx.dip2px(getActivity(), 240)) {
                    float scale = (float) scrollY / ConvertDipPx.dip2px(getActivity(), 240);
                    float alpha = (255 * scale);
                    titleLl.setBackgroundColor(Color.argb((int) alpha, 102, 102, 102));
                } else {
                    titleLl.setBackgroundColor(Color.argb(255, 102, 102, 102));
                }
            }
        });


    }

    /**
     * Fills the service fields read by the player UI from the row at position; getItem(position)
     * must not be null there.
     */
    private void initServiceData(int id, int position) {
        PlayService.getPlayService().setCourseId("" + id);
        PlayService.getPlayService().setTitle(adapter.getItem(position).getTitle());
        PlayService.getPlayService().setmAvatar(adapter.getItem(position).getAvater());
    }

    /**
     * Three cases: nothing loaded, so play; a different chapter id, so switch to it; the same id,
     * so sameIdMp3 decides between resume and play/pause.
     */
    private void playMp3(ChapterBean item) {
        if (PlayService.getPlayService().getPlayingMusic() == null) {
            PlayService.getPlayService().play(item);
        } else {
            // The playing music's id is compared with equals, so it must not be null when
            // something is loaded.
            String currentPlayId = PlayService.getPlayService().getPlayingMusic().getId();
            if (!currentPlayId.equals(item.getId())) {
                PlayService.getPlayService().play(item);
            } else {
                // 播放内容一样
                sameIdMp3(item);
            }
        }
    }

    /**
     * Same chapter tapped again: a paused track is started with play(item); in any other state the
     * service's playPause path runs, so a second tap on a playing chapter goes there.
     */
    private void sameIdMp3(ChapterBean item) {
        // 播放跟当前一致的音频
        if (PlayService.getPlayService().isPausing()) {
            PlayService.getPlayService().play(item);
        } else {
            PlayService.getPlayService().playPause();
        }
    }

    private void changeContent() {
        mPresenter.getFreeListenList(limit);
    }

    /**
     * Builds the footer: a "more" link, a change button and a nested list of column or serial
     * courses fed by setSpecialOrder.
     */
    private void addBottomView() {
        View bottomeView = View.inflate(getActivity(), R.layout.activity_listen_bottom, null);

        specialMoreLl = (LinearLayout) bottomeView.findViewById(R.id.more_ll);
        RecyclerView speRv = (RecyclerView) bottomeView.findViewById(R.id.rv);

        TextView change_tv = (TextView) bottomeView.findViewById(R.id.change_tv);
        // Tapping change requests the next special-order page with marker and
        // specailOldeListLimit.
        change_tv.setOnClickListener(changeListenre);

        specialOrderAdapter = new SpecialOrderAdapter();
        speRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        speRv.setAdapter(specialOrderAdapter);

        adapter.addFooterView(bottomeView);

        speRv.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter parameter shadows the field and is the footer's
                // SpecialOrderAdapter, whose data setSpecialOrder fills with CourseBean items, so
                // the cast holds.
                CourseBean courseBean = (CourseBean) adapter.getData().get(position);
                Logger.i("专栏订阅的id" + courseBean.getId() + "专栏订阅的type" + courseBean.getType());
                Intent intent = new Intent(getActivity(), ListenDetailActivity.class);
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", courseBean.getId());
                startActivity(intent);
            }
        });

        initBottomEvent();
    }

    private void initBottomEvent() {
        specialMoreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更多免费试听
                startActivity(new Intent(getActivity(), FreeListenListMoreActivity.class));
            }
        });
    }

    /**
     * Delegates navigation to the banner entry at the clicked page, which matches freeAudiolist as
     * passed to setPages.
     */
    OnItemClickListener bannerlistner = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            freeAudiolist.get(position).jumpByAction(getActivity());
        }
    };

    private void addHeaderView() {

        View headerView = View.inflate(getActivity(), R.layout.item_listen_banner, null);
        mFindFirstBanner = (ConvenientBanner) headerView.findViewById(R.id.list_area_banner);
        // The flexbox strip under the banner is a second entry to search, opening the same screen
        // as the search box.
        searchFl = (FlexboxLayout) headerView.findViewById(R.id.search_fl);

        adapter.addHeaderView(headerView);
        searchFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HomeSearchActivity.class));
            }
        });
    }

    /**
     * Maps each course id, as a string, to its chapter list for the adapter; a repeated id keeps
     * the last course's chapters, and an empty list gives an empty map.
     */
    private void initAdapterMap(List<CourseBean> freeAudioCourses) {
        HashMap<String, List<ChapterBean>> listHashMap = new HashMap<>();
        for (int i = 0; i < freeAudioCourses.size(); i++) {
            listHashMap.put("" + freeAudioCourses.get(i).getId(), freeAudioCourses.get(i).getChapters());
        }

        adapter.setMusicList(listHashMap);
    }

    /**
     * 获取免费还听列表成功
     */
    public void setFreeData(Base data) {
        adapter.getData().clear();

        ListenRandomRes resp = (ListenRandomRes) data;
        initAdapterMap(resp.getResult());
        adapter.setNewData(convertNetUiData(resp.getResult()));
    }

    /**
     * 获取专栏或连载
     */
    public void setSpecialOrder(List<CourseBean> result) {
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setTryLook(isTryLook(result.get(i)));
        }
        specialOrderAdapter.setNewData(result);
    }

    /**
     * 订阅收费判断是否可以试听
     */
    private boolean isTryLook(CourseBean item) {
        boolean tryLook = false;
        if (item.getPrice() != 0) {
            for (int i = 0; i < item.getChapters().size(); i++) {
                ChapterBean chapterItem = item.getChapters().get(i);
                //free 为"1"，代表可试听
                if (chapterItem.getFree().equals("1")) {
                    //只要有一个就break
                    tryLook = true;
                    break;
                }
            }
        }
        return tryLook;
    }

    View.OnClickListener changeListenre = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenter.getSpecialOrderList(marker, specailOldeListLimit);
        }
    };

    /**
     * Home load success: marks the view as loaded for onHiddenChanged, swaps the banner list,
     * rebuilds the chapter map and the rows, resets the banner pages and fills the footer.
     */
    public void getListenAreaHomeSuccessFix(ListenZoneResp listenZoneResp) {
        setViewState(1);
        freeAudiolist = listenZoneResp.getResult().getBanner();
        initAdapterMap(listenZoneResp.getResult().getFreeAudioCourses());
        List<ListenListBean> listenList = convertNetUiDataFix(listenZoneResp.getResult().getFreeAudioCourses());
        adapter.setNewData(listenList);
        //设置轮播数据
        initBannerView();
        setSpecialOrder(listenZoneResp.getResult().getAudioCourses());

    }

    /**
     * Row layout: one FREELISTEN header, then per course a title row and, if it has chapters, one
     * content row for the first chapter, then a bottom row. Courses with 5 and 0 chapters give
     * header, title, content, title, bottom: 5 rows.
     */
    private List<ListenListBean> convertNetUiData(List<CourseBean> list) {

        List<ListenListBean> listenList = new ArrayList<>();
        listenList.add(new ListenListBean("免费轻听", ListenItemEnum.FREELISTEN));
        for (int i = 0; i < list.size(); i++) {
            CourseBean courseBean = list.get(i);

            ListenListBean bean = new ListenListBean(courseBean.getTitle(), "", ListenItemEnum.ITEMTITLE);

            int courseId = courseBean.getId();

            bean.setType(courseBean.getType());
            bean.setAvater(courseBean.getImg());

            bean.setCourseId(courseId);
            listenList.add(bean);
            // 只取第一个章节
            if (courseBean.getChapters().size() > 0) {
                // Reads the trainer's avatar, so a course with chapters must have a non-null
                // trainer.
                listenList.add(new ListenListBean(
                        courseBean.getTrainer().getAvatar(),
                        courseBean.getTitle(),
                        courseBean.getChapters().get(0),
                        ListenItemEnum.ITEMCONTENT, courseId));
            }
        }
        listenList.add(new ListenListBean("查看全部", ListenItemEnum.ITEMBOTTOM));

        return listenList;
    }

    /**
     * Same layout as convertNetUiData, but each course gets up to its first three chapters: a
     * course with 5 chapters adds a title row and 3 content rows, and the loop skips j 3 and 4.
     */
    private List<ListenListBean> convertNetUiDataFix(List<CourseBean> list) {

        List<ListenListBean> listenList = new ArrayList<>();
        listenList.add(new ListenListBean("免费轻听", ListenItemEnum.FREELISTEN));
        for (int i = 0; i < list.size(); i++) {
            CourseBean courseBean = list.get(i);

            ListenListBean bean = new ListenListBean(courseBean.getTitle(), "", ListenItemEnum.ITEMTITLE);

            int courseId = courseBean.getId();

            bean.setType(courseBean.getType());
            bean.setAvater(courseBean.getImg());

            bean.setCourseId(courseId);
            listenList.add(bean);
            for (int j = 0; j < courseBean.getChapters().size(); j++) {
                if (j < 3) {
                    listenList.add(new ListenListBean(
                            courseBean.getTrainer().getAvatar(),
                            courseBean.getTitle(),
                            courseBean.getChapters().get(j),
                            ListenItemEnum.ITEMCONTENT, courseId));
                }
            }
        }
        listenList.add(new ListenListBean("查看更多", ListenItemEnum.ITEMBOTTOM));

        return listenList;
    }

    /**
     * Finds rows whose chapter id equals a stored progress record's course id and sets a whole
     * percent: currentPro 30 over a first-part duration of 120 gives 30*100/120 = 25. A
     * non-numeric currentPro throws NumberFormatException, and a duration of 0 throws
     * ArithmeticException.
     */
    private List<ListenListBean> showProgress(List<ListenListBean> convertList) {
        List<ListenListBean> showedList = ListenMediaIns.getInstance().getPlayPro();
        // 把已播放进度换算成百分比
        for (int i = 0; i < convertList.size(); i++) {
            for (int j = 0; j < showedList.size(); j++) {
                if (convertList.get(i).getChapterBean() != null && convertList.get(i).getChapterBean().getId().equals("" + showedList.get(j).getCourseId())) {
                    int currentPro = Integer.parseInt(showedList.get(j).getCurrentPro());
                    int percentagePro = currentPro * 100 / ((CommonPartBean) convertList.get(i).getChapterBean().getParts().get(0)).getResource().getDuration();

                    convertList.get(i).setCurrentPro("" + percentagePro);
                }
            }
        }
        return convertList;
    }

    private void initBannerView() {
        // Pages come from freeAudiolist; two indicator drawables mark the focused and other pages,
        // aligned to the right.
        mFindFirstBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, freeAudiolist)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setOnItemClickListener(bannerlistner);
    }

    /**
     * An empty newAudioId means audioId has finished: matching content rows stop playing and show
     * "完成". Otherwise rows whose chapter id equals newAudioId are marked playing. Both loops stop
     * before the last two data rows, and each changed row is redrawn by its data index.
     */
    ListenMediaIns.SingleAudioCallback singleAudioCallback = new ListenMediaIns.SingleAudioCallback() {
        @Override
        public void stausCallback(int audioId, String newAudioId) {
            List<ListenListBean> originalData = adapter.getData();
            if (TextUtils.isEmpty(newAudioId)) {
                for (int i = 0; i < originalData.size() - 2; i++) {
                    if (adapter.getData().get(i).getItemEnum() != null && originalData.get(i).getItemEnum().equals(ListenItemEnum.ITEMCONTENT) && originalData.get(i).getChapterBean().getId().equals("" + audioId)) {
                        originalData.get(i).setPlay(false);
                        originalData.get(i).setCurrentPro("完成");
                        adapter.notifyItemChanged(i);
                    }
                }
            } else {
                for (int i = 0; i < originalData.size() - 2; i++) {
                    if (adapter.getData().get(i).getItemEnum() != null && originalData.get(i).getItemEnum().equals(ListenItemEnum.ITEMCONTENT) && originalData.get(i).getChapterBean().getId().equals(newAudioId)) {
                        originalData.get(i).setPlay(true);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    };

    /**
     * Clears every row's play flag, then sets it only on rows whose chapter id matches the loaded
     * track and only while the service is playing. getPlayingMusic must be non-null here, and the
     * whole list is redrawn.
     */
    private void reFreshAdapter() {
        String playId = PlayService.getPlayService().getPlayingMusic().getId();
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getItem(i).setPlay(false);
            if (adapter.getItem(i).getChapterBean() != null && adapter.getItem(i).getChapterBean().getId().equals(playId)) {
                if (PlayService.getPlayService().isPlaying()) {
                    adapter.getItem(i).setPlay(true);
                } else {
                    adapter.getItem(i).setPlay(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


}
