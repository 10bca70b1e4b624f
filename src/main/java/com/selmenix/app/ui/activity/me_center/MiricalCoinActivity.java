/*
 * Shows the user's coin detail history as a paged list grouped under month headers, with a header
 * view for the coin balance, its RMB value, and buttons to buy coins or withdraw. Pages are
 * requested through the injected presenter using a marker cursor and a limit. Results come back
 * into setMiricalDetailData, which groups them by month via convertData and either replaces or
 * appends the adapter data depending on whether a swipe refresh is running. onResume and swipe
 * refresh both clear the marker to start from the first page, while the adapter's load-more
 * callback continues from the stored marker.
 */
package com.selmenix.app.ui.activity.me_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.MiricalCoinDetailBean;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.dagger.component.DaggerMiricalCoinActivityCompoent;
import com.selmenix.app.dagger.module.MiricalCoinActivityModule;
import com.selmenix.app.prsenter.MiricalActivityPresenter;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.activity.WithdrawActivity;
import com.selmenix.app.ui.adapter.me_center.MiricalCoinDetailAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.UpdateUserInfo;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.UserInforUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 米粒详情界面
 */

public class MiricalCoinActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener
{

    /**
     * Set by the Dagger component in onCreate; every page request goes through it.
     */
    @Inject
    MiricalActivityPresenter presenter;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.refreash)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * Paging cursor taken from the last page received; an empty string requests the first page.
     */
    private String marker = "";
    private MiricalCoinDetailAdapter miricalCoinDeailAdapter;
    private List<MiricalCoinDetailBean.ResultBean.ListBean> allList = new ArrayList<>();
    /**
     * Both header TextViews stay null until initHeaderView runs, which the user info callback
     * checks before writing to them.
     */
    private TextView tvCoinNum;
    private TextView moneyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView so the presenter field is already set when the
        // layout is installed.
        DaggerMiricalCoinActivityCompoent.builder()
                .miricalCoinActivityModule(new MiricalCoinActivityModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_mirical_coin);
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();
        setTitle(getString(R.string.mirical_title));
        initView();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Clearing the cursor makes the refresh fetch the first page, and
                // setMiricalDetailData replaces the list because the refresh flag is still set.
                marker = "";
				getNetData();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each return to the screen starts over: the cursor is cleared and the list emptied, so
        // the first page is appended to an empty adapter and no month header is treated as already
        // shown.
        marker = "";
        miricalCoinDeailAdapter.setNewData(new ArrayList<MiricalCoinDetailBean.ResultBean.ListBean>());
        miricalCoinDeailAdapter.notifyDataSetChanged();
        getNetData();
    }

	/**
	 * 获取 网络数据
	 */
	private void getNetData()
	{
		// Requests one page from the current marker, and also refreshes the user info so the
		// header balance can be updated.
		presenter.postUserPointsData(marker, limit);
		/*刷新用户信息*/
		updateUserInfo(new UpdateUserInfo.IUpdateUserListener()
		{
			@Override
			public void IOnSuccess()
			{
				if (tvCoinNum != null)
				{
					setMoneyCoin();
				}
			}

			@Override
			public void IOnFailed(String msg)
			{

			}
		});
	}

	/**
	 * 设置米粒数和兑换RMB
	 */
	private void setMoneyCoin()
	{
		tvCoinNum.setText(UserInforUtils.getUser().getCoin() + "");
		// The balance is shown in RMB at ten coins per yuan, e.g. 25 coins gives 25.0 / 10 = 2.5,
		// displayed as 折合人民币2.5元.
		moneyTv.setText("折合人民币" + (Double.parseDouble(UserInforUtils.getUser().getCoin() + "")) / 10 + "元");
	}

	private void initView()
    {
        miricalCoinDeailAdapter = new MiricalCoinDetailAdapter(new ArrayList<>());
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        miricalCoinDeailAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(miricalCoinDeailAdapter);
        miricalCoinDeailAdapter.setHeaderView(initHeaderView());
    }

    /**
     * 初始化HeaderView
     *
     * @return
     */
    private View initHeaderView()
    {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_mirical_coin_header, recyclerView, false);
        TextView tvPay = (TextView) headerView.findViewById(R.id.tv_pay);
        tvCoinNum = (TextView) headerView.findViewById(R.id.tv_coin_num);
        TextView tv_withdraw = (TextView) headerView.findViewById(R.id.tv_withdraw);
        moneyTv = (TextView) headerView.findViewById(R.id.change_to_money);
        tvPay.setOnClickListener(this);
        tv_withdraw.setOnClickListener(this);
        // Fills the balance from the cached user info right away, before the update triggered by
        // getNetData.
        setMoneyCoin();
        return headerView;
    }

    /**
     * 跳转到米粒规则网站
     */
    private void startPointRulesQuestion()
    {
        Bundle jumpBundle = new Bundle();
        // Passes the coin rules URL and page title to WebViewActivity under these extra keys.
        jumpBundle.putString("com.selmenix.app.EXTRA_LOAD_URL", Constants.COINURL);
        jumpBundle.putString("com.selmenix.app.EXTRA_LOAD_TITLE", getString(R.string.mirical_qustion));
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtras(jumpBundle);
        startActivity(intent);

    }

    /**
     * 设置数据
     *
     * @param info
     */
    public void setMiricalDetailData(MiricalCoinDetailBean info)
    {
        // convertData must run before setRefreshing(false) below, because it reads the same flag;
        // clearing it first would make a refresh check old headers and could drop a month header
        // from the replaced list.
        List<MiricalCoinDetailBean.ResultBean.ListBean> list = convertData(info.getResult().getList(), refreshLayout.isRefreshing());
        if (refreshLayout.isRefreshing())
        {
            refreshLayout.setRefreshing(false);
            miricalCoinDeailAdapter.setNewData(list);
        }
        else
        {
            miricalCoinDeailAdapter.addData(list);
        }
        // Stores the next-page cursor; a null from the response becomes empty, which makes the
        // next request start from the first page.
        marker = info.getResult().getMarker();
        marker = marker == null ? "" : marker;
        judgeMore(miricalCoinDeailAdapter, info.getResult().isHasMore());
    }

    /**
     * 数据处理
     *
     * @return
     */
    private List<MiricalCoinDetailBean.ResultBean.ListBean> convertData(List<MiricalCoinDetailBean.ResultBean.ListBean> list, boolean isRefresh)
    {
        // LinkedHashMap keeps the groups in the order their months first appear in the page.
        Map<String, List<MiricalCoinDetailBean.ResultBean.ListBean>> map = new LinkedHashMap<>();
        for (int j = 0; j < list.size(); j++)
        {
            // Each item's timestamp is reduced to a year-and-month string used as the group key,
            // so all items of one month share a key.
            String timeType = DateUtil.formateGrenLocalData(DateUtil.getConvertDateString(list.get(j).getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "yyyy年MM月"), "yyyy年MM月", "yyyy年MM月");
            Log.i("timeType", timeType);
            if (map.containsKey(timeType))
            {
                map.get(timeType).add(list.get(j));
            }
            else
            {
                List<MiricalCoinDetailBean.ResultBean.ListBean> timeAndContent = new ArrayList<>();
                timeAndContent.add(list.get(j));
                map.put(timeType, timeAndContent);
            }
        }
        List<MiricalCoinDetailBean.ResultBean.ListBean> containerList = new ArrayList<>();
        Iterator<Map.Entry<String, List<MiricalCoinDetailBean.ResultBean.ListBean>>> iter = map.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry<String, List<MiricalCoinDetailBean.ResultBean.ListBean>> entry = iter.next();
            String key = entry.getKey();
            List<MiricalCoinDetailBean.ResultBean.ListBean> val = map.get(key);
            // A synthetic bean with type 1 marks a month header and carries the month key in
            // createdAt; real items get type 2 below.
            MiricalCoinDetailBean.ResultBean.ListBean headBean = new MiricalCoinDetailBean.ResultBean.ListBean();
            headBean.setCreatedAt(key);
            headBean.setItemDataType(1);
            boolean isNeedAdd = true;
            if (!isRefresh)
            {
                // On load-more, a page's first month may continue the last month already shown.
                // Its header is skipped when the adapter's headers already contain that month in
                // MM月 form. On refresh the whole list is replaced, so every header is kept.
                String time = DateUtil.getConvertDateString(key, "yyyy年MM月", "MM月");
                if (miricalCoinDeailAdapter.getHeaders().contains(time))
                {
                    isNeedAdd = false;
                }

            }

            if (isNeedAdd)
            {
                containerList.add(headBean);
            }
            // Example: two items in month A and one in month B yield [header A, a1, a2, header B,
            // b1]. On load-more with month A already shown, they yield [a1, a2, header B, b1].
            for (MiricalCoinDetailBean.ResultBean.ListBean listBean : val)
            {
                listBean.setItemDataType(2);
                containerList.add(listBean);
            }

        }
        return containerList;

    }



    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreRequested()
    {
        // Continues from the marker saved from the last page; the result is appended unless a
        // swipe refresh is running.
        presenter.postUserPointsData(marker, limit);
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        // Only the two header buttons are routed here; any other id is ignored.
        switch (view.getId())
        {
            case R.id.tv_pay:
                //支付，跳到米粒购买详情界面
                intent = new Intent(this, BuyCoinActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_withdraw:
                //提现申请
                intent = new Intent(this, WithdrawActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 判断是否移除loadmore
     *
     * @param mAdapter
     * @param hasMore
     */
    private void judgeMore(BaseQuickAdapter mAdapter, boolean hasMore)
    {
        // With no more pages the adapter shows its end state and stops requesting; otherwise the
        // current load is marked done and load-more is re-enabled for the next page.
        if (!hasMore)
        {
            //give signal to close load more
            mAdapter.loadMoreEnd();
        }
        else
        {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

}
