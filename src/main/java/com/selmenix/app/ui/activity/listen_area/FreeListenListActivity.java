/*
 * Shows a free-listening screen built on one RecyclerView: its header holds a banner and a search
 * entry, its body lists courses with up to three playable chapters each, and its footer holds a
 * special-subscription list. Each onResume asks the injected presenter for data, and results
 * arrive through the public methods setFreeData, setSpecialOrder and setChangeSpeData. The play
 * state of each row is kept in its ListenListBean. It is kept in step with the ListenMediaIns
 * player through the adapter click callbacks and singleAudioCallback. Rows are matched to audio by
 * comparing chapter id strings.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CourseListResp;
import com.selmenix.app.bean.net.ListenZoneResp;
import com.selmenix.app.bean.net.SpecialOrderBean;
import com.selmenix.app.bean.net.SpecialOrderResp;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.listen.AudioCourses;
import com.selmenix.app.bean.ui.listen.ListenItemEnum;
import com.selmenix.app.bean.ui.listen.ListenListBean;
import com.selmenix.app.dagger.component.Listen.DaggerFreeListenListActivityComponent;
import com.selmenix.app.dagger.module.listen.FreeListenListActivityModule;
import com.selmenix.app.observe.audio_observe.AudioObserverService;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.prsenter.activity.listen.FreeListenListActivityPresenter;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.adapter.listen.ListenAdapter;
import com.selmenix.app.ui.adapter.listen.SpecialOrderAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.fragment.livepackge.NetworkImageHolderView;
import com.selmenix.app.ui.module.ListenMediaIns;
import com.google.android.flexbox.FlexboxLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FreeListenListActivity extends BaseActivity implements IObserver {

    /**
     * Filled by the generated view injector; it must be bound before initDetailView sets its
     * layout manager and adapter.
     */
    @InjectView(R.id.rv)
    RecyclerView reView;
    private ListenAdapter adapter;


    private ConvenientBanner mFindFirstBanner;
    private FlexboxLayout searchFl;
    private LinearLayout specialMoreLl;
    @Inject
    FreeListenListActivityPresenter mPresenter;
    private SpecialOrderAdapter specialOrderAdapter;
    private int limit = 3;
    private int specailOldeListLimit = 3;

    /**
     * Holds the marker from the last special-order response while more items remain, and is reset
     * to an empty string once judgeMore sees the list has ended.
     */
    private String marker = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen);
        //接收观察者
        AudioObserverService.getInstance().registerObserver(this);

        // The presenter field is only usable after this inject call, which has to finish before
        // onResume reaches requestData.
        DaggerFreeListenListActivityComponent.builder()
                .freeListenListActivityModule(new FreeListenListActivityModule(this))
                .build()
                .inject(this);



    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the course list is fetched again each time
        // the screen returns to the front.
        requestData();

    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle(R.string.listen_title);
        // The adapter, header and footer are built here, so reView must already be bound when the
        // base setup calls this.
        initDetailView();

    }

    private void requestData() {
        mPresenter.getListenAreaHome();

    }

    @Override
    public void onChange(Object data, int move, int from) {
        super.onChange(data, move, from);
    }


    /**
     * 检查播放器的播放状态
     */
    private void initMusicPlayData() {
        // Passes the player's closed state straight on to showMusicView, then copies the player's
        // play flag onto the row holding the same chapter.
        if (ListenMediaIns.getInstance().isClose()) {
            showMusicView(true);
        } else {
            showMusicView(false);
        }
        ChapterBean data = ListenMediaIns.getInstance().getMusicPlayBean();
        if (data != null) {
            List<ListenListBean> adapterData = adapter.getData();
            for (int i = 0; i < adapterData.size(); i++) {
                // A row without a chapter (title, marker or bottom rows) is skipped before its id
                // is compared; the whole list is refreshed once for every matching row.
                if (adapterData.get(i).getChapterBean() != null && adapterData.get(i).getChapterBean().getId().equals(data.getId())) {
                    //本地数据的播放的id包含在adapter里说明开始是播放状态
                    adapterData.get(i).setPlay(data.isPlay());
                    adapter.notifyDataSetChanged();
                }
            }


        }
    }

    private void initDetailView() {
        // Starts empty; setFreeData later replaces the data, while the header and footer views
        // added below stay in place.
        adapter = new ListenAdapter(new ArrayList<>());
        reView.setLayoutManager(new LinearLayoutManager(this));
        reView.setAdapter(adapter);
        //添加headerView
        addHeaderView();
        //添加脚布局
        addBottomView();
        adapter.setIOnClickListener(new ListenAdapter.IOnListener() {
            @Override
            public void IOnPay(int id, int position, ChapterBean itemBean, boolean isPlay) {
                //播放 将所有的播放的 否定 然后有点击的改成播放
                for (int i = 0; i < adapter.getData().size(); i++) {
                    // Clears every row first, so at most one row shows as playing after a tap.
                    adapter.getItem(i).setPlay(false);
                }
                // Toggles the tapped row: if isPlay was true the row becomes paused, if false it
                // becomes playing.
                adapter.getItem(position).setPlay(isPlay ? false : true);
                adapter.notifyDataSetChanged();
                showMusicView(true);

            }

            @Override
            public void IOnSeeAll(int position) {

            }

            @Override
            public void continuely_play() {
                // 连续播放 将所有的itembean过滤一遍获取有chapter数据的
                List<ListenListBean> continuePlayData = new ArrayList<>();
                // The item count also covers the header and footer views added in initDetailView;
                // subtracting two keeps the bound within the data list.
                for (int i = 0; i < adapter.getItemCount() - 2; i++) {
                    // Only chapter rows are queued, and their play flag and progress text are
                    // reset so the continuous run starts from a clean state.
                    if (adapter.getData().get(i).getItemEnum() != null && adapter.getData().get(i).getItemEnum().equals(ListenItemEnum.ITEMCONTENT) && adapter.getData().get(i).getChapterBean() != null) {
                        adapter.getData().get(i).setPlay(false);
                        adapter.getData().get(i).setCurrentPro("");

                        continuePlayData.add(adapter.getData().get(i));
                    }
                }
                Logger.i("连续播放");
                if (continuePlayData.size() != 0) {
                    // Marks as playing every row whose chapter id equals the first queued chapter,
                    // which is the one the player starts with below.
                    for (int i = 0; i < adapter.getItemCount() - 2; i++) {
                        if (adapter.getData().get(i).getChapterBean() != null) {
                            if (adapter.getItem(i).getChapterBean().getId().equals(continuePlayData.get(0).getChapterBean().getId())) {
                                adapter.getItem(i).setPlay(true);
                            }
                        }
                    }
                    // The queue is handed over before showMS starts the first chapter, and the
                    // callback is set so later track changes reach this screen. When no chapter
                    // rows exist, nothing is started.
                    ListenMediaIns.getInstance().setContinuePlay(continuePlayData, FreeListenListActivity.this);
                    ListenMediaIns.getInstance().showMS(true, continuePlayData.get(0).getChapterBean(), FreeListenListActivity.this);
                    ListenMediaIns.getInstance().setIngleCallBack(singleAudioCallback);


                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void IOnSeeDetails(int courseId, int type) {
                Intent intent = new Intent(FreeListenListActivity.this, CourseDetailActivity.class);
                //设置courseid
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", courseId);
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_TYPE", type);
                startActivity(intent);

            }

            @Override
            public void IOnSeaTotal() {
                startActivity(new Intent(FreeListenListActivity.this, FreeListenListMoreActivity.class));
            }


        });


    }
    /**
     * The player reports track changes here. An empty newAudioId means audioId has finished;
     * otherwise newAudioId is the track now playing.
     */
    ListenMediaIns.SingleAudioCallback singleAudioCallback = new ListenMediaIns.SingleAudioCallback() {
        @Override
        public void stausCallback(int audioId, String newAudioId) {
            List<ListenListBean> originalData = adapter.getData();
            if (TextUtils.isEmpty(newAudioId)) {
                for (int i = 0; i < originalData.size(); i++) {
                    // The int audioId is turned into a string so it can be compared with the
                    // chapter's string id.
                    if (adapter.getData().get(i).getItemEnum() != null && originalData.get(i).getItemEnum().equals(ListenItemEnum.ITEMCONTENT) && originalData.get(i).getChapterBean().getId().equals("" + audioId)) {
                        originalData.get(i).setPlay(false);
                        // A finished chapter is marked as not playing and its progress text is set
                        // to the finished label.
                        originalData.get(i).setCurrentPro("完成");
                        //刷新
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    }
                }

            } else {
                for (int i = 0; i < originalData.size(); i++) {
                    if (adapter.getData().get(i).getItemEnum() != null && originalData.get(i).getItemEnum().equals(ListenItemEnum.ITEMCONTENT) && originalData.get(i).getChapterBean().getId().equals(newAudioId)) {
                        originalData.get(i).setPlay(true);
                        //刷新
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    }
                }

            }
        }
    };

    /**
     * 添加脚布局
     */
    private void addBottomView() {
        // The footer carries its own RecyclerView of special-order items, separate from the main
        // course list.
        View bottomeView = View.inflate(this, R.layout.activity_listen_bottom, null);
        specialMoreLl = (LinearLayout) bottomeView.findViewById(R.id.more_ll);
        RecyclerView speRv = (RecyclerView) bottomeView.findViewById(R.id.rv);
        TextView change_tv = (TextView) bottomeView.findViewById(R.id.change_tv);
        change_tv.setOnClickListener(changeListenre);

        specialOrderAdapter = new SpecialOrderAdapter();
        speRv.setLayoutManager(new LinearLayoutManager(this));
        speRv.setAdapter(specialOrderAdapter);
        adapter.addFooterView(bottomeView);

        speRv.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter here is the click parameter, not the activity field, so it reads
                // from the footer's special-order list.
                SpecialOrderBean specialOrderBean = (SpecialOrderBean) adapter.getData().get(position);
                Logger.i("专栏订阅的id" + specialOrderBean.getId() + "专栏订阅的type" + specialOrderBean.getType());
                Intent intent = new Intent(FreeListenListActivity.this, CourseDetailActivity.class);
                // This extra tells the detail screen that the course was opened from the
                // special-subscription list rather than from a course row.
                intent.putExtra("key_specail_subscription", "value_specail_subscription");
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", specialOrderBean.getId());
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_TYPE", specialOrderBean.getType());
                startActivity(intent);
            }
        });


    }
    View.OnClickListener changeListenre =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * 添加header
     */
    private void addHeaderView() {
        View headerView = View.inflate(this, R.layout.activity_listen_header, null);
        mFindFirstBanner = (ConvenientBanner) headerView.findViewById(R.id.list_area_banner);
        searchFl = (FlexboxLayout) headerView.findViewById(R.id.search_fl);
        // Added as a header, the view scrolls with the list; this adds to the header count used
        // when refreshing rows in singleAudioCallback.
        adapter.addHeaderView(headerView);
        searchFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FreeListenListActivity.this, HomeSearchActivity.class));
            }
        });


    }

    public void getListenAreaHomeSuccess(ListenZoneResp data) {
    }

    /**
     * @param data 获取免费课程
     */
    public void setFreeData(Base data) {
        // The cast assumes the presenter passes a CourseListResp; any other Base subtype throws
        // ClassCastException here.
        CourseListResp resp = (CourseListResp) data;
        // setNewData replaces every row, so play flags set earlier on old rows are dropped.
        adapter.setNewData(convertNetUiData(resp.getResult().getList()));

    }

    private List<ListenListBean> judgeIdMediaPlayer(List<ListenListBean> listenList) {
        // A result of -1 means nothing is playing and the list is returned unchanged; otherwise
        // rows whose chapter id matches the playing id are marked as playing.
        int id = ListenMediaIns.getInstance().judgeIsPlaying();
        // 判断数据里面是否包含 包含的话找出来修改状态
        if (id != -1) {
            for (int i = 0; i < listenList.size(); i++) {
                if (listenList.get(i).getChapterBean() != null && listenList.get(i).getChapterBean().getId().equals("" + id)) {
                    listenList.get(i).setPlay(true);


                }
            }
        }

        return listenList;
    }

    private void judgeMore(BaseQuickAdapter mAdapter, boolean hasMore, String markerNet) {
        // With no more items the marker is cleared and load-more is ended; otherwise the server
        // marker is kept and load-more stays enabled.
        if (!hasMore) {
            marker = "";
            mAdapter.loadMoreEnd();
        } else {
            marker = markerNet;
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * 数据转换 首先添加一个免费倾听  免费列表遍历 每个课程最多3个
     *
     * @param resuletCourses
     * @return
     */
    private List<ListenListBean> convertNetUiData(List<CourseBean> resuletCourses) {
        List<ListenListBean> listenList = new ArrayList<>();
        // The list always starts with one free-listen label row and ends with one see-all row,
        // even when resuletCourses is empty.
        listenList.add(new ListenListBean("免费倾听", ListenItemEnum.FREELISTEN));


        for (int i = 0; i < resuletCourses.size(); i++) {
            CourseBean courseBean = resuletCourses.get(i);
            // Each course adds one title row carrying its type, image and id, which the click
            // callbacks use to open the detail screen.
            ListenListBean bean = new ListenListBean(courseBean.getTitle(), "", ListenItemEnum.ITEMTITLE);
            int courseId = courseBean.getId();
            bean.setType(courseBean.getType());


            bean.setAvater(courseBean.getImg());

            bean.setCourseId(courseId);
            listenList.add(bean);
            for (int j = 0; j < resuletCourses.get(i).getChapters().size(); j++) {
                // Only the first three chapters become rows. For example, courses with 5 and 2
                // chapters give 1 + (1+3) + (1+2) + 1 = 9 rows.
                if (j < 3) {
                    listenList.add(new ListenListBean(courseBean.getTrainer().getAvatar(), courseBean.getTitle(), courseBean.getChapters().get(j), ListenItemEnum.ITEMCONTENT, courseId));
                }
            }
        }
        listenList.add(new ListenListBean("查看全部", ListenItemEnum.ITEMBOTTOM));


        return listenList;
    }

    /**
     * @param audioCourses 首页 获取专栏订阅
     */
    public void setSpecialOrder(List<AudioCourses> audioCourses) {
        // Only the first AudioCourses entry is checked. A null or empty argument leaves the footer
        // unchanged, and this method never hides the more link once it is shown.
        if (audioCourses != null && audioCourses.size() != 0) {
            AudioCourses result = audioCourses.get(0);
            if (result.getList().size() != 0) {
                specialMoreLl.setVisibility(View.VISIBLE);
                specialMoreLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(FreeListenListActivity.this, SpecialOrderMoreActivity.class));
                    }
                });
            }
        }
    }

    //    播放的时候 刷新播放时间
    private List<ListenListBean> showProgress(List<ListenListBean> convertList) {
        // Each row's chapter id is compared with the course id of every saved progress entry; the
        // stored progress is read as an integer count.
        List<ListenListBean> showedList = ListenMediaIns.getInstance().getPlayPro();
        for (int i = 0; i < convertList.size(); i++) {
            for (int j = 0; j < showedList.size(); j++) {
                if (convertList.get(i).getChapterBean() != null && convertList.get(i).getChapterBean().getId().equals("" + showedList.get(j).getCourseId())) {
                    int currentPro = Integer.parseInt(showedList.get(j).getCurrentPro());
                    // Integer division turns progress into a whole percentage of the first part's
                    // duration; for example, 30 of 120 gives 3000 / 120 = 25.
                    int percentagePro = currentPro * 100 / convertList.get(i).getChapterBean().getParts().get(0).getResource().getDuration();
                    convertList.get(i).setCurrentPro(percentagePro + "");
                }
            }
        }
        return convertList;
    }

    /**
     * Shared with the banner and its click listener; a page index from a click is looked up in
     * this same list.
     */
    private List<BannerBean> freeAudiolist = new ArrayList<>();

    /**
     * 专栏订阅 初始化头布局of banner
     */
    private void initBannerView() {
        // Each page is drawn by a new NetworkImageHolderView, with the focused and plain indicator
        // drawables aligned to the right.
        mFindFirstBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, freeAudiolist)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(bannerlistner);
    }

    OnItemClickListener bannerlistner = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The clicked page's bean decides where to go, with this activity as the starting
            // context.
            freeAudiolist.get(position).jumpByAction(FreeListenListActivity.this);
        }
    };


    public void setChangeSpeData(SpecialOrderResp.ResultBean result) {
        // Replaces the footer list with the new page before updating the more link and load-more
        // state.
        specialOrderAdapter.setNewData(result.getList());
        if (result.getList().size() != 0) {
            specialMoreLl.setVisibility(View.VISIBLE);
            specialMoreLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(FreeListenListActivity.this, SpecialOrderMoreActivity.class));
                }
            });
        }

        // Uses the footer adapter, so the marker and load-more state follow the special-order
        // list, not the course list.
        judgeMore(specialOrderAdapter, result.isHasMore(), result.getMarker());
    }

}
