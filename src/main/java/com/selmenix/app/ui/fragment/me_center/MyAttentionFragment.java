/*
 * Shows one of two teacher lists in a tab, each through its own MyAttentionAdapter and a
 * Dagger-injected presenter. Position 0 lists the teachers the user follows, and position 1 lists
 * recommended teachers. Both lists page with a server marker and a fixed limit: a null or empty
 * marker means the first page, which replaces the rows, and later pages are appended. Each
 * presenter result arrives through setData with the position it was requested for, and results for
 * another position are dropped. The isAttention flag tells setData whether the data is a list page
 * or the answer to a follow toggle, and after a successful toggle the hosting MyAttentionActivity
 * is told to reload the other tab.
 */
package com.selmenix.app.ui.fragment.me_center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.LiveFragmentBean;
import com.selmenix.app.bean.net.me_center.MyAttentionBean;
import com.selmenix.app.config.PreferenceConfig;
import com.selmenix.app.dagger.component.DaggerMyAttentionFragmentComponent;
import com.selmenix.app.dagger.module.MyAttentionFragmentModule;
import com.selmenix.app.prsenter.MyAttentionFragmentPresenter;
import com.selmenix.app.ui.activity.TeacherStateActivity;
import com.selmenix.app.ui.activity.me_center.MyAttentionActivity;
import com.selmenix.app.ui.adapter.me_center.MyAttentionAdapter;
import com.selmenix.app.ui.base.LoadingFragment;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.dialog.CommomDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyAttentionFragment extends LoadingFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;
    private LinearLayoutManager mManager;
    private View mView;
    private MyAttentionAdapter attentionAdapter;
    private MyAttentionAdapter recommendAdapter;
    /**
     * Paging cursor, null until the first response; null and empty both count as the first page,
     * and swipe refresh, becoming visible and updateData clear it to reload from the start.
     */
    private String marker;
    private int limit = 10;
    /**
     * Which list this instance shows. The argument sets it first, then the request methods and
     * follow click handlers reassign it, and setData uses it to drop results meant for the other
     * list.
     */
    private int mPos;
    /**
     * True between a confirmed follow toggle and its response, so setData reads that response as a
     * BaseSuccesStrBean instead of a list page; every list request sets it back to false.
     */
    private boolean isAttention = false;
    private int askLearnClickPisition;
    @Inject
    MyAttentionFragmentPresenter presenter;
    private int clickPage;

    @InjectView(R.id.refresh_sfl)
    SwipeRefreshLayout swipeLayout;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMyAttentionFragmentComponent.builder()
                .myAttentionFragmentModule(new MyAttentionFragmentModule(MyAttentionFragment.this))
                .build()
                .inject(MyAttentionFragment.this);
    }

    public static MyAttentionFragment newInstance(int pos) {
        MyAttentionFragment aFragment = new MyAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        aFragment.setArguments(bundle);
        return aFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        mPos = bundle.getInt("pos");
        mView = inflater.inflate(R.layout.fragment_common_all, container, false);
        ButterKnife.inject(this, mView);
        mManager = new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
        initReFreshView();
        // Positions other than 0 and 1 get no adapter and no request.
        switch (mPos) {
            case 0:
                myAttentionView();
                break;
            case 1:
                recommendView();
                break;
        }
        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab is shown again, it reloads from the first page.
        if (!hidden) {
            marker = "";
            onRefreshData();
        }
    }

    public int getmPos() {
        return mPos;
    }

    private void initReFreshView() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                marker = "";
                onRefreshData();
            }
        });
    }

    /**
     * Requests a page for the current position with whatever marker is set, so load-more continues
     * paging, while refresh callers clear the marker first.
     */
    public void onRefreshData() {
        isAttention = false;
        switch (mPos) {
            case 0:
                getMyAttentionData();
                break;
            case 1:
                getReTeacherData();
                break;
        }
    }

    /**
     * Reloads the given position from the start; requesting the other position switches mPos,
     * because getMyAttentionData and getReTeacherData assign it.
     */
    public void updateData(int poi) {
        marker = "";
        switch (poi) {
            case 0:
                //关注
                getMyAttentionData();
                break;
            case 1:
                //推荐
                getReTeacherData();
                break;
        }
    }


    private void myAttentionView() {
        getMyAttentionData();
        attentionAdapter = new MyAttentionAdapter(getActivity());
        attentionAdapter.setIOnAskListener(new MyAttentionAdapter.IOnAskLearnListener() {
            @Override
            public void IOnSearch(String searchContent) {

            }

            @Override
            public void IOnAttention(int position, int status) {
                clickPage = 0;
                mPos = 0;
                askLearnClickPisition = position;
                // Stores the clicked row and page so the toggle response can update that row; the
                // id becomes a string by concatenation.
                final String teacherId = attentionAdapter.getItem(position).getId() + "";
                netAttention(teacherId, status);
            }

            @Override
            public void IOnTrainer(MyAttentionBean.ResultBean.ListBean itemData) {
                jumpTrainer(itemData);
            }
        });
        mRvCommonFragment.setAdapter(attentionAdapter);
        mRvCommonFragment.setItemAnimator(new DefaultItemAnimator());
        attentionAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
    }

    /**
     * Opens the teacher page with id and avatar as string extras; a null avatar becomes the text
     * null through concatenation, and the image list is added only when details exist.
     */
    private void jumpTrainer(MyAttentionBean.ResultBean.ListBean itemData) {
        Intent intent = new Intent(getActivity(), TeacherStateActivity.class);
        intent.putExtra("teacherId", itemData.getId() + "");
        intent.putExtra("teacherAvater", itemData.getAvatar() + "");
        if (itemData.getDetails() != null) {
            intent.putStringArrayListExtra("pic", (ArrayList<String>) itemData.getDetails().getImgs());
        }
        startActivity(intent);
    }

    private void netAttention(final String teacherId, final int status) {
        // The confirmation asks about unfollowing, and only a confirmed choice sends the request,
        // carrying mPos so the answer is routed back to this list.
        new CommomDialog(getActivity(), R.style.dialog, "确认取消关注该老师?", new CommomDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    isAttention = true;
                    presenter.postAddAttentionData(teacherId, status, mPos);
                    dialog.dismiss();
                }
            }
        }).setTitle(getString(R.string.dialog_remind_title)).show();
    }

    /**
     * Requests the recommended list and marks this fragment as position 1 so setData accepts the
     * answer.
     */
    public void getReTeacherData() {
        mPos = 1;
        isAttention = false;
        presenter.postReTeacherData(1, marker, limit);
    }

    /**
     * Requests the followed list, marks position 0 and clears isAttention so the answer is read as
     * a list page.
     */
    public void getMyAttentionData() {
        isAttention = false;
        mPos = 0;
        presenter.getData(0, marker, limit);
    }

    /**
     * Lets callers set the paging cursor directly; setting it empty makes the next request start
     * over.
     */
    public void setMarker(String marker) {
        this.marker = marker;
    }

    private void recommendView() {
        getReTeacherData();
        recommendAdapter = new MyAttentionAdapter(getActivity());
        recommendAdapter.setIOnAskListener(new MyAttentionAdapter.IOnAskLearnListener() {
            @Override
            public void IOnSearch(String searchContent) {

            }

            @Override
            public void IOnAttention(int position, int status) {
                clickPage = 1;
                mPos = 1;
                askLearnClickPisition = position;
                final String teacherId = recommendAdapter.getItem(position).getId() + "";
                netAttention(teacherId, status);
            }

            @Override
            public void IOnTrainer(MyAttentionBean.ResultBean.ListBean itemData) {
                jumpTrainer(itemData);
            }
        });
        mRvCommonFragment.setAdapter(recommendAdapter);
        recommendAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
    }

    /**
     * Entry point for every presenter result; loading is dismissed even when the result is dropped
     * because position no longer matches mPos.
     */
    public void setData(Base data, int position) {
        dismissLoading();
        if (position != mPos) {
            return;
        }
        switch (mPos) {
            case 0:
                setMyAttention(data);
                break;
            case 1:
                setRecomendData(data);
                break;
        }
    }

    private void setMyAttention(Base data) {
        if (isAttention) {
            setAddAttentionData(data);
        } else {
            setMyAttentionListData(data);
        }
    }


    public void setRecomendData(Base data) {
        if (isAttention) {
            setAddReAttentionData(data);
        } else {
            setReTeacherData(data);
        }
    }

    private void setAddReAttentionData(Base data) {
        // Only a result equal to net_success_name updates the row.
        if (((BaseSuccesStrBean) data).getResult().equals(getString(R.string.net_success_name))) {
            recommendAdapter.setAttentionSuccess(askLearnClickPisition);
            // The toast text is picked from the row's favored state after setAttentionSuccess, so
            // it reports the new state.
            if (recommendAdapter.getItem(askLearnClickPisition).isFavored()) {
                ToastUtil.show(getActivity(), getString(R.string.add_attention_success));
            } else {
                ToastUtil.show(getActivity(), getString(R.string.cancle_attention));
            }
            // After a change in the recommended list, stores flag 1 and asks the activity to
            // reload the followed list (position 0).
            PreferenceConfig.getInstance(getActivity()).setKeyMyAttention(1);
            ((MyAttentionActivity) getActivity()).updateData(0);
        }

    }

    private void setReTeacherData(Base data) {
        LiveFragmentBean reTeacherData = (LiveFragmentBean) data;
        // Has to be computed before marker is overwritten. With an empty marker the rows replace
        // the list; if the server then returns a marker such as abc, the next load-more sends abc
        // and its rows are appended.
        boolean firstPage = marker == null || marker.isEmpty();
        marker = reTeacherData.getResult().getMarker();
        List<MyAttentionBean.ResultBean.ListBean> list = getBlindingData(reTeacherData).getList();
        // Stops the swipe spinner when this answer came from a pull to refresh.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (firstPage) {
            recommendAdapter.setNewData(list);
        } else
            recommendAdapter.addData(list);
        judgeIsMoreFinish(reTeacherData.getResult().isHasMore(), recommendAdapter);
    }

    private void judgeIsMoreFinish(boolean hasMore, BaseQuickAdapter adapter) {
        if (!hasMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * Copies each TrainerBean of the recommended result into the row type the shared adapter
     * expects. A followed value of 1 becomes favored true and any other value false. Every element
     * must be a TrainerBean or the cast fails, and an empty result gives an empty list.
     */
    private MyAttentionBean.ResultBean getBlindingData(LiveFragmentBean itemData) {
        MyAttentionBean.ResultBean resultBean = new MyAttentionBean.ResultBean();
        List<MyAttentionBean.ResultBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < itemData.getResult().getList().size(); i++) {
            MyAttentionBean.ResultBean.ListBean itemBean = new MyAttentionBean.ResultBean.ListBean();
            itemBean.setAvatar(((TrainerBean) itemData.getResult().getList().get(i)).getAvatar());
            itemBean.setDetail(((TrainerBean) itemData.getResult().getList().get(i)).getDetail());
            itemBean.setName(((TrainerBean) itemData.getResult().getList().get(i)).getName());
            itemBean.setId(((TrainerBean) itemData.getResult().getList().get(i)).getId());
            itemBean.setDetails(((TrainerBean) itemData.getResult().getList().get(i)).getDetails());
            itemBean.setFavored(((TrainerBean) itemData.getResult().getList().get(i)).getFollowed() == 1 ? true : false);
            list.add(itemBean);
        }
        resultBean.setList(list);
        return resultBean;
    }

    private void setMyAttentionListData(Base data) {
        MyAttentionBean myAttentionBean = (MyAttentionBean) data;
        boolean firstPage = marker == null || marker.isEmpty();
        marker = myAttentionBean.getResult().getMarker();
        // Every teacher in the followed list is followed, so each row is marked favored to match
        // what the shared adapter shows.
        for (MyAttentionBean.ResultBean.ListBean listBean : myAttentionBean.getResult().getList()) {
            listBean.setFavored(true);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (firstPage) {
            attentionAdapter.setNewData(myAttentionBean.getResult().getList());
        } else
            attentionAdapter.addData(myAttentionBean.getResult().getList());
        judgeIsMoreFinish(myAttentionBean.getResult().isHasMore(), attentionAdapter);
        // The empty picture appears only when no rows remain after this page, for example a first
        // page that comes back with an empty list.
        setNoDataView(attentionAdapter.getData().size() == 0 ? true : false, R.mipmap.no_teacher_pic);
    }

    private void setNoDataView(boolean isEmpty, int picResource) {
        noDataTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        noDataTv.setBackgroundResource(picResource);
    }


    /**
     * Handles the answer to an unfollow in the followed list: on success the row is updated, and
     * if it is no longer favored it is removed so the list holds only followed teachers.
     */
    private void setAddAttentionData(Base data) {
        BaseSuccesStrBean succesStrBean = (BaseSuccesStrBean) data;
        if (succesStrBean.getResult().equals(getString(R.string.net_success_name))) {
            attentionAdapter.setAttentionSuccess(askLearnClickPisition);
            ToastUtil.show(getActivity(), getString(R.string.cancle_attention));
            if (!attentionAdapter.getItem(askLearnClickPisition).isFavored()) {
                attentionAdapter.getData().remove(askLearnClickPisition);
                attentionAdapter.notifyDataSetChanged();
            }
            // Stores flag 0 and asks the activity to reload the recommended list (position 1),
            // whose follow states may have changed.
            PreferenceConfig.getInstance(getActivity()).setKeyMyAttention(0);
            ((MyAttentionActivity) getActivity()).updateData(1);

        } else {
            // Any other result shows the server's error code.
            ToastUtil.show(getActivity(), "erroCode:" + succesStrBean.getError());
        }
    }

    /**
     * Reuses onRefreshData; marker still holds the last page's cursor, so this fetches the next
     * page.
     */
    @Override
    public void onLoadMoreRequested() {
        onRefreshData();
    }
}
