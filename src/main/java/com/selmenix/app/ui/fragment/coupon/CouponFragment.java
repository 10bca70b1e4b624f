/*
 * Shows a paged, pull-to-refresh list of coupons, fetching available ones when pos is 0 and
 * expired ones otherwise. onCreateView reads pos, inflates and binds the layout, and initView
 * wires the adapter and starts the first refresh. Refresh and load-more both go through
 * getNetData; the data model's callback lands in setListData, which replaces or appends rows and
 * stores the next marker. onDestroyView nulls mView so callbacks arriving after the view is gone
 * are ignored.
 */
package com.selmenix.app.ui.fragment.coupon;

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
import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.coupon.AvaliableCouponResp;
import com.selmenix.app.bean.net.coupon.CouponListBean;
import com.selmenix.app.ui.activity.coupon.CouponDataModle;
import com.selmenix.app.ui.adapter.coupon.UnCouponAdapter;
import com.selmenix.app.ui.base.LoadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：pos 0 未使用，pos 1 已过期
 */
public class CouponFragment extends LoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;
    @InjectView(R.id.srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private View mView;
    private UnCouponAdapter unCouponAdapter;
    private CouponDataModle couponDataModle;
    private int mPos;
    /**
     * Page size sent with every request, first page and load-more alike.
     */
    private int limit = 10;
    /**
     * Paging cursor: onRefresh sets it back to empty, and setListData replaces it with the
     * response's marker, turning null into empty.
     */
    private String marker = "";

    public static CouponFragment newInstance(int pos) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is only set when the fragment is built through newInstance; a fragment
        // constructed directly has no arguments and fails here.
        mPos = getArguments().getInt("pos");
        mView = inflater.inflate(R.layout.fragment_coupon, container, false);
        ButterKnife.inject(this, mView);
        couponDataModle = new CouponDataModle(getActivity());
        initView();
        return mView;
    }

    private void initView() {
        unCouponAdapter = new UnCouponAdapter();
        // Only pos 1 marks the adapter as showing unusable coupons; pos 0 leaves its rows usable.
        unCouponAdapter.setIsUseless(mPos == 1);
        unCouponAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        mRvCommonFragment.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCommonFragment.setAdapter(unCouponAdapter);
        unCouponAdapter.setIOnItemClickListener(new UnCouponAdapter.IOnItemClickListener() {
            @Override
            public void IOnUseCouponListener(int position) {
                //去使用：回到首页的商城选课
                Intent it = new Intent(getActivity(), MainActivity.class);
                // CLEAR_TOP makes an existing MainActivity come back with the activities above it
                // removed, so the user returns to it instead of stacking a new one.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.putExtra(MainActivity.KEY_INDEX, MainActivity.SC_INDEX);
                startActivity(it);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner must be on before this first onRefresh, because setListData checks
        // isRefreshing to choose between replacing and appending; without it the first page would
        // be appended.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * 请求优惠券列表
     */
    private void getNetData() {
        CouponDataModle.IOnGetAvaCoupon listener = new CouponDataModle.IOnGetAvaCoupon() {
            @Override
            public void IOnsuccess(AvaliableCouponResp.ResultBean resultBean) {
                setListData(resultBean);
            }
        };
        // Any pos other than 0 falls through to the expired list.
        if (mPos == 0) {
            couponDataModle.getAvalibleConpon(marker, limit, listener);
        } else {
            couponDataModle.getExpiredConpon(marker, limit, listener);
        }
    }

    @Override
    public void onRefresh() {
        marker = "";
        getNetData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more sends whatever marker the last response stored, so it continues from the
        // previous page.
        getNetData();
    }

    /**
     * 优惠券列表数据
     */
    private void setListData(AvaliableCouponResp.ResultBean result) {
        // The callback may arrive after onDestroyView has reset the bound views, and this early
        // return keeps it from touching them.
        if (mView == null) {
            return;
        }
        // A null result stops the spinner and ends load-more, so no further page is requested
        // until the next refresh.
        if (result == null) {
            swipeRefreshLayout.setRefreshing(false);
            unCouponAdapter.loadMoreEnd();
            return;
        }
        List<CouponListBean> list = result.getList() == null ? new ArrayList<CouponListBean>() : result.getList();
        // Example: a pull sets the spinner, so the rows replace the list; a scroll-triggered load
        // leaves it off, so the rows are appended.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            unCouponAdapter.setNewData(list);
        } else {
            unCouponAdapter.addData(list);
        }
        marker = result.getMarker() == null ? "" : result.getMarker();
        // With hasMore false the adapter stops asking for more pages; otherwise it is re-armed for
        // the next onLoadMoreRequested.
        if (!result.isHasMore()) {
            unCouponAdapter.loadMoreEnd();
        } else {
            unCouponAdapter.loadMoreComplete();
            unCouponAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are cleared first, then mView is nulled, which makes setListData return
        // early from then on.
        ButterKnife.reset(this);
        mView = null;
    }
}
