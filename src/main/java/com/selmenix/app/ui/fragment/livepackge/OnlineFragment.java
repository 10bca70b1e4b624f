/*
 * Shows a paged list of live sessions, requested with state "all", under a banner header that
 * rotates on its own. Dagger injects the presenter in createSuccseView, and requestNetData then
 * asks it for the banner and the first page. setHeadData, setData and setDataMore take the
 * response beans and update the adapter, and onLoadMoreRequested asks for the next page using the
 * marker from the last response. Reminder toggles go through EventBus code 1010, so every
 * registered instance flips the matching item's flag. A Handler moves the banner on every 3
 * seconds while isChange is true.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.net.LiveBodyBean;
import com.selmenix.app.bean.net.LiveHeadBean;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.dagger.component.DaggerOnLineFragmentComponent;
import com.selmenix.app.dagger.module.OnLinePersenterModule;
import com.selmenix.app.prsenter.OnLineFragmentPresenter;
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

public class OnlineFragment extends LiveBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    public OnLineFragmentPresenter mOnLineFragmentPresenter;
    private RecyclerView mRv_live;
    private SwipeRefreshLayout mSrl_refresh;

    /**
     * Returned by requestNetData and passed to mLoadPager.changeView; setData appends each first
     * page to it and setHeadData appends the banner bean.
     */
    private List<Object> mShowItems = new ArrayList<>();
    private LiveListAdapter mLiveListAdapter;

    /**
     * Page size sent with both the first-page and the load-more requests.
     */
    private int limit = 10;
    private LiveBodyBean mLiveBodyBean;
    private List<LiveBean> mList;
    /**
     * Status filter read on every list request, so a new value takes effect on the next load.
     */
    public String state = "all";
    private View headView;
    private ViewPager mVp_head;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Number of carousel steps taken so far; only its remainder by the page count picks the page
     * shown.
     */
    private int currentPosition = 0;
    /**
     * Gate for timeRunable: while it is false, the runnable stops rescheduling itself.
     */
    private boolean isChange;
    /**
     * Item whose child view was clicked last; onRemidLive reads its id and remind flag, so it must
     * be set before the presenter replies.
     */
    private LiveBean currentItem;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createSuccseView() {
        // The presenter field stays null until this runs, so every presenter call in this class
        // depends on createSuccseView having run first.
        DaggerOnLineFragmentComponent.builder()
                .onLinePersenterModule(new OnLinePersenterModule(this))
                .build()
                .inject(this);
        View view = View.inflate(getContext(), R.layout.fragment_online, null);
        mRv_live = (RecyclerView) view.findViewById(R.id.rv_live);
        mSrl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        //调整下拉刷新动画的大小
        mSrl_refresh.setSize(SwipeRefreshLayout.LARGE);//大尺寸
        mSrl_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);//设置动画颜色
        // initView relies on mRv_live and mSrl_refresh already being looked up above.
        initView();
        return view;
    }

    public void initView() {
        mRv_live.setLayoutManager(new LinearLayoutManager(getContext()));//线性布局
        mLiveListAdapter = new LiveListAdapter(getContext());
        mLiveListAdapter.setOnLoadMoreListener(this, mRv_live);
        mRv_live.setAdapter(mLiveListAdapter);
        // Created with the view, so addHeadView can attach it on its first call.
        viewPagerAdapter=new ViewPagerAdapter(getActivity());
        mSrl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restLoad();
            }
        });

        mRv_live.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for onRemidLive. The id is sent as a decimal string (42 becomes "42")
                // along with the item's current remind flag.
                currentItem = mLiveListAdapter.getItem(position);
                mOnLineFragmentPresenter.remindLive(currentItem.getId()+"",currentItem.getRemind());
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveBean item = mLiveListAdapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The player receives decode_type 1 plus the item's id and state as int extras.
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
        mOnLineFragmentPresenter.getHeadData();
        mOnLineFragmentPresenter.getData(state, limit);
        return mShowItems;
    }


    public void setData(LiveBodyBean info) {
        this.mLiveBodyBean = info;
        mList = info.getResult().getList();
        mSrl_refresh.setRefreshing(false);//设置下拉刷新已经结束
        // setNewData replaces the adapter list, so a pull-to-refresh drops earlier pages instead
        // of appending to them.
        mLiveListAdapter.setNewData(info.getResult().getList());
        //判断是否还有数据可以显示
        if (!info.getResult().isHasMore()){
            mLiveListAdapter.loadMoreEnd();
        }else{
            mLiveListAdapter.setEnableLoadMore(true);//继续加载更多数据并显示正在loading
            mLiveListAdapter.loadMoreComplete();//加载结束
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
        // The header is built and added to the adapter once. Later calls only swap the banner
        // data, so addHeaderView runs a single time.
        if(headView==null){
            headView = getActivity().getLayoutInflater().inflate(R.layout.head_veiwpager, (ViewGroup) mRv_live.getParent(), false);
            mVp_head = (ViewPager) headView.findViewById(R.id.vp_head);
            mVp_head.setAdapter(viewPagerAdapter);
            viewPagerAdapter.setData(liveHeadBean.getResult());
            viewPagerAdapter.setIOnItemClick(new ViewPagerAdapter.IOnItemClick() {
                @Override
                public void OnClick(int position) {
                    // Each banner entry is cast to BannerBean and handles its own navigation
                    // through jumpByAction.
                    BannerBean bannerBean = (BannerBean) viewPagerAdapter.getDataList().get(position);
                    bannerBean.jumpByAction(getActivity());
                }
            });
            mLiveListAdapter.addHeaderView(headView);
        }else {
            viewPagerAdapter.setData(liveHeadBean.getResult());
        }

        // Restarts the carousel. Removing the pending runnable first keeps a reload from leaving
        // two copies queued, which would advance the pager twice per period. isChange is already
        // true when the first delayed run fires.
        timeHandler.removeCallbacks(timeRunable);
        isChange = false;
        timeHandler.postDelayed(timeRunable, 3000);
        isChange = true;
    }

    @Override
    public void onLoadMoreRequested() {
        // No request is made before the first page arrives, because the cursor marker comes from
        // the last response.
        if (mLiveBodyBean != null){
            mOnLineFragmentPresenter.getData(state,mLiveBodyBean.getResult().getMarker(),limit);
        }
    }

    public void setDataMore(LiveBodyBean info) {

        // Keeping the newest response makes its marker the cursor for the next
        // onLoadMoreRequested.
        this.mLiveBodyBean = info;
        List<LiveBean> list = info.getResult().getList();
        // addData appends after the existing items, unlike setNewData in setData.
        mLiveListAdapter.addData(list);
        //判断是否还有数据可以显示
        if (!info.getResult().isHasMore()){
            mLiveListAdapter.loadMoreEnd();
        }else{
            mLiveListAdapter.loadMoreComplete();//加载结束
            mLiveListAdapter.setEnableLoadMore(true);//继续加载更多数据并显示正在loading
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Only code 1010 is handled. The message carries the live id as a string, which is
        // compared with each item's id converted the same way.
        if (message.getCode()==1010){
            String liveId=message.getMesage();
            List<LiveBean> data = mLiveListAdapter.getData();
            for (LiveBean item:data){
                if (liveId.equals(item.getId()+"")){
                    // Flips the flag: 1 becomes 0 and any other value becomes 1. Only the first
                    // matching item changes.
                    item.setRemind(item.getRemind()==1?0:1);
                    break;
                }
            }
            // The whole list is redrawn because the changed position is not tracked.
            mLiveListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * currentItem is read before the event is posted, so the toast shows the cancel text when the
     * flag was 1 and the set text otherwise. The flag itself is flipped in onEvent, which this
     * fragment also receives because it registers in onCreate.
     */
    public void onRemidLive(SuccessResp successResp) {
        ToastUtil.show(getActivity(),currentItem.getRemind()==1?"已取消提醒":"已设置提醒");
        MessageEvent messageEvent=new MessageEvent();
        messageEvent.setCode(1010);
        messageEvent.setMesage(currentItem.getId()+"");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Clearing isChange and removing the pending callback stop the carousel after the fragment
        // is destroyed.
        isChange = false;
        timeHandler.removeCallbacks(timeRunable);
    }

    /**
     * Bound to the looper of the thread that builds the fragment, so posted runnables run on that
     * thread.
     */
    Handler timeHandler = new Handler();

    /**
     * Moves the banner one page on every 3000 ms while isChange is true. With 3 pages,
     * currentPosition 1, 2, 3, 4 shows pages 1, 2, 0, 1. With 0 pages the pager is left alone, but
     * the runnable still reschedules.
     */
    Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            if (isChange) {
                int count= viewPagerAdapter==null?0:viewPagerAdapter.getCount();
                currentPosition = currentPosition + 1;
                if (count > 0) {
                    mVp_head.setCurrentItem(currentPosition % (count));
                }
                timeHandler.postDelayed(this, 3000);
            } else {
                // Drops any other queued copy and does not repost, which ends the loop.
                timeHandler.removeCallbacks(this);
            }
        }
    };

}
