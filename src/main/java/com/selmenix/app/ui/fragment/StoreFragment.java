/*
 * Shows the store page: a banner carousel and horizontal recommended courses at the top, and below
 * them a paged course list filtered by media type, sort order and tag. requestData asks the
 * injected StoreFragmentPresenter for the recommendations, the tag list and the first page of
 * courses, which are applied in setData, setTagList and setCourseData. The filter fields ctype,
 * sort and tagId change through the audio/video toggles and the two popup lists, and each change
 * calls refreshCourse to restart from the first page. Paging state (marker, hasMore, isLoading,
 * isRefresh) is shared by refreshCourse, loadMoreCourse, the scroll listener and setCourseData, so
 * a scroll near the bottom asks for the next page only when more exist and none is pending.
 * Observer registration in onCreate is undone in onDestroy, and message pushes show a red dot.
 */
package com.selmenix.app.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.Cenum;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.TagsListResp;
import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.bean.net.RecomCourseBean;
import com.selmenix.app.bean.net.TagsBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.TotalSelectBean;
import com.selmenix.app.dagger.component.DaggerStoreFragmentComponent;
import com.selmenix.app.dagger.module.StorePresenterMoudle;
import com.selmenix.app.observe.base_observe.ConstObserver;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.observe.msg_observe.MsgObserverService;
import com.selmenix.app.prsenter.StoreFragmentPresenter;
import com.selmenix.app.resp.RecommenDationRes;
import com.selmenix.app.resp.StoreRes;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.activity.message.MessagePushActivity;
import com.selmenix.app.ui.activity.play_history.HistoryActivity;
import com.selmenix.app.ui.adapter.CourseAdapter;
import com.selmenix.app.ui.adapter.PopSelectAdapter;
import com.selmenix.app.ui.adapter.RecommonAdapter;
import com.selmenix.app.ui.adapter.TotalSortAdapter;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.ui.fragment.livepackge.NetworkImageHolderView;
import com.selmenix.app.utils.ConvertDipPx;
import com.selmenix.app.widget.myscrollview.StickHeadScrollView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 商城：推荐课程 + 音频/视频切换 + 排序、分类筛选的课程列表
 */
public class StoreFragment extends BaseFragment implements IObserver {

    @InjectView(R.id.dot_iv)
    TextView dotTv;
    @InjectView(R.id.msg_iv)
    ImageView msgIv;
    @InjectView(R.id.home_first_banner)
    ConvenientBanner mFindFirstBanner;
    @InjectView(R.id.recommon_rv)
    RecyclerView recommonRv;
    @InjectView(R.id.vedio_btn)
    TextView listenBtn;
    @InjectView(R.id.listen_btn)
    TextView vedioBtn;
    @InjectView(R.id.rv)
    RecyclerView rv;
    @InjectView(R.id.total_sort)
    TextView totalSort;
    @InjectView(R.id.kind_select)
    TextView kindSelect;
    @InjectView(R.id.audio_iv)
    ImageView audioIv;
    @InjectView(R.id.vedio_iv)
    ImageView vedioIv;
    @InjectView(R.id.audio_rl)
    RelativeLayout audioRl;
    @InjectView(R.id.vedio_rl)
    RelativeLayout vedioRl;
    @InjectView(R.id.search_et)
    EditText searchEt;
    @InjectView(R.id.history_iv)
    ImageView historyIv;
    @InjectView(R.id.select_function_ll)
    LinearLayout selectFunctionLl;
    @InjectView(R.id.stick_header_scroll)
    StickHeadScrollView stickHeadScroll;
    @InjectView(R.id.title_ll)
    LinearLayout titleLl;

    /**
     * Injected in onCreate; initView's requestData uses it at once, so injection has to be done
     * first.
     */
    @Inject
    StoreFragmentPresenter mStoreFragmentPresenter;

    private RecommonAdapter mRecommonAdapter;
    private CourseAdapter mCourseAdapter;
    private TotalSortAdapter mTotalAdapter;
    private PopSelectAdapter mPopAdapter;
    private PopupWindow popupWindow;

    private List<BannerBean> bannerList = new ArrayList<>();
    private List<TotalSelectBean> totalList = new ArrayList<>();
    private List<TagsBean> tagList = new ArrayList<>();

    private int ctype = Cenum.CourseType.VEDIO.getId(); //1 视频 2 音频
    private int sort = 2; //3 热度 2 按时间正序 1 按时间倒序
    private String tagId = ""; //空代表全部
    /**
     * Paging cursor: empty asks for the first page, and each setCourseData stores the marker its
     * response returned for the next request.
     */
    private String marker = "";
    /**
     * Page size sent with every course request.
     */
    private int limit = 10;
    /**
     * False until a response says more pages exist, so no load-more goes out before the first page
     * arrives.
     */
    private boolean hasMore = false;
    /**
     * Set when a course request goes out and cleared in setCourseData, keeping loadMoreCourse from
     * sending a second request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * True for a first-page request, so setCourseData replaces the list; false for load-more, so
     * it appends.
     */
    private boolean isRefresh = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册通知
        PlayerObserverService.getInstance().registerObserver(this);
        //新消息通知（红点）
        MsgObserverService.getInstance().registerObserver(this);
        DaggerStoreFragmentComponent.builder()
                .storePresenterMoudle(new StorePresenterMoudle(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_store);
    }

    @Override
    protected void initView() {
        super.initView();
        setNoTitle();
        initTitleClick();
        initBannerSize();
        initRecommonRv();
        initCourseRv();
        initTotalList();
        initSelect();
        initScroll();
        // Applied before requestData so the toggle colors and icons match the ctype that the first
        // course request sends.
        selectCourseType(ctype);
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideTitleBar(titleLl);
        // The carousel restarts only when banners exist, turning every 3000 ms; onPause stops it.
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerObserverService.getInstance().unRegisterObserver(this);
        MsgObserverService.getInstance().unRegisterObserver(this);
    }

    /**
     * 页面重新显示时刷新播放状态，内容未加载时重新请求数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showMusicView(PlayService.getPlayService().isPlaying());
            // setData is the only place that sets View_State_Normal, so any other state means
            // recommendations were never applied and all three requests are sent again.
            if (getViewState() != View_State_Normal) {
                requestData();
            }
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
        // Three separate requests: recommendations with banners, tags for the category popup, and
        // the first page of filtered courses.
        mStoreFragmentPresenter.getData();
        mStoreFragmentPresenter.getTagList();
        refreshCourse();
    }

    /**
     * 条件改变后从第一页重新请求课程
     */
    private void refreshCourse() {
        // Resetting the marker and setting isRefresh makes setCourseData replace the list with
        // page one, and isLoading blocks load-more until it arrives; ctype and sort go out as
        // decimal strings, tagId as stored ("" for all tags).
        marker = "";
        isRefresh = true;
        isLoading = true;
        mStoreFragmentPresenter.getData("" + ctype, "" + sort, marker, limit, tagId);
    }

    /**
     * 加载下一页
     */
    private void loadMoreCourse() {
        // Returns when the last response reported no more pages or a request is still pending;
        // this matters because the scroll listener calls it on every scroll event near the bottom.
        if (!hasMore || isLoading) {
            return;
        }
        isRefresh = false;
        isLoading = true;
        // Same filters as refreshCourse but with the stored marker, so the request continues from
        // the previous response's cursor.
        mStoreFragmentPresenter.getData("" + ctype, "" + sort, marker, limit, tagId);
    }

    private void initTitleClick() {
        //搜索
        searchEt.setFocusable(false);
        // The field is not focusable, so a tap opens HomeSearchActivity instead of the keyboard.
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
                // The red dot is hidden when the message screen opens; onChange shows it again on
                // the next push.
                dotTv.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), MessagePushActivity.class));
            }
        });
        dotTv.setVisibility(View.GONE);
    }

    /**
     * 轮播图高度按屏幕宽度计算
     */
    private void initBannerSize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Keeps a 5:2 ratio; a 1080 px wide screen gives a 432 px tall carousel.
        mFindFirstBanner.getLayoutParams().height = width * 2 / 5;
    }

    private void initRecommonRv() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommonRv.setLayoutManager(manager);
        recommonRv.setNestedScrollingEnabled(false);
        mRecommonAdapter = new RecommonAdapter();
        recommonRv.setAdapter(mRecommonAdapter);
        mRecommonAdapter.setOnAdapterListen(new RecommonAdapter.IoAdapterListen() {
            @Override
            public void itemViewOnclik(int courseId, int ctype) {
                // Recommended items always pass 1 as the course type, which only reaches
                // CourseDetailActivity for video courses.
                jumpCourseDetail(courseId, ctype, 1);
            }
        });
    }

    private void initCourseRv() {
        mCourseAdapter = new CourseAdapter(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mCourseAdapter);
        rv.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row wraps a CourseBean built in convert, so the course is read from the
                // wrapper.
                CourseBean course = mCourseAdapter.getItem(position).getCourse();
                jumpCourseDetail(course.getId(), course.getCtype(), course.getType());
            }
        });
    }

    /**
     * 视频课程进课程详情，音频课程进收听详情
     */
    private void jumpCourseDetail(int courseId, int courseCtype, int courseType) {
        Intent intent;
        // Only the video type opens CourseDetailActivity with the course type extra; any other
        // ctype opens ListenDetailActivity, and both get the course id.
        if (courseCtype == Cenum.CourseType.VEDIO.getId()) {
            intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("com.selmenix.app.EXTRA_COURSE_TYPE", courseType);
        } else {
            intent = new Intent(getActivity(), ListenDetailActivity.class);
        }
        intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", courseId);
        startActivity(intent);
    }

    private void initSelect() {
        //音频
        audioRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the type already selected does nothing, so the list is not reloaded.
                if (ctype != Cenum.CourseType.AUDIO.getId()) {
                    selectCourseType(Cenum.CourseType.AUDIO.getId());
                    refreshCourse();
                }
            }
        });
        //视频
        vedioRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ctype != Cenum.CourseType.VEDIO.getId()) {
                    selectCourseType(Cenum.CourseType.VEDIO.getId());
                    refreshCourse();
                }
            }
        });
        //排序
        totalSort.setText("排序");
        totalSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(0);
            }
        });
        //分类
        kindSelect.setText("分类");
        kindSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(1);
            }
        });

        mTotalAdapter = new TotalSortAdapter();
        mTotalAdapter.setNewData(totalList);
        mTotalAdapter.setOnPopListen(new TotalSortAdapter.PopListen() {
            @Override
            public void itemListen(int position) {
                // Single selection: every option is cleared, then only the clicked one is marked.
                for (int i = 0; i < mTotalAdapter.getData().size(); i++) {
                    mTotalAdapter.getData().get(i).setSelect(false);
                }
                TotalSelectBean item = mTotalAdapter.getItem(position);
                item.setSelect(true);
                mTotalAdapter.notifyDataSetChanged();
                // The option's hot value becomes the sort sent with requests; choosing 热度 sets
                // sort to 3.
                sort = item.getHot();
                totalSort.setText(item.getName());
                dismissPopupWindow();
                // Runs after the popup closes, restarting the list from page one with the new
                // order.
                refreshCourse();
            }
        });

        mPopAdapter = new PopSelectAdapter();
        mPopAdapter.setOnPopListen(new PopSelectAdapter.PopListen() {
            @Override
            public void itemListen(int layoutPosition) {
                TagsBean item = mPopAdapter.getItem(layoutPosition);
                for (int i = 0; i < mPopAdapter.getData().size(); i++) {
                    mPopAdapter.getData().get(i).setSelected(false);
                }
                item.setSelected(true);
                // The 全部 entry has id -1 and maps to an empty tagId, meaning no tag filter; any
                // other tag sends its id, so id 7 becomes "7".
                tagId = item.getId() == -1 ? "" : "" + item.getId();
                kindSelect.setText(item.getName());
                dismissPopupWindow();
                refreshCourse();
            }
        });
    }

    /**
     * 音频/视频切换
     * 注意：注入器把 R.id.listen_btn（音频）绑定到 vedioBtn，R.id.vedio_btn（视频）绑定到 listenBtn
     */
    private void selectCourseType(int type) {
        // ctype is updated here, so a following refreshCourse sends the new type.
        ctype = type;
        boolean isAudio = type == Cenum.CourseType.AUDIO.getId();
        int selectColor = getResources().getColor(R.color.orange);
        int normalColor = getResources().getColor(R.color.common_text_des);
        vedioBtn.setText("音频");
        listenBtn.setText("视频");
        // Exactly one label turns orange and one indicator shows, chosen by whether the type is
        // audio; any other type displays as video.
        vedioBtn.setTextColor(isAudio ? selectColor : normalColor);
        listenBtn.setTextColor(isAudio ? normalColor : selectColor);
        audioIv.setVisibility(isAudio ? View.VISIBLE : View.INVISIBLE);
        vedioIv.setVisibility(isAudio ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 弹出排序（0）或分类（1）选择框
     */
    private void showPopupWindow(int type) {
        // A new popup is built on each call, but both adapters are reused, so selection marks
        // persist between openings.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pop_select, null);
        // Fills the screen, and the final true makes it focusable so it receives touches and the
        // back key.
        popupWindow = new PopupWindow(inflate, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true);
        RecyclerView popRv = (RecyclerView) inflate.findViewById(R.id.rv);
        TextView bkTv = (TextView) inflate.findViewById(R.id.title_tv);
        popRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 0 shows the sort options; any other value shows the tag list.
        popRv.setAdapter(type == 0 ? mTotalAdapter : mPopAdapter);
        bkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        //设置popupWindow的其他属性
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Anchored just below the filter bar.
        popupWindow.showAsDropDown(selectFunctionLl);
    }

    private void dismissPopupWindow() {
        // Does nothing when no popup has been built yet or it is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initTotalList() {
        // Three fixed sort options whose hot values are the values sort can take; the
        // time-ascending option (2) starts selected, matching sort's initial 2.
        totalList.clear();
        TotalSelectBean item = new TotalSelectBean();
        TotalSelectBean item1 = new TotalSelectBean();
        TotalSelectBean item2 = new TotalSelectBean();
        item.setHot(3);
        item.setName("热度");
        item1.setHot(2);
        item1.setName("按时间正序");
        item1.setSelect(true);
        item2.setHot(1);
        item2.setName("按时间倒序");
        totalList.add(item);
        totalList.add(item1);
        totalList.add(item2);
    }

    /**
     * 标题栏滑动渐变，滑到底部加载下一页
     */
    private void initScroll() {
        stickHeadScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Same title fade as the home page: alpha rises linearly from 0 at the top to 255
                // at 240 dp of scroll.
                int height = ConvertDipPx.dip2px(getActivity(), 240);
                if (scrollY <= 0) {
                    titleLl.setBackgroundColor(Color.argb(0, 102, 102, 102));
                } else if (scrollY <= height) {
                    float scale = (float) scrollY / height;
                    float alpha = (255 * scale);
                    titleLl.setBackgroundColor(Color.argb((int) alpha, 102, 102, 102));
                } else {
                    titleLl.setBackgroundColor(Color.argb(255, 102, 102, 102));
                }

                // Load-more fires when the visible bottom comes within 50 dp of the content's end;
                // with content 3000 px tall, a 1800 px viewport and 50 dp = 150 px, any scrollY
                // from 1050 up calls loadMoreCourse.
                View child = v.getChildAt(0);
                if (child != null && scrollY + v.getHeight() >= child.getMeasuredHeight() - ConvertDipPx.dip2px(getActivity(), 50)) {
                    loadMoreCourse();
                }
            }
        });
    }

    private void initBannerView() {
        // Hidden when there are no banners; autoplay starts only when at least one exists.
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
                        // Carousel positions index bannerList, the list handed to setPages.
                        bannerList.get(position).jumpByAction(getActivity());
                    }
                });
        if (bannerList.size() > 0) {
            mFindFirstBanner.startTurning(3000);
        }
    }

    /**
     * 推荐课程（含轮播图）
     */
    public void setData(RecommenDationRes model) {
        // Normal state is set before the null check, so even an empty response ends the re-request
        // in onHiddenChanged.
        setViewState(View_State_Normal);
        if (model == null || model.getResult() == null) {
            return;
        }
        // Refilled in place so the carousel and its click handler keep reading the same list.
        bannerList.clear();
        if (model.getResult().getBanner() != null) {
            bannerList.addAll(model.getResult().getBanner());
        }
        initBannerView();
        List<RecomCourseBean> list = model.getResult().getList();
        mRecommonAdapter.setNewData(list == null ? new ArrayList<RecomCourseBean>() : list);
        // The recommended row is hidden when the list is null or empty.
        recommonRv.setVisibility(list == null || list.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 筛选后的课程列表（分页）
     */
    public void setCourseData(StoreRes model) {
        // Cleared first, even for a null response, so a later scroll can retry instead of staying
        // blocked.
        isLoading = false;
        if (model == null || model.getResult() == null) {
            return;
        }
        List<CourseBean> list = model.getResult().getList();
        List<AllCourseBean.ResultBean.ListBean> data = convert(list == null ? new ArrayList<CourseBean>() : list);
        // isRefresh was set by the request that went out last, choosing replace for page one or
        // append for a later page.
        if (isRefresh) {
            mCourseAdapter.setNewData(data);
        } else {
            mCourseAdapter.addData(data);
        }
        // This response's cursor and hasMore drive the next loadMoreCourse.
        marker = model.getResult().getMarker();
        hasMore = model.getResult().isHasMore();
        mCourseAdapter.setMarker(marker);
    }

    /**
     * 课程分类标签，第一个为"全部"
     */
    public void setTagList(TagsListResp info) {
        tagList.clear();
        // The 全部 entry with id -1 always comes first, followed by the result's tags when present.
        TagsBean allTagsBean = new TagsBean();
        allTagsBean.setName("全部");
        allTagsBean.setId(-1);
        allTagsBean.setSelected(true);
        tagList.add(allTagsBean);
        if (info != null && info.getResult() != null) {
            tagList.addAll(info.getResult());
        }
        mPopAdapter.setNewData(tagList);
        //恢复已选择的分类
        for (int i = 0; i < tagList.size(); i++) {
            TagsBean item = tagList.get(i);
            // Reselects the entry whose id maps to the current tagId, so after a reload the popup
            // still marks the active filter; with tagId "" only 全部 ends up selected.
            item.setSelected(tagId.equals(item.getId() == -1 ? "" : "" + item.getId()));
        }
    }

    private List<AllCourseBean.ResultBean.ListBean> convert(List<CourseBean> list) {
        List<AllCourseBean.ResultBean.ListBean> listBeen = new ArrayList<>();
        // Wraps each course with progress 0 and its try-look flag; an empty input gives an empty
        // list.
        for (int i = 0; i < list.size(); i++) {
            AllCourseBean.ResultBean.ListBean item = new AllCourseBean.ResultBean.ListBean();
            item.setCourse(list.get(i));
            item.setProgress(0);
            item.getCourse().setTryLook(isTryLook(list.get(i)));
            listBeen.add(item);
        }
        return listBeen;
    }

    /**
     * 收费课程是否有可试看/试听的章节
     */
    private boolean isTryLook(CourseBean course) {
        // Free courses (price 0) and courses without chapters are never marked; a paid course is
        // marked as soon as one chapter has free equal to "1".
        if (course.getPrice() != 0 && course.getChapters() != null) {
            for (int i = 0; i < course.getChapters().size(); i++) {
                ChapterBean chapterItem = course.getChapters().get(i);
                //free 为"1"，代表可试听
                if ("1".equals(chapterItem.getFree())) {
                    return true;
                }
            }
        }
        return false;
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
                    // Null-checked inside the runnable because it runs later on the UI thread,
                    // when the views may be gone.
                    if (dotTv != null) {
                        dotTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
