/*
 * Shows a paged list of live items requested with state "ended", under a rotating banner header.
 * After Dagger injects the presenter in createSuccseView, requestNetData asks it for the banner
 * and the first page. setHeadData, setData and setDataMore take the response beans and update the
 * adapter, and onLoadMoreRequested asks for the next page using the marker from the last response.
 * A Handler moves the banner on every 3 seconds while isChange is true. Unlike OnlineFragment, it
 * has no reminder toggle or EventBus subscription, and it creates its banner adapter inside
 * addHeadView.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.net.LiveBodyBean;
import com.selmenix.app.bean.net.LiveHeadBean;
import com.selmenix.app.dagger.component.DaggerPlayBackFragmentComponent;
import com.selmenix.app.dagger.module.PlayBackPersenterModule;
import com.selmenix.app.prsenter.PlayBackFragmentPresenter;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.adapter.LiveListAdapter;
import com.selmenix.app.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlayBackFragment extends LiveBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    PlayBackFragmentPresenter mPlayBackFragmentPresenter;
    private RecyclerView mRv_live;
    private SwipeRefreshLayout mSrl_refresh;


    /**
     * Returned by requestNetData and appended to by setData and setHeadData before each changeView
     * call.
     */
    private List<Object> mShowItems = new ArrayList<>();
    private LiveListAdapter mLiveListAdapter;
    /**
     * Page size for the first request and for every later one.
     */
    private int limit = 10;
    private LiveBodyBean mLiveBodyBean;
    private List<LiveBean> mList;
    /**
     * Status filter sent with every list request.
     */
    public String state = "ended";
    private View headView;
    private ViewPager mVp_head;

    /**
     * Null until the first addHeadView call.
     */
    private ViewPagerAdapter viewPagerAdapter;
    private int currentPosition = 0;
    private boolean isChange;

    @Override
    protected View createSuccseView() {
        // The presenter is injected here, so it exists only after the view has been created.
        DaggerPlayBackFragmentComponent.builder()
                .playBackPersenterModule(new PlayBackPersenterModule(this))
                .build()
                .inject(this);
        View view = View.inflate(getContext(), R.layout.fragment_online, null);
        mRv_live = (RecyclerView) view.findViewById(R.id.rv_live);
        mSrl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        initView();
        return view;
    }

    protected void initView() {
        mRv_live.setLayoutManager(new LinearLayoutManager(getContext()));//线性布局
        mLiveListAdapter = new LiveListAdapter(getContext());
        mLiveListAdapter.setOnLoadMoreListener(this, mRv_live);
        mRv_live.setAdapter(mLiveListAdapter);

        mSrl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restLoad();
            }
        });

        // Only plain item taps are handled. A tap opens LivePlayerActivity with decode_type 1 and
        // the item's id and state.
        mRv_live.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveBean item = mLiveListAdapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("decode_type",1);
                bundle.putInt("liveId", item.getId());
                bundle.putInt("state", item.getState());
                intent.putExtras(bundle);
                intent.setClass(getActivity(), LivePlayerActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public Object requestNetData() {
        mPlayBackFragmentPresenter.getHeadData();
        mPlayBackFragmentPresenter.getData(state, limit);
        return mShowItems;
    }


    public void setData(LiveBodyBean info) {
        this.mLiveBodyBean = info;
        mList = info.getResult().getList();
        mSrl_refresh.setRefreshing(false);//设置下拉刷新已经结束
        // Replaces the whole adapter list, so a refresh drops earlier pages.
        mLiveListAdapter.setNewData(info.getResult().getList());
        //判断是否还有数据可以显示
        if (!info.getResult().isHasMore()) {
            // Ends load-more when isHasMore reports false.
            mLiveListAdapter.loadMoreEnd();
        } else {
            mLiveListAdapter.setEnableLoadMore(true);//继续加载更多数据并显示正在loading
        }

        mShowItems.addAll(mList);
        mLoadPager.changeView(mShowItems);
    }

    public void setHeadData(LiveHeadBean liveHeadBean) {
        addHeadView(liveHeadBean);
        mShowItems.add(liveHeadBean);
        mLoadPager.changeView(mShowItems);
    }

    private void addHeadView(LiveHeadBean liveHeadBean) {
        // Built once; later calls only refresh the banner data.
        if (headView == null) {
            headView = getActivity().getLayoutInflater().inflate(R.layout.head_veiwpager, (ViewGroup) mRv_live.getParent(), false);
            mVp_head = (ViewPager) headView.findViewById(R.id.vp_head);
            viewPagerAdapter = new ViewPagerAdapter(getActivity());
            mVp_head.setAdapter(viewPagerAdapter);
            viewPagerAdapter.setData(liveHeadBean.getResult());
            // A tap on the header view shows a fixed toast.
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "head 头部", Toast.LENGTH_LONG).show();
                }
            });
            mLiveListAdapter.addHeaderView(headView);
        }
        // Runs on every call, including the first, once the header exists.
        viewPagerAdapter.setData(liveHeadBean.getResult());
        // Restarts the carousel: any pending runnable is removed so that only one stays queued,
        // and the first step is posted 3000 ms ahead. isChange is true by the time it runs.
        isChange = false;
        timeHandler.removeCallbacks(timeRunable);
        timeHandler.postDelayed(timeRunable, 3000);
        isChange = true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Skipped until a first page has arrived, since the marker comes from the last response.
        if (mLiveBodyBean != null) {
            mPlayBackFragmentPresenter.getData(state, mLiveBodyBean.getResult().getMarker(), limit);
        }
    }

    public void setDataMore(LiveBodyBean info) {

        // The newest response supplies the marker for the next request.
        this.mLiveBodyBean = info;
        List<LiveBean> list = info.getResult().getList();
        // Appends this page after the existing items.
        mLiveListAdapter.addData(list);
        //判断是否还有数据可以显示
        if (!info.getResult().isHasMore()) {
            mLiveListAdapter.loadMoreEnd();
        } else {
            mLiveListAdapter.loadMoreComplete();//加载结束
            mLiveListAdapter.setEnableLoadMore(true);//继续加载更多数据并显示正在loading
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner loop so nothing advances mVp_head after the fragment is destroyed.
        isChange = false;
        timeHandler.removeCallbacks(timeRunable);
    }

    /**
     * Bound to the looper of the thread that creates the fragment.
     */
    Handler timeHandler = new Handler();

    /**
     * With 4 pages, currentPosition 1 through 5 shows pages 1, 2, 3, 0, 1.
     */
    Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            if (isChange) {
                // A null or empty adapter leaves the page unchanged, but the loop keeps
                // rescheduling.
                int count= viewPagerAdapter==null?0:viewPagerAdapter.getCount();
                currentPosition = currentPosition + 1;
                if (count > 0) {
                    mVp_head.setCurrentItem(currentPosition % (count));
                }
                timeHandler.postDelayed(this, 3000);
            } else {
                // Removes other queued copies and does not repost, which ends the loop.
                timeHandler.removeCallbacks(this);
            }
        }
    };
}
