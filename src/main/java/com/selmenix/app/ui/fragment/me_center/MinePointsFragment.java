/*
 * Shows a paged transaction list for one of two balances inside a tab, and a Dagger-injected
 * MinePointsPresenter makes the network calls. The tab position and type come from the arguments.
 * Position 0 hides the whole view, and position 1 builds either the points list or the
 * MIRICALCOINSTYPE list, creating only that one adapter. Paging uses a server-issued marker: each
 * request sends the current marker and limit, and each result callback stores the marker that
 * comes back. isLoadMore decides whether the new rows are appended or replace the list, and
 * notifyBuyData restarts paging from the first page.
 */
package com.selmenix.app.ui.fragment.me_center;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.me_center.MiricalCoinDetailBean;
import com.selmenix.app.bean.net.me_center.PointsDetailBean;
import com.selmenix.app.dagger.component.DaggerMinePointsFragmentComponent;
import com.selmenix.app.dagger.module.MinePointsPresenterMoudle;
import com.selmenix.app.prsenter.MinePointsPresenter;
import com.selmenix.app.ui.adapter.me_center.MiricalCoinDetailAdapter;
import com.selmenix.app.ui.adapter.me_center.PointsDeailAdapter;
import com.selmenix.app.ui.base.LoadingFragment;
import com.selmenix.app.ui.module.UpdateUserInfo;
import com.selmenix.app.utils.ToastUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class MinePointsFragment extends LoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;

    private PointsDeailAdapter pointsDeailAdapter;
    private View mView;
    private LinearLayoutManager mManager;
    /**
     * Page size sent with every request; the server's hasMore flag, not this count, decides when
     * paging stops.
     */
    private int limit = 10;
    /**
     * Paging cursor: empty means first page, and each result callback overwrites it with the
     * server's marker so the next request continues from there.
     */
    private String marker = "";
    /**
     * Set by onLoadMoreRequested so the next result is appended instead of replacing the list.
     */
    private boolean isLoadMore = false;
    public static final String VALUE_TYPE = "type";
    public static final String POINTSTYPE = "积分";
    public static final String MIRICALCOINSTYPE = "奇迹币";
    private String type;
    private UpdateUserInfo updateUserInfo;
    private MiricalCoinDetailAdapter miricalCoinDeailAdapter;
    @Inject
    MinePointsPresenter presenter;
    private int mPos;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView and any request path use presenter.
        DaggerMinePointsFragmentComponent.builder()
                .minePointsPresenterMoudle(new MinePointsPresenterMoudle(MinePointsFragment.this))
                .build()
                .inject(MinePointsFragment.this);
    }

    /**
     * Stores pos (which tab this is) and type (which balance to list) in the arguments that
     * onCreateView reads back.
     */
    public static MinePointsFragment newInstance(int pos, String type) {
        MinePointsFragment fragment = new MinePointsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString(VALUE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mPos = bundle.getInt("pos");
        type = bundle.getString(VALUE_TYPE);
        mView = inflater.inflate(R.layout.fragment_mirical_pionts, container, false);
        ButterKnife.inject(this, mView);
        mManager = new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
        // Only positions 0 and 1 are handled; any other value leaves the list with no adapter and
        // sends no request.
        switch (mPos) {
            case 0:
                DaylyTaskView();
                break;
            case 1:
                pointsDetailView();
                break;
        }
        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ToastUtil.show(getActivity(), "coin");
        }
    }

    /**
     * Reloads the list from the first page. The pos check also means updateUserInfo and the
     * adapter exist, because pointsDetailView creates them only for position 1.
     */
    public void notifyBuyData() {
        if (mPos != 1) {
            return;
        }
        // Clearing marker and isLoadMore makes the next result replace the rows rather than append
        // to them.
        marker = "";
        isLoadMore = false;
        updateUserInfo.getUpdate();
        if (type.equals(MIRICALCOINSTYPE)) {
            // Empties the list first so old rows don't stay visible while the new first page
            // loads.
            miricalCoinDeailAdapter.setNewData(new ArrayList<MiricalCoinDetailBean.ResultBean.ListBean>());
            requestMiracleCoin();
        } else {
            pointsDeailAdapter.setNewData(new ArrayList<PointsDetailBean.ResultBean.ListBean>());
            requestCoinData();
        }

    }

    /**
     * Shows the loading state, which dismissLoading in either result callback ends, then picks the
     * adapter by type; any type other than MIRICALCOINSTYPE gets the points list.
     */
    private void pointsDetailView() {
        showLoading();
        updateUserInfo = new UpdateUserInfo();
        mRvCommonFragment.setLayoutManager(mManager);
        if (type.equals(MIRICALCOINSTYPE)) {
            initMiricalView();
        } else {
            initPointsView();
        }
    }

    private void initPointsView() {
        pointsDeailAdapter = new PointsDeailAdapter(new ArrayList<PointsDetailBean.ResultBean.ListBean>());
        pointsDeailAdapter.openLoadAnimation(4);
        mRvCommonFragment.setAdapter(pointsDeailAdapter);
        // Registers this fragment as the load-more listener, so scrolling to the end of the list
        // calls onLoadMoreRequested.
        pointsDeailAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        pointsDeailAdapter.openLoadAnimation();
        requestCoinData();
    }

    private void requestCoinData() {
        presenter.postCointsData(marker, limit);
    }

    //奇迹币
    private void initMiricalView() {
        miricalCoinDeailAdapter = new MiricalCoinDetailAdapter(new ArrayList<MiricalCoinDetailBean.ResultBean.ListBean>());
        mRvCommonFragment.setAdapter(miricalCoinDeailAdapter);
        miricalCoinDeailAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        // Load-more starts switched off, and isFinishMoreQues turns it back on when the first
        // response reports more pages.
        miricalCoinDeailAdapter.loadMoreEnd(false);
        requestMiracleCoin();
    }

    private void requestMiracleCoin() {
        presenter.postUserPointsData(marker, limit);
    }


    private void DaylyTaskView() {
        mView.setVisibility(View.GONE);
    }

    /**
     * Result callback for the points list; it stores the new marker before adding rows so the next
     * load-more request continues after this page.
     */
    public void setPoints(PointsDetailBean pointsDetailBean) {
        dismissLoading();
        marker = pointsDetailBean.getResult().getMarker();
        if (isLoadMore) {
            pointsDeailAdapter.addData(pointsDetailBean.getResult().getList());
        } else {
            pointsDeailAdapter.setNewData(pointsDetailBean.getResult().getList());
        }
        isFinishMoreQues(pointsDetailBean.getResult().isHasMore(), pointsDeailAdapter);
    }


    /**
     * Result callback for the MIRICALCOINSTYPE list; the data is cast to MiricalCoinDetailBean, so
     * it must only be called with that type.
     */
    public void setMiricalDetailData(Base data) {
        dismissLoading();
        MiricalCoinDetailBean itemData = (MiricalCoinDetailBean) data;
        marker = itemData.getResult().getMarker();
        questionData(itemData);
    }

    private void questionData(MiricalCoinDetailBean itemData) {
        // Resetting the flag here means a later first-page result replaces the list.
        if (isLoadMore) {
            isLoadMore = false;
            miricalCoinDeailAdapter.addData(itemData.getResult().getList());
        } else {
            miricalCoinDeailAdapter.setNewData(itemData.getResult().getList());
        }
        isFinishMoreQues(itemData.getResult().isHasMore(), miricalCoinDeailAdapter);
    }

    /**
     * With no more pages the adapter shows the end of the list; otherwise the pending load
     * completes and load-more is re-enabled for the next scroll.
     */
    private void isFinishMoreQues(boolean hasMore, BaseQuickAdapter baseQuickAdapter) {
        if (!hasMore) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
            baseQuickAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Fires when the list reaches its end; the request runs 2500 ms later on a Handler bound to
     * the calling thread's looper.
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each instance creates only one adapter, chosen by type, so these null checks
                // pick the matching request.
                if (miricalCoinDeailAdapter != null) {
                    requestMiracleCoin();
                } else if (pointsDeailAdapter != null) {
                    requestCoinData();
                }
            }
        }, 2500);
    }
}
