/*
 * Shows articles with one tab per tag. onCreate injects the presenter, sets the layout, requests
 * the tag list and loads the first tab; results come back through setTitleTags, setData and
 * setDataByTag. Tab 0 pages through all articles using marker and limit and supports load-more.
 * Any other tab loads one tag's whole list at once and ends load-more immediately. Switching tabs
 * or pulling to refresh clears marker, so the next result replaces the list.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.ArticleBean;
import com.selmenix.app.bean.ArticleItemTagsBean;
import com.selmenix.app.bean.net.ArticleTagsBean;
import com.selmenix.app.bean.net.ArticleTitleTagsBean;
import com.selmenix.app.bean.net.ArticlesListBean;
import com.selmenix.app.dagger.component.DaggerArticleTagsActivityComponent;
import com.selmenix.app.dagger.module.ArticleTagsActivityModule;
import com.selmenix.app.prsenter.ArticleTagsActivityPresenter;
import com.selmenix.app.ui.adapter.ArticlesAdapter;
import com.selmenix.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 文章：按标签浏览文章列表
 * 第一个标签“全部”分页加载（article/find_tags_and_load），其余标签按标签加载（article/find_by_tag）
 */
public class ArticleTagsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.tags_tl)
    TabLayout tagsTl;
    @InjectView(R.id.swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.rv)
    RecyclerView articleRv;

    @Inject
    ArticleTagsActivityPresenter presenter;

    private ArticlesAdapter mAdapter;
    private List<ArticleItemTagsBean> mTags = new ArrayList<>();
    private int currentTab;     //0 全部，其余为 mTags 中的第 currentTab-1 个标签
    /**
     * Empty means the first page: requestData starts from the top, and setData replaces the list
     * instead of appending to it.
     */
    private String marker = "";
    /**
     * Page size for tab 0; requests for tag tabs do not use it.
     */
    private int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the presenter is used just below.
        DaggerArticleTagsActivityComponent.builder().articleTagsActivityModule(new ArticleTagsActivityModule(this)).build().inject(this);
        setContentView(R.layout.activity_article_tags);
        // The tag list and the first page are requested together; tab 0 starts loading while the
        // tag tabs only appear later, in setTitleTags.
        presenter.postTagsData();
        requestData();
    }

    @Override
    protected void setupViews() {
        setTitle("文章");
        mAdapter = new ArticlesAdapter(new ArrayList<ArticleBean>());
        articleRv.setLayoutManager(new LinearLayoutManager(this));
        articleRv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, articleRv);
        //文章详情
        articleRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ArticleTagsActivity.this, ArticleDetailActivity.class);
                // getItem reads the adapter's current list, so the id belongs to the row that was
                // tapped.
                intent.putExtra(ArticleDetailActivity.ARTICLEID, mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the marker makes the next setData replace the list; tag tabs always
                // reload in full anyway.
                marker = "";
                requestData();
            }
        });
        tagsTl.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The fixed first tab; tag tabs are added after it, which is why the tab at position p
        // maps to mTags index p-1.
        tagsTl.addTab(tagsTl.newTab().setText("全部"));
        tagsTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                marker = "";
                // Clears the old tab's items at once, so they are not shown while the new request
                // runs.
                mAdapter.setNewData(new ArrayList<ArticleBean>());
                requestData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void requestData() {
        if (currentTab == 0) {
            presenter.getData(new HashMap<String, String>(), marker, limit);
        } else {
            // Example: the third tab has position 2 and loads the id of mTags.get(1).
            presenter.getDataByTag(mTags.get(currentTab - 1).getId());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (currentTab == 0) {
            requestData();
        } else {
            // A tag's list arrives in one response, so load-more stops at once.
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * 文章标签
     */
    public void setTitleTags(ArticleTitleTagsBean info) {
        if (info == null || info.getResult() == null) {
            return;
        }
        // Rebuilds the tags from scratch, so a repeated call does not duplicate tabs.
        mTags.clear();
        mTags.addAll(info.getResult());
        // Removes every tab after the first, keeping tab 0 and its selection.
        while (tagsTl.getTabCount() > 1) {
            tagsTl.removeTabAt(tagsTl.getTabCount() - 1);
        }
        for (int i = 0; i < mTags.size(); i++) {
            // Added without selecting, so building the tabs does not fire onTabSelected and start
            // a reload.
            tagsTl.addTab(tagsTl.newTab().setText(mTags.get(i).getName()), false);
        }
    }

    /**
     * “全部”文章（分页）
     */
    public void setData(ArticleTagsBean info) {
        // Stops the refresh spinner before any early return, so it never stays on.
        swipeRefreshLayout.setRefreshing(false);
        // A page that arrives after the user has left tab 0 is dropped.
        if (currentTab != 0) {
            return;
        }
        if (info == null || info.getResult() == null) {
            // A reply without a result ends load-more instead of leaving the loading footer
            // running.
            mAdapter.loadMoreEnd();
            return;
        }
        List<ArticleBean> list = info.getResult().getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Checks the marker that was sent with this request, before it is overwritten below.
        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        marker = info.getResult().getMarker();
        // Example: hasMore true with marker "m2" keeps load-more on, and the next request sends
        // "m2". An empty marker also ends paging, since sending it would start again from the
        // first page.
        if (!info.getResult().isHasMore() || TextUtils.isEmpty(marker)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * 某个标签下的文章
     */
    public void setDataByTag(ArticlesListBean info) {
        swipeRefreshLayout.setRefreshing(false);
        if (currentTab == 0) {
            return;
        }
        // A null reply or list shows an empty list, so the previous tab's items do not stay on
        // screen.
        List<ArticleBean> list = info == null ? null : info.getResult();
        mAdapter.setNewData(list == null ? new ArrayList<ArticleBean>() : list);
        mAdapter.loadMoreEnd();
    }
}
