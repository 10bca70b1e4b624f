/*
 * Shows one of two pull-to-refresh paged lists, chosen by the pos argument: 0 uses
 * MeAskQuesAdapter and 1 uses MeAskListenAdapter. The presenter, injected in onCreate, is asked
 * for a page by refreshData and replies through setData. setData replaces the rows or appends to
 * them, depending on whether a marker is held, then stores the reply's marker as the cursor for
 * the next page. Pull-to-refresh clears the marker to start over; reaching the end of the list
 * requests the next page with the current marker. Tapping a row can open QuestionDetailActivity
 * with the row id.
 */
package com.selmenix.app.ui.fragment.me_center;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.me_center.MeAskListenBean;
import com.selmenix.app.bean.net.me_center.MeAskQuesBean;
import com.selmenix.app.bean.ui.me_center.AskLearnUiType;
import com.selmenix.app.bean.ui.me_center.MeAskLearnUiType;
import com.selmenix.app.dagger.component.DaggerMeAskQuesFragmentComponent;
import com.selmenix.app.dagger.module.MeAskQuesFragmentModule;
import com.selmenix.app.prsenter.MeAskQuesFragmentPresenter;
import com.selmenix.app.ui.activity.me_center.QuestionDetailActivity;
import com.selmenix.app.ui.adapter.me_center.MeAskListenAdapter;
import com.selmenix.app.ui.adapter.me_center.MeAskQuesAdapter;
import com.selmenix.app.ui.base.LoadingFragment;
import com.selmenix.app.utils.ToastUtil;

import javax.inject.Inject;

public class MeAskQuesFragment extends LoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;
    @InjectView(R.id.srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private View mView;
    private LinearLayoutManager mManager;
    private MeAskQuesAdapter meAskQuesAdapter;
    private MeAskListenAdapter meAskListenAdapter;

    @Inject
    MeAskQuesFragmentPresenter presenter;

    /**
     * Read from the pos argument; a value other than 0 or 1 builds no adapter and makes
     * refreshData do nothing.
     */
    private int mPos;
    private int limite = 10;
    /**
     * Cursor from the last reply; while it is null or empty, the next reply replaces the list
     * instead of appending.
     */
    private String marker;
    private int askLearnClickPisition;
    private AskLearnUiType askLearnUiType;
    private MeAskLearnUiType flowType;

    /**
     * The pos argument set here is required, because onCreateView reads it from getArguments.
     */
    public static MeAskQuesFragment newInstance(int pos) {
        MeAskQuesFragment fragment = new MeAskQuesFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected in onCreate so the presenter exists before onCreateView triggers the first
        // load.
        DaggerMeAskQuesFragmentComponent.builder()
                .meAskQuesFragmentModule(new MeAskQuesFragmentModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPos = getArguments().getInt("pos");

        mView = inflater.inflate(R.layout.fragment_me_ques, container, false);
        ButterKnife.inject(this, mView);

        mManager = new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        switch (mPos) {
            case 0:
                createAskView();
                break;
            case 1:
                createListenView();
                break;

        }
        return mView;
    }

    /**
     * 刷新数据
     *
     */
    private void refreshData() {
        switch (mPos) {
            case 0:
                // The position goes with the request so that setData can match the reply to this
                // fragment's list.
                presenter.postAskQuesData(marker, limite, mPos);
            break;
            case 1:
                presenter.postAskListenData(marker, limite, mPos);
            break;
        }
    }

    /**
     * 加载旁听
     *
     */
    private void createListenView() {
        meAskListenAdapter = new MeAskListenAdapter();
        mRvCommonFragment.setLayoutManager(mManager);
        mRvCommonFragment.setAdapter(meAskListenAdapter);
        meAskListenAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        meAskListenAdapter.setIOnMeQuesListener(new MeAskListenAdapter.IOnMeQuesListener() {
            @Override
            public void IOnQuesDeleteListener(int position) {
            }

            @Override
            public void IOnDetailListener(int position) {
                Intent it = new Intent(getActivity(), QuestionDetailActivity.class);
                // Listen items open the detail screen whatever their state.
                it.putExtra("id", meAskListenAdapter.getItem(position).getId());
                startActivity(it);
            }
        });

        refreshData();
    }

    /**
     * 加载提问
     *
     */
    private void createAskView() {
        meAskQuesAdapter = new MeAskQuesAdapter();
        mRvCommonFragment.setLayoutManager(mManager);
        mRvCommonFragment.setAdapter(meAskQuesAdapter);
        meAskQuesAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        meAskQuesAdapter.setIOnMeQuesListener(new MeAskQuesAdapter.IOnMeQuesListener() {
            @Override
            public void IOnQuesDeleteListener(int position) {
            }

            @Override
            public void IOnDetailListener(int position) {
                // A question with state 1 only shows a toast; any other state opens the detail
                // screen with the row id.
                if (meAskQuesAdapter.getItem(position).getState() == 1) {
                    ToastUtil.show(getActivity(),R.string.un_answer_question);
                } else {
                    Intent it = new Intent(getActivity(), QuestionDetailActivity.class);
                    it.putExtra("id", meAskQuesAdapter.getItem(position).getId());
                    startActivity(it);
                }
            }
        });

        refreshData();
    }

    /**
     * 设置提问或旁听数据
     */
    public void setData(Base data, int position) {
        // Replies tagged with another position are ignored.
        if(mPos==position){
            swipeRefreshLayout.setRefreshing(false);
            if (position == 0) {
                // The cast relies on replies for position 0 being MeAskQuesBean and replies for
                // other positions being MeAskListenBean.
                MeAskQuesBean itemData = (MeAskQuesBean) data;
                questionData(itemData);
                // The marker is stored only after questionData, so that call still sees the
                // previous cursor: the first reply, with no marker yet, replaces the list, and a
                // reply to a load-more request appends.
                marker = itemData.getResult().getMarker();
            } else {
                MeAskListenBean itemData = (MeAskListenBean) data;
                listenData(itemData);
                marker = itemData.getResult().getMarker();
            }
        }

    }

    /**
     * 旁听数据
     */
    private void listenData(MeAskListenBean itemData) {
        // TextUtils.isEmpty treats both the initial null and the value onRefresh sets as a fresh
        // start.
        if (TextUtils.isEmpty(marker)) {
            meAskListenAdapter.setNewData(itemData.getResult().getList());
        } else {
            meAskListenAdapter.addData(itemData.getResult().getList());
        }
        isFinishMoreQues(itemData.getResult().isHasMore(), meAskListenAdapter);
    }

    /**
     * 提问数据
     */
    private void questionData(MeAskQuesBean itemData) {
        if (TextUtils.isEmpty(marker)) {
            meAskQuesAdapter.setNewData(itemData.getResult().getList());
        } else {
            meAskQuesAdapter.addData(itemData.getResult().getList());
        }
        isFinishMoreQues(itemData.getResult().isHasMore(), meAskQuesAdapter);
    }

    /**
     * 判断数据是否加载完
     */
    private void isFinishMoreQues(boolean flag, BaseQuickAdapter baseQuickAdapter) {
        // With no more pages the footer ends and load-more stops; otherwise the footer is reset
        // and load-more stays enabled.
        if (!flag) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
            baseQuickAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * 加载更多
     *
     */
    @Override
    public void onLoadMoreRequested() {
        // Uses the stored marker, so it asks for the page after the last one received.
        refreshData();
    }

    /**
     * 刷新
     *
     */
    @Override
    public void onRefresh() {
        // Clearing the marker makes the request start from the first page and makes setData
        // replace the list.
        marker = "";
        refreshData();
    }
}
