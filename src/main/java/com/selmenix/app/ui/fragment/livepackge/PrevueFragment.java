/*
 * Shows a pull-to-refresh, paged list of live sessions filtered by the state string, with an
 * auto-scrolling header pager above it. The injected presenter loads the data and calls back into
 * setHeadData, setData and setDataMore, which fill the adapter and the shared mShowItems list
 * handed to mLoadPager. Tapping a row opens LivePlayerActivity. Tapping a child view sends a
 * reminder request through the presenter, and its reply is posted as an EventBus event that this
 * fragment also receives to toggle the row's flag. The fragment registers with EventBus in
 * onCreate, and onDestroy unregisters it and stops the header timer.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.dagger.component.DaggerPrevueFragmentComponent;
import com.selmenix.app.dagger.module.PrevuePresenterMoudle;
import com.selmenix.app.prsenter.PrevueFragmentPresenter;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.adapter.LiveListAdapter;
import com.selmenix.app.ui.adapter.ViewPagerAdapter;
import com.selmenix.app.ui.fragment.coursedetail.MessageEvent;
import com.selmenix.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrevueFragment extends LiveBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @Inject
    PrevueFragmentPresenter mPrevueFragmentPresenter;


    private List<LiveBean> mList;
    private LiveListAdapter mLiveListAdapter;
    private RecyclerView mRv_live;
    private SwipeRefreshLayout mSrl_refresh;
    private List<Object> mShowItems = new ArrayList<>();
    /**
     * Page size sent with the first request and with every load-more request.
     */
    private int limit = 10;
    /**
     * State filter passed to the presenter on both the first request and every load-more request.
     */
    public String state = "notstarted";
    /**
     * Latest page received; its marker is the cursor for the next load-more request, so every
     * arriving page must replace it.
     */
    private LiveBodyBean mLiveBodyBean;
    /**
     * Row whose child view was last tapped; onRemidLive reads its id, so it must still be set when
     * the presenter's reply arrives.
     */
    private LiveBean currentItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so onEvent receives reminder events, including the ones this fragment
        // posts itself.
        EventBus.getDefault().register(this);

    }

    @Override
    protected View createSuccseView() {


        // The presenter field is only filled here, so requestNetData and the click handlers depend
        // on this having run first.
        DaggerPrevueFragmentComponent.builder()
                .prevuePresenterMoudle(new PrevuePresenterMoudle(this)).build().inject(this);

        View view = View.inflate(getContext(), R.layout.fragment_online, null);

        mRv_live = (RecyclerView) view.findViewById(R.id.rv_live);
        mSrl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);

        initView();

        return view;
    }

    protected void initView() {
        mRv_live.setLayoutManager(new LinearLayoutManager(getContext()));

        mLiveListAdapter = new LiveListAdapter(getContext());
        mLiveListAdapter.setOnLoadMoreListener(this, mRv_live);

        mRv_live.setAdapter(mLiveListAdapter);


        mSrl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restLoad();
            }
        });

        mRv_live.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field because onRemidLive needs this row's id once the presenter
                // answers.
                currentItem = mLiveListAdapter.getItem(position);
                mPrevueFragmentPresenter.remindLive("" + currentItem.getId(),currentItem.getRemind());
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveBean item =mLiveListAdapter.getItem(position);
                Intent mIntent = new Intent();

                Bundle mBundle = new Bundle();
                mBundle.putInt("decode_type", 1);
                mBundle.putInt("liveId", item.getId());
                mBundle.putInt("state", item.getState());
                mIntent.putExtras(mBundle);
                mIntent.setClass(getActivity(), LivePlayerActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public Object requestNetData() {
        // The header and the first page are requested together; mShowItems is returned as it is,
        // and setHeadData and setData add to it.
        mPrevueFragmentPresenter.getHeadData();
        mPrevueFragmentPresenter.getData(state, limit);
        return mShowItems;
    }

    public void setData(LiveBodyBean info) {
        mLiveBodyBean = info;
        mList = info.getResult().getList();
        mSrl_refresh.setRefreshing(false);

        // setNewData replaces the rows, so a refresh starts again from the first page.
        mLiveListAdapter.setNewData(info.getResult().getList());

        // When hasMore is false the footer shows the end and load-more stops; otherwise loading
        // more is switched back on.
        if (!info.getResult().isHasMore()) {
            mLiveListAdapter.loadMoreEnd();
        } else {
            mLiveListAdapter.setEnableLoadMore(true);
        }

        mShowItems.addAll(mList);

        mLoadPager.changeView(mShowItems);
    }


    public void setHeadData(LiveHeadBean liveHeadBean) {
        addHeadView(liveHeadBean);
        mShowItems.add(liveHeadBean);
        mLoadPager.changeView(mShowItems);
    }

    View headView;
    ViewPager mVp_head;

    private void addHeadView(LiveHeadBean liveHeadBean) {

        // The header is built and attached only once; later header data only replaces the pager
        // contents and restarts the timer.
        if (headView == null) {
            headView = getActivity().getLayoutInflater().inflate(R.layout.head_veiwpager, (ViewGroup) mRv_live.getParent(), false);
            mVp_head = (ViewPager) headView.findViewById(R.id.vp_head);
            viewPagerAdapter = new ViewPagerAdapter(getActivity());
            mVp_head.setAdapter(viewPagerAdapter);

            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), "head 头部", Toast.LENGTH_LONG).show();

                }
            });
            mLiveListAdapter.addHeaderView(headView);
        }


        viewPagerAdapter.setData(liveHeadBean.getResult());

        isChange = false;
        // Removing before posting keeps a single pending tick, so repeated header loads do not
        // make the pager advance faster.
        timeHandler.removeCallbacks(timeRunable);
        timeHandler.postDelayed(timeRunable, 3000);
        // isChange must be true when the delayed run fires, or the runnable stops itself.
        isChange = true;
    }

    ViewPagerAdapter viewPagerAdapter;
    private int currentPosition = 0;
    private boolean isChange;

    Handler timeHandler = new Handler();

    // Advances the header pager every 3 seconds while auto-scrolling is active
    Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            if (isChange) {
                int itemCount = viewPagerAdapter == null ? 0 : viewPagerAdapter.getCount();
                // currentPosition keeps growing and the modulo wraps it, so with 3 pages a value
                // of 5 shows page 2; with no pages nothing moves, but the tick is still reposted.
                currentPosition++;

                if (itemCount > 0) {
                    mVp_head.setCurrentItem(currentPosition % itemCount);
                }
                timeHandler.postDelayed(this, 3000);
            } else {
                // Once isChange is false, no further tick is scheduled.
                timeHandler.removeCallbacks(this);
            }
        }
    };


    @Override
    public void onLoadMoreRequested() {
        // Before the first page arrives there is no marker, so nothing is requested.
        if (mLiveBodyBean != null)
            mPrevueFragmentPresenter.getData(state, mLiveBodyBean.getResult().getMarker(), limit);
    }

    public void setDataMore(LiveBodyBean info) {
        // Replacing the stored page moves the cursor to this page's marker.
        mLiveBodyBean = info;
        List<LiveBean> list = info.getResult().getList();

        mLiveListAdapter.addData(list);


        if (!info.getResult().isHasMore()) {
            mLiveListAdapter.loadMoreEnd();
        } else {
            mLiveListAdapter.loadMoreComplete();
            mLiveListAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Shows the result text, then posts code 1010 with the tapped row's id, so every registered
     * subscriber, this fragment included, toggles that row.
     */
    public void onRemidLive(SuccessResp successResp) {
        ToastUtil.show(getActivity(),successResp.getResult());
        MessageEvent messageEvent=new MessageEvent();
        messageEvent.setCode(1010);
        messageEvent.setMesage(currentItem.getId()+"");
        EventBus.getDefault().post(messageEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {

        switch (message.getCode()) {
            case 1010:
                String liveId = message.getMesage();
                List<LiveBean> data = mLiveListAdapter.getData();
                for (LiveBean liveBean : data) {
                    // Ids are compared as strings because the event carries the id as text; only
                    // the first matching row changes.
                    if(liveId.equals(liveBean.getId()+"")){
                        // A remind value of 1 becomes 0, and any other value becomes 1.
                        liveBean.setRemind(liveBean.getRemind()==1?0:1);
                        break;
                    }
                }
                mLiveListAdapter.notifyDataSetChanged();

                break;
        }


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing isChange and removing the pending tick stops the header timer once the fragment
        // is destroyed.
        isChange = false;
        timeHandler.removeCallbacks(timeRunable);
    }
}
