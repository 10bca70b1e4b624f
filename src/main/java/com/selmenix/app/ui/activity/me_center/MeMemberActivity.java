/*
 * Lists the user's tickets in pages using a marker cursor. Each request sends the current marker
 * and a page size of 10, and setData handles one page of results. Pull-to-refresh clears the
 * marker so the next page replaces the list; the first load and load-more append instead. setData
 * tells these cases apart by whether the refresh spinner is showing. onFailedMsg stops both the
 * spinner and the load-more footer.
 */
package com.selmenix.app.ui.activity.me_center;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.TicketsBean;
import com.selmenix.app.dagger.component.DaggerMeMemberActivityComponent;
import com.selmenix.app.dagger.module.MeMemberActivityModule;
import com.selmenix.app.prsenter.MeMemberActivityPresenter;
import com.selmenix.app.ui.adapter.me_center.MemberListAdapter;
import com.selmenix.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的会员：已购买线下课程的门票（未使用 / 已使用 / 已过期）
 */
public class MeMemberActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    MeMemberActivityPresenter presenter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refreash)
    SwipeRefreshLayout refreshLayout;

    private MemberListAdapter memberListAdapter;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * Cursor returned by the last reply; an empty string asks for the first page.
     */
    private String marker = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set, so presenter is ready when setupViews issues
        // the first request.
        DaggerMeMemberActivityComponent.builder()
                .meMemberActivityModule(new MeMemberActivityModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_member_list);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("我的会员");
        memberListAdapter = new MemberListAdapter();
        memberListAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(memberListAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                presenter.getData(marker, limit);
            }
        });
        // The first load runs with the spinner off, so setData appends this page to the empty
        // adapter rather than replacing it.
        presenter.getData(marker, limit);
    }

    /**
     * 门票列表数据
     */
    public void setData(TicketsBean info) {
        // A reply without a result ends load-more and stops the spinner, so the list asks for no
        // further pages.
        if (info.getResult() == null) {
            refreshLayout.setRefreshing(false);
            memberListAdapter.loadMoreEnd();
            return;
        }
        List<TicketsBean.ResultBean.ListBean> list = info.getResult().getList() == null
                ? new ArrayList<TicketsBean.ResultBean.ListBean>() : info.getResult().getList();
        // A showing spinner means the request came from pull-to-refresh, so the page replaces the
        // list. Otherwise it is the first load or a load-more, and the page is appended.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            memberListAdapter.setNewData(list);
        } else {
            memberListAdapter.addData(list);
        }
        // A missing marker is stored as empty, which the next request sends as the first-page
        // cursor.
        marker = info.getResult().getMarker() == null ? "" : info.getResult().getMarker();
        // hasMore false shows the end footer. Otherwise load-more is re-armed so scrolling to the
        // bottom calls onLoadMoreRequested again.
        if (!info.getResult().isHasMore()) {
            memberListAdapter.loadMoreEnd();
        } else {
            memberListAdapter.loadMoreComplete();
            memberListAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailedMsg(String msg) {
        // Both indicators are reset before the base class handles the message, so a failed page
        // can be retried by scrolling or pulling again.
        refreshLayout.setRefreshing(false);
        memberListAdapter.loadMoreComplete();
        super.onFailedMsg(msg);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Sends the marker kept from the last reply, so the next page follows the rows already
        // shown.
        presenter.getData(marker, limit);
    }
}
