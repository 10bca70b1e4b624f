/*
 * Shows one tab of the gift center as a paged list. The pos argument is sent as the request state
 * along with a marker cursor and a page size. onRefresh clears the marker to fetch the first page,
 * onLoadMoreRequested reuses the marker from the last response, and setListData replaces or
 * appends rows and stores the next marker. Whether rows are replaced or appended depends on the
 * refresh spinner, so a refresh must show the spinner before its data arrives.
 */
package com.selmenix.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.DonateBean;
import com.selmenix.app.dagger.component.DaggerDonateFragmentCompoent;
import com.selmenix.app.dagger.module.DonateFragmentModule;
import com.selmenix.app.prsenter.DonateFragmentPresenter;
import com.selmenix.app.resp.DonateResp;
import com.selmenix.app.ui.activity.me_center.DonateDetailActivity;
import com.selmenix.app.ui.adapter.listen.UnDonateAdapter;
import com.selmenix.app.ui.base.LoadingFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 赠送中心：pos 0 待赠送，pos 1 已赠送（pos 即请求的 state）
 */
public class DonateFragment extends LoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;
    @InjectView(R.id.srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    DonateFragmentPresenter presenter;

    private View mView;
    private UnDonateAdapter unDonateAdapter;
    private int mPos;
    /**
     * Page size sent with each request.
     */
    private int limit = 10;
    /**
     * Paging cursor from the last response; empty means the first page.
     */
    private String marker = "";

    public static DonateFragment newInstance(int pos) {
        DonateFragment fragment = new DonateFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerDonateFragmentCompoent.builder()
                .donateFragmentModule(new DonateFragmentModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here so mPos is set before initView starts the first request.
        mPos = getArguments().getInt("pos");
        mView = inflater.inflate(R.layout.fragment_donate, container, false);
        ButterKnife.inject(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        unDonateAdapter = new UnDonateAdapter();
        unDonateAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        mRvCommonFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonFragment.setAdapter(unDonateAdapter);
        unDonateAdapter.setIOnItemClickListener(new UnDonateAdapter.IOnItemClickListener() {
            @Override
            public void IOnDonate(int position) {
                DonateBean bean = unDonateAdapter.getItem(position);
                // A missing item at the position is ignored instead of opening an empty detail
                // screen.
                if (bean == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DonateDetailActivity.class);
                // The detail screen receives both the id and the whole item.
                intent.putExtra(DonateDetailActivity.PRESENT_ID, bean.getId());
                intent.putExtra(DonateDetailActivity.DONATE_DATA, bean);
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on first because setListData uses isRefreshing to replace the rows
        // with the first page instead of appending it.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * 请求赠送列表
     */
    private void getNetData() {
        presenter.getData(mPos, marker, limit);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes the request start again from the first page.
        marker = "";
        getNetData();
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData();
    }

    /**
     * 赠送列表数据
     */
    public void setListData(DonateResp.ResultBean result) {
        // Results that arrive after onDestroyView are dropped, since mView is null by then.
        if (mView == null) {
            return;
        }
        // A null result ends both the refresh and further loading, so no more pages are requested.
        if (result == null) {
            swipeRefreshLayout.setRefreshing(false);
            unDonateAdapter.loadMoreEnd();
            return;
        }
        List<DonateBean> list = result.getList() == null ? new ArrayList<DonateBean>() : result.getList();
        // A refresh replaces the rows; otherwise this is a load-more page and is appended, so a
        // second page of 10 makes 20 rows.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            unDonateAdapter.setNewData(list);
        } else {
            unDonateAdapter.addData(list);
        }
        // The next load-more continues from this marker; null is stored as an empty string.
        marker = result.getMarker() == null ? "" : result.getMarker();
        // With no more pages, load-more is closed; otherwise the footer is reset and load-more is
        // enabled again for the next scroll.
        if (!result.isHasMore()) {
            unDonateAdapter.loadMoreEnd();
        } else {
            unDonateAdapter.loadMoreComplete();
            unDonateAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and mView so that late callbacks treat the view as gone.
        ButterKnife.reset(this);
        mView = null;
    }
}
