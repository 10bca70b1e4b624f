/*
 * Shows a two-column grid of teachers under a horizontal row of tags, loaded a page at a time
 * through an injected presenter. onCreate registers the fragment with the player observer service
 * and injects the presenter. initView wires pull-to-refresh, the grid with load-more, an
 * unfiltered first-page request, the tag row and the search button. The fields marker, limit and
 * clickTagId are shared by every request path and decide, in judgeGetTagData, whether the next
 * page is filtered by tag. setData and setTagsData take results back into the adapters.
 */
package com.selmenix.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.LiveFragmentBean;
import com.selmenix.app.bean.net.TagsBean;
import com.selmenix.app.dagger.component.DaggerLiveFragmentComponent;
import com.selmenix.app.dagger.module.LiveFragmentModule;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.prsenter.LiveFragmentPresenter;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.adapter.teacherstate_detail.TeacherHallAdapter;
import com.selmenix.app.ui.adapter.teacherstate_detail.TeacherHallTitleAdapter;
import com.selmenix.app.ui.base.BaseFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment 直播
 */

public class LiveFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, IObserver {
    @InjectView(R.id.rv)
    RecyclerView mReView;
    @InjectView(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    LiveFragmentPresenter mLiveFragmentPresenter;
    private TeacherHallAdapter mAdapter;
    /**
     * Paging cursor: empty means the first page, and setData replaces it with the marker from each
     * response. Refresh and tag clicks reset it to empty.
     */
    private String marker = "";
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    @InjectView(R.id.horizontal_rv)
    RecyclerView horizontalRv;
    private TeacherHallTitleAdapter teacherTagsAdapter;
    @InjectView(R.id.search_iv)
    ImageView searchIv;
    /**
     * -1 stands for the "all" tag, the same id setTagsData gives the entry it inserts; any other
     * value makes requests filter by that tag id.
     */
    private int clickTagId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter only exists after the injection below, so initView and the listeners it
        // sets up depend on onCreate having run first.
        super.onCreate(savedInstanceState);
        //注册通知
        PlayerObserverService.getInstance().registerObserver(this);
        //初始化mLiveFragmentPresenter对应的注入
        DaggerLiveFragmentComponent.builder()
                .liveFragmentModule(new LiveFragmentModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live);
        setNoTitle();
    }

    private void initHorizontalRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRv.setLayoutManager(linearLayoutManager);
        teacherTagsAdapter = new TeacherHallTitleAdapter();
        horizontalRv.setAdapter(teacherTagsAdapter);
        teacherTagsAdapter.setIOnItemClickListener(new TeacherHallTitleAdapter.IOnItemClickListener() {
            @Override
            public void IOnItemClickListener(int position) {
                // A new tag must start from the first page, so the old tag's cursor is discarded.
                marker = "";
                /*
                 * 以下的逻辑表达重置上次点击状态
                 * */
                for (int i = 0; i < teacherTagsAdapter.getItemCount(); i++) {
                    teacherTagsAdapter.getItem(i).setSelected(false);
                }
                teacherTagsAdapter.getItem(position).setSelected(true);
                teacherTagsAdapter.notifyDataSetChanged();
                clickTagId = teacherTagsAdapter.getItem(position).getId();
                // Emptying the grid here matters because setData appends when no refresh is
                // running, so the new tag's first page lands in an empty list rather than after
                // the old tag's items.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                judgeGetTagData();
            }
        });
        // Requests the tag list; setTagsData puts an "all" entry in front of whatever list it
        // receives.
        mLiveFragmentPresenter.getTeacherTags();
    }

    /**
     * 判断是否加载布局标签下面的内容
     */
    private void judgeGetTagData() {
        // Example: after clicking a tag with id 5 on a fresh cursor, this calls
        // getTeacherTags("5", "", 10); with no tag chosen it calls getNetData("", 10).
        if (clickTagId == -1) {
            mLiveFragmentPresenter.getNetData(marker, limit);
        } else {
            mLiveFragmentPresenter.getTeacherTags("" + clickTagId, marker, limit);
        }
    }

    @Override
    protected void initView() {
        // The refresh listener and the grid adapter are set up before the first request so
        // mAdapter exists when data comes back. That first request is always unfiltered because
        // clickTagId starts at -1.
        initRefresh();
        initReView();
        getNetData();
        initHorizontalRv();
        /**
         * 搜索
         */
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeSearchActivity.class));
            }
        });
    }

    private void initRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the cursor reset, the next setData sees the refresh spinner still running
                // and replaces the grid contents instead of appending.
                marker = "";
                judgeGetTagData();
            }
        });
    }

    private void getNetData() {
        mLiveFragmentPresenter.getNetData(marker, limit);
    }

    private void initReView() {
        mAdapter = new TeacherHallAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mReView.setLayoutManager(gridLayoutManager);
        mReView.setAdapter(mAdapter);
        /**
         * 加载更多
         */
        mAdapter.setOnLoadMoreListener(this, mReView);
        /**
         * 跳转到主播主页
         */
        mAdapter.setIOnItemClickListener(new TeacherHallAdapter.IOnItemClickListener() {
            @Override
            public void IOnItemClickListener(String teacherId) {
                Intent it = new Intent(getActivity(), TeacherStateActivity.class);
                it.putExtra("teacherId", teacherId);
                startActivity(it);
            }
        });
    }

    /**
     * 页面重新显示时刷新播放状态，内容未加载时重新请求数据
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, the player view follows PlayService's current
            // playing state. A view state other than 1 means no setData has arrived yet, so an
            // unfiltered page is requested with the current marker.
            showMusicView(PlayService.getPlayService().isPlaying());
            if (getViewState() != 1) {
                getNetData();
            }
        }
    }

    public void setData(Base data) {
        // State 1 records that data has arrived, which stops onHiddenChanged from requesting
        // again.
        setViewState(1);
        // The cast assumes the presenter hands over a LiveFragmentBean; any other Base subtype
        // throws ClassCastException here.
        LiveFragmentBean response = (LiveFragmentBean) data;
        // A running refresh means this is a fresh first page, so the list is replaced. Every other
        // case (initial load, load more, first page after a tag click) appends.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setNewData(response.getResult().getList());
        } else {
            mAdapter.addData(response.getResult().getList());
        }
        marker = response.getResult().getMarker();

        // The response's hasMore flag decides whether the adapter keeps offering load-more.
        judgeLoadMore(response.getResult().isHasMore(), mAdapter);
    }

    /*
    * 判断是否设置Item布局文件相关参数
    * */
    private void judgeSetParams() {
        // Params are built once and then kept on the adapter. Example: a screen 1080 px wide gives
        // w = 540 and height = 648. Margins are 6 and 12 times the spacing_line dimension.
        if (mAdapter.getParams() == null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int w = dm.widthPixels / 2;
            int height = (int) (w * 1.2);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = w;
            lp.height = height;
            int marginLeft = (int) (6 * getResources().getDimension(R.dimen.spacing_line));
            int marginRight = (int) (12 * getResources().getDimension(R.dimen.spacing_line));
            lp.setMargins(marginLeft, marginLeft, marginRight, marginRight);
            mAdapter.setParams(lp);
        }
    }

    /**
     * With no more data, loadMoreEnd ends paging for this list. Otherwise the current load-more is
     * marked done and load-more stays enabled for the next scroll.
     */
    private void judgeLoadMore(boolean hasMore, TeacherHallAdapter mAdapter) {
        // 先判断是否有更多数据
        if (!hasMore) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more follows the same tag or unfiltered choice as refresh, but it keeps the current
        // marker so the next page is fetched.
        judgeGetTagData();
    }

    /**
     * Changes the given list in place, putting a selected "all" tag with id -1 at index 0. That
     * matches the default clickTagId, so the highlighted tag agrees with the unfiltered first
     * load.
     */
    public void setTagsData(List<TagsBean> result) {
        TagsBean allTagsBean = new TagsBean();
        allTagsBean.setName("全部");
        allTagsBean.setId(-1);
        allTagsBean.setSelected(true);
        result.add(0, allTagsBean);
        teacherTagsAdapter.setNewData(result);
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        // Observer notifications are only passed on to BaseFragment; this fragment adds no
        // handling of its own.
        super.onChange(o, actionCode, requestCode);

    }
}
