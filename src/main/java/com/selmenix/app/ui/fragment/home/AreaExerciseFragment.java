/*
 * Shows a list of area activities in a RecyclerView for one of two tabs, chosen by the position
 * argument. onCreate has Dagger inject the presenter, and onCreateView then shows loading and asks
 * the presenter for the matching status. setData receives the result, hides loading and passes the
 * list to the ActivityAreaView built over the inflated layout. That view's refresh callback
 * repeats the same request.
 */
package com.selmenix.app.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.AreaExerciseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.MyOrderListBean;
import com.selmenix.app.dagger.component.DaggerAreaExerciseComponent;
import com.selmenix.app.dagger.module.AreaExerciseMoudle;
import com.selmenix.app.prsenter.AreaExercisePresenter;
import com.selmenix.app.ui.base.LoadingFragment;
import com.selmenix.app.ui.fragment.home.view.ActivityAreaView;

import javax.inject.Inject;

public class AreaExerciseFragment extends LoadingFragment {


    @Inject AreaExercisePresenter presenter;

    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;
    private LinearLayoutManager mManager;
    private View mView;
    private ActivityAreaView areaView;
    private int mPos;

    /**
     * Stores the tab position under "pos", the same key onCreateView reads back, so the fragment
     * should be created through this method.
     */
    public static AreaExerciseFragment newInstance(int pos) {
        AreaExerciseFragment fragment = new AreaExerciseFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the component with a module that holds this fragment and fills the presenter
        // field; this must happen before onCreateView, which calls the presenter.
        DaggerAreaExerciseComponent.builder()
                .areaExerciseMoudle(new AreaExerciseMoudle(this))
                .build()
                .inject(this);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getArguments() is null if the fragment was not made by newInstance, which would throw
        // here.
        mPos = getArguments().getInt("pos");
        mView = inflater.inflate(R.layout.fragment_common_all, container, false);
        ButterKnife.inject(this, mView);
        mManager = new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
        // Maps the tab to a request status: position 0 sends status 2 and position 1 sends status
        // 1; any other position sends no request, builds no area view and leaves loading shown.
        int status = 0;
        showLoading();
        switch (mPos) {
            case 0: //全部活动
                status = 2;
                creatAreaView(status);
                break;
            case 1: //正在进行
                status = 1;
                creatAreaView(status);
                break;
        }


        return mView;
    }

    /**
     * The status is final so the refresh listener below can capture it and re-request the same
     * tab's data.
     */
    private void creatAreaView(final int status) {
        presenter.getData(status);
        areaView = new ActivityAreaView(getActivity(), mView);
        areaView.setIOnItemClickListener(new ActivityAreaView.IOnViewItemClickListener() {
            @Override
            public void OnItemClickListener(MyOrderListBean itemData) {

            }

            // Pull-to-refresh repeats the original request; the new result comes back through
            // setData.
            @Override public void OnReFresh() {
                presenter.getData(status);
            }
        });

    }

    /**
     * Hides loading, then casts to AreaExerciseBean, so any other Base subtype throws
     * ClassCastException; both tab positions hand getResult() to the area view.
     */
    public void setData(Base data) {
        dismissLoading();
        AreaExerciseBean itemData = (AreaExerciseBean) data;
        switch (mPos) {
            case 0: //0 全部活动 1 正在进行
                areaView.setDataChanged(itemData.getResult());
                break;
            case 1:
                areaView.setDataChanged(itemData.getResult());
                break;
        }


    }
}
