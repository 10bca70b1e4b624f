/*
 * Shows one ranking for a live session: the gift ranking, or the share ranking when the type is
 * TYPE_SHARE. onCreate reads the type and live id from the arguments and injects the presenter.
 * initView sets up the list and starts the first request with the spinner showing. Results arrive
 * through onGetLiveGiftRank or onGetLiveShareRank, which stop the spinner, replace the rows and
 * toggle the empty message. Pull-to-refresh repeats the same request.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.LiveGiftRankBean;
import com.selmenix.app.bean.net.LiveShareRankBean;
import com.selmenix.app.dagger.component.DaggerLiveContributionFragmentCompoent;
import com.selmenix.app.dagger.module.LiveContributionFragmentModule;
import com.selmenix.app.prsenter.LiveContributionFragmentPresenter;
import com.selmenix.app.ui.activity.LiveContributionListActivity;
import com.selmenix.app.ui.adapter.LiveGiftContributionAdapter;
import com.selmenix.app.ui.base.BaseFragment;

import javax.inject.Inject;

/**
 * 直播榜单：贡献榜（送礼物）/ 邀约榜（分享）
 */
public class LiveContributionFragment extends BaseFragment {

    private static final String KEY_TYPE = "type";
    private static final String KEY_LIVE_ID = "liveId";
    /**
     * This is sent as the limit on every request, together with an empty string as the second
     * argument.
     */
    private static final int LIMIT = 50;

    @InjectView(R.id.refresh_sfl)
    SwipeRefreshLayout refreshSfl;
    @InjectView(R.id.rv_contribution)
    RecyclerView rvContribution;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;

    @Inject
    LiveContributionFragmentPresenter presenter;

    private LiveGiftContributionAdapter mAdapter;
    private String mType;
    private int mLiveId;

    /**
     * @param type   {@link LiveContributionListActivity#TYPE_GIFT} 或 {@link LiveContributionListActivity#TYPE_SHARE}
     * @param liveId 直播id
     */
    public static LiveContributionFragment getInstance(String type, int liveId) {
        LiveContributionFragment fragment = new LiveContributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        bundle.putInt(KEY_LIVE_ID, liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(KEY_TYPE);
            mLiveId = bundle.getInt(KEY_LIVE_ID);
        }
        //榜单页由外层Activity显示音乐播放栏
        setNotShowBottomLl(true);
        // The presenter is injected here. requestData calls it, so it must be set before initView
        // runs.
        DaggerLiveContributionFragmentCompoent.builder()
                .liveContributionFragmentModule(new LiveContributionFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_live_contribution);
        setNoTitle();
    }

    @Override
    protected void initView() {
        rvContribution.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new LiveGiftContributionAdapter();
        rvContribution.setAdapter(mAdapter);
        refreshSfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        // Setting refreshing from code does not call the refresh listener, so the spinner is shown
        // here and the request is started directly.
        refreshSfl.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        // Any other type, including null when no arguments were given, requests the gift ranking.
        if (LiveContributionListActivity.TYPE_SHARE.equals(mType)) {
            presenter.getLiveShareRank(mLiveId, "", LIMIT);
        } else {
            presenter.getLiveGiftRank(mLiveId, "", LIMIT);
        }
    }

    /**
     * 贡献榜
     */
    public void onGetLiveGiftRank(LiveGiftRankBean info) {
        // A result can arrive after the views were reset to null. Returning here keeps the handler
        // from touching them.
        if (refreshSfl == null) {
            return;
        }
        refreshSfl.setRefreshing(false);
        // A null result or list leaves the previous rows in place. The empty check then reflects
        // what is already shown, so a refresh that returns nothing after a good load keeps the old
        // rows.
        if (info.getResult() != null && info.getResult().getList() != null) {
            mAdapter.setNewData(info.getResult().getList());
        }
        showNoData(mAdapter.getData().size() == 0, "暂无贡献");
    }

    /**
     * 邀约榜
     */
    public void onGetLiveShareRank(LiveShareRankBean info) {
        if (refreshSfl == null) {
            return;
        }
        refreshSfl.setRefreshing(false);
        if (info.getResult() != null && info.getResult().getList() != null) {
            mAdapter.setNewData(info.getResult().getList());
        }
        showNoData(mAdapter.getData().size() == 0, "暂无邀约");
    }

    private void showNoData(boolean isEmpty, String msg) {
        // The list and the message are never visible at the same time.
        noDataTv.setText(msg);
        noDataTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rvContribution.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
