/*
 * Drives one order list: it finds the refresh layout, empty-state text and RecyclerView inside a
 * given view, sets up a MyOrderAdapter, and forwards refresh, load-more, item, contact and pay
 * events to one IOnViewItemClickListener. Results come back through setDataChanged, which replaces
 * or appends rows and keeps the paging marker for the next load-more. setIOnItemClickListener must
 * be called before the user can refresh, scroll or tap, since every callback goes straight to
 * mListener.
 */
package com.selmenix.app.ui.fragment.me_center.my_order.View;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.MyOrderListBean;
import com.selmenix.app.bean.net.me_center.MyOderBean;
import com.selmenix.app.ui.adapter.me_center.my_order.MyOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class WaitPayView {
    /**
     * 订单状态初始化Items
     */

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noDataTv;
    private RecyclerView selectRv;
    private MyOrderAdapter orderSelectAdapter;

    /**
     * 变量
     */
    private Context mContext;
    private IOnViewItemClickListener mListener;
    /**
     * Paging cursor from the last result; it is null until data arrives and is then sent with each
     * load-more.
     */
    private String marker;
    private int limit = 10;

    public WaitPayView(Context mContext, View selectView) {
        this.mContext = mContext;
        initItems(selectView);
    }

    /**
     * A refresh in progress means this result is a first page again, so the rows are replaced and
     * the spinner stops; otherwise the page is appended. For example, with 10 rows shown, a 10-row
     * load-more result gives 20 rows, while a 10-row refresh result gives 10. hasMore then picks
     * the adapter's end footer or keeps load-more on.
     */
    public void setDataChanged(MyOderBean.ResultBean resultBean) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            orderSelectAdapter.setNewData(resultBean.getList());
        } else {
            orderSelectAdapter.addData(resultBean.getList());
        }
        if (!resultBean.isHasMore()) {
            orderSelectAdapter.loadMoreEnd();
        } else {
            orderSelectAdapter.loadMoreComplete();
            orderSelectAdapter.setEnableLoadMore(true);
        }
        this.marker = resultBean.getMarker();

        // The empty check counts all rows after the merge, so an empty later page does not bring
        // up the empty picture.
        setNodatView(orderSelectAdapter.getData().size() == 0, R.mipmap.no_order_pic);

    }


    /**
     * 一些通用设置
     */
    private void setNodatView(boolean isEmpty, int picResource) {
        noDataTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        noDataTv.setBackgroundResource(picResource);
    }


    private void initItems(View view) {
        //刷新布局
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        //提示布局
        noDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        //列表布局
        selectRv = (RecyclerView) view.findViewById(R.id.rv_common_fragment);

        //筛选布局列表初始化
        selectRv.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from an empty marker with the fixed page size of 10.
                mListener.OnReFresh("", limit);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        orderSelectAdapter = new MyOrderAdapter(new ArrayList<MyOrderListBean>());
        orderSelectAdapter.openLoadAnimation(4);
        selectRv.setAdapter(orderSelectAdapter);
        orderSelectAdapter.setIOnClickListener(new MyOrderAdapter.IOnListener() {
            @Override
            public void IOnDetailListener(int position) {
                // The clicked row's item is passed on, so the fragment can open its detail screen.
                mListener.OnItemClickListener(orderSelectAdapter.getItem(position));
            }

            @Override
            public void IOnTransListener(int position) {

            }

            @Override
            public void IOnContactListener() {
                mListener.OnContactListener();
            }

            @Override
            public void IOnPay(int position) {
                // The order id is read from the adapter item at the tapped position.
                mListener.OnPay(position, orderSelectAdapter.getItem(position).getId());
            }
        });
        // Passing selectRv lets the adapter request more rows as the list nears its end; the
        // stored marker selects the next page.
        orderSelectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mListener.OnLoadMore(marker, limit);//这里的进行加载更多
            }
        }, selectRv);

    }

    public interface IOnViewItemClickListener {
        void OnComfirmClickListener(List<String> typeList, List<String> statusList, String input);

        void OnResetClickListener();

        void OnItemClickListener(MyOrderListBean itemData);

        void OnContactListener();

        void OnPay(int position, int courseId);

        void OnLoadMore(String marker, int limit);

        void OnReFresh(String marker, int limit);
    }

    public void setIOnItemClickListener(IOnViewItemClickListener mListener) {
        this.mListener = mListener;
    }


}
