/*
 * Drives an already inflated layout as one list screen: a pull-to-refresh container, a list and an
 * empty-data label. The constructor finds the views and attaches the adapter once. Callers then
 * push results through setDataChanged, which stops the spinner, replaces the rows and toggles the
 * empty label. A pull-to-refresh goes to the listener set through setIOnItemClickListener, or is
 * cancelled if none is set.
 */
package com.selmenix.app.ui.fragment.home.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.AreaExerciseBean;
import com.selmenix.app.bean.net.MyOrderListBean;
import com.selmenix.app.ui.adapter.AreaOnLineAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动专区列表（全部活动 / 正在进行）：
 * 在 fragment_common_all 布局里找到下拉刷新、列表和空数据提示，负责展示数据和下拉刷新回调。
 */
public class ActivityAreaView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noDataTv;
    private RecyclerView areaRv;
    private AreaOnLineAdapter areaAdapter;

    private Context mContext;
    private IOnViewItemClickListener mListener;

    public ActivityAreaView(Context mContext, View areaView) {
        this.mContext = mContext;
        initItems(areaView);
    }

    /**
     * 刷新列表数据
     */
    public void setDataChanged(AreaExerciseBean.ResultBean resultBean) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A null resultBean and a null list both become an empty list. This way the adapter never
        // gets null, and the old rows are cleared.
        List<AreaExerciseBean.ResultBean.ListBean> list = null;
        if (resultBean != null) {
            list = resultBean.getList();
        }
        areaAdapter.setNewData(list == null ? new ArrayList<AreaExerciseBean.ResultBean.ListBean>() : list);
        // The label shows whenever the adapter ends up with no rows. For example, a result whose
        // list has size 0 shows the no-data picture and hides nothing else.
        setNoDataView(areaAdapter.getData() == null || areaAdapter.getData().size() == 0);
    }

    /**
     * 空数据提示
     */
    private void setNoDataView(boolean isEmpty) {
        // A layout without the label just skips the empty-state display.
        if (noDataTv == null) {
            return;
        }
        noDataTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            noDataTv.setBackgroundResource(R.mipmap.no_data_pic);
        }
    }

    private void initItems(View view) {
        //刷新布局
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_sfl);
        //提示布局
        noDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        //列表布局
        areaRv = (RecyclerView) view.findViewById(R.id.rv_common_fragment);
        // A layout manager already set by the layout or the caller is kept.
        if (areaRv.getLayoutManager() == null) {
            areaRv.setLayoutManager(new LinearLayoutManager(mContext));
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mListener != null) {
                        mListener.OnReFresh();
                    } else {
                        // With no listener, nobody would ever stop the spinner, so it is cancelled
                        // at once.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
        areaAdapter = new AreaOnLineAdapter(mContext);
        areaRv.setAdapter(areaAdapter);
    }

    public interface IOnViewItemClickListener {
        void OnItemClickListener(MyOrderListBean itemData);

        void OnReFresh();
    }

    public void setIOnItemClickListener(IOnViewItemClickListener mListener) {
        this.mListener = mListener;
    }
}
