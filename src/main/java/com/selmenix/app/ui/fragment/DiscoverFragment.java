/*
 * Shows the discover article list: the injected presenter fetches the data, and setData replaces
 * the adapter contents in full. Loading starts in initView and runs again on pull-to-refresh, on a
 * retry click, and when the page is shown again while it is not in the normal state. Injection in
 * onCreate must happen before initView, because initView calls the presenter at once.
 */
package com.selmenix.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.net.DiscoverBean;
import com.selmenix.app.dagger.component.DaggerDiscoverFragmentComponent;
import com.selmenix.app.dagger.module.DiscoverPresenterMoudle;
import com.selmenix.app.prsenter.DiscoverFragmentPresenter;
import com.selmenix.app.ui.activity.ArticleDetailActivity;
import com.selmenix.app.ui.adapter.DiscoverAdapter;
import com.selmenix.app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 发现：文章列表
 */
public class DiscoverFragment extends BaseFragment {

    @InjectView(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.rv)
    RecyclerView mReView;

    @Inject
    DiscoverFragmentPresenter mPresenter;

    private DiscoverAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module is built around this fragment, and inject fills mPresenter before any view
        // setup needs it.
        DaggerDiscoverFragmentComponent.builder()
                .discoverPresenterMoudle(new DiscoverPresenterMoudle(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_discover);
        setTitle("发现");
        setTitleLeftImgButtonVisible(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new DiscoverAdapter(new ArrayList<ArticleBean>());
        mReView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mReView.setAdapter(mAdapter);
        //文章详情
        mReView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked adapter item's id goes to the detail screen under ARTICLEID.
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra(ArticleDetailActivity.ARTICLEID, mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        // The first load starts as soon as the views are set up.
        requestData();
    }

    private void requestData() {
        mPresenter.getData();
    }

    /**
     * 页面重新显示时刷新播放状态，内容未加载时重新请求数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when the page becomes visible: the play indicator is synced with
        // PlayService, and any state other than normal, such as an earlier error, triggers a new
        // request.
        if (!hidden) {
            showMusicView(PlayService.getPlayService().isPlaying());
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

    @Override
    public void onError() {
        // Stops the refresh spinner before the base error handling; the null check covers an error
        // reported while the field is not bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onError();
    }

    public void setData(DiscoverBean info) {
        // Setting the normal state here is what stops onHiddenChanged from requesting again later.
        setViewState(View_State_Normal);
        swipeRefreshLayout.setRefreshing(false);
        List<ArticleBean> list = null;
        // A missing response, result or article list shows an empty list instead of failing.
        if (info != null && info.getResult() != null) {
            list = info.getResult().getArticles();
        }
        // The whole list is replaced on every response, with no paging.
        mAdapter.setNewData(list == null ? new ArrayList<ArticleBean>() : list);
    }
}
