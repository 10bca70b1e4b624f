/*
 * Shows the user's points balance, a two-tab pager of points records, and a form that exchanges
 * points for coins. onCreate inflates the layout and binds views, builds the pager, and shows the
 * stored points. It then lets Dagger fill in the CoinExchangePresenter and wires the exchange
 * button and the rules link. A click on exchange checks the coin field and sends the other field's
 * number to presenter.getData. setData applies a finished exchange to the local user record,
 * charging 1000 points per coin, and then refreshes the balance text and the second tab.
 */
package com.selmenix.app.ui.activity.me_center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.constants.Constants;
import com.selmenix.app.dagger.component.DaggerPointsActivityComponent;
import com.selmenix.app.dagger.module.PointsActivityMoudle;
import com.selmenix.app.prsenter.CoinExchangePresenter;
import com.selmenix.app.ui.activity.WebViewActivity;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.me_center.MinePointsFragment;
import com.selmenix.app.utils.CustomTablayout;
import com.selmenix.app.utils.EditTextUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.RoundProgressBar;
import com.selmenix.app.widget.myscrollview.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PointsActivity extends BaseActivity {

    @InjectView(R.id.round_progress_badr)
    RoundProgressBar roundProgressBar;
    @InjectView(R.id.detail_ctl)
    CustomTablayout customTablayoutState;
    @InjectView(R.id.detail_state)
    CustomViewPager mDetailState;

    @InjectView(R.id.point_num_tv)
    TextView pointsNumTv;
    @InjectView(R.id.exchange_btn)
    Button exchangeBtn;
    @InjectView(R.id.mirical_money_et)
    EditText miricalEt;
    @InjectView(R.id.coin_et)
    EditText coinEt;
    @InjectView(R.id.points_rules)
    TextView pointsRules;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    private List<MinePointsFragment> fragments;

    @Inject
    CoinExchangePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_header);
        // This must follow setContentView, since the bound ids are looked up in the layout that
        // was just inflated.
        ButterKnife.inject(this);
        //设置积分环形的进度
        roundProgressBar.setProgress(100);
        roundProgressBar.setMax(100);//暂时没有执行动画
        //初始化TabLayout的视图
        setCousTabLayoutView();
        //设置点数tv的值
        String pointsNum = UserInforUtils.getUser() == null ? "0" : UserInforUtils.getUser().getPoint() + "";
        pointsNumTv.setText(pointsNum);
        //初始化presenter的值
        DaggerPointsActivityComponent.builder().pointsActivityMoudle(new PointsActivityMoudle(this)).build().inject(this);
        initExchangeBtn();
        // The 1000 passed here is the same figure as the minimum checked on exchange and the
        // points-per-coin rate used in setData.
        EditTextUtils.initET(coinEt, miricalEt, 10, 1000);

        pointsRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCoinRulesQuestion();
            }
        });

    }
    /**
     * 跳转到积分规则页面
     */
    private void startCoinRulesQuestion() {
        // The web screen receives the rules URL and the localized title as extras under these two
        // keys.
        Bundle extras = new Bundle();
        extras.putString("com.selmenix.app.EXTRA_LOAD_URL", Constants.POINTURL);
        extras.putString("com.selmenix.app.EXTRA_LOAD_TITLE", getString(R.string.coin_qustion));
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    private void initExchangeBtn() {
        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String coin = coinEt.getText().toString();
                // Because the check short-circuits, parseInt runs only when the field is
                // non-empty. For example, "999" shows the toast, while "1000" goes on to the
                // presenter.
                if (TextUtils.isEmpty(coin) || Integer.parseInt(coin) < 1000) {
                    ToastUtil.show(PointsActivity.this, "兑换积分不能小于1000积分");
                }else {
                    // The amount sent is read from miricalEt, not from the coinEt field that was
                    // just checked. For example, "2" calls getData(2), and setData later charges 2
                    // × 1000 = 2000 points for it.
                    presenter.getData(Integer.parseInt(miricalEt.getText().toString()));
                }
            }
        });

    }



    /**
     * 用于设置标签页的标题和内容
     */
    private void setCousTabLayoutView() {
        // Both pages are MinePointsFragment instances with the same label, told apart only by
        // index 0 or 1. The tab titles come from the string array.
        final String[] mTitles = getResources().getStringArray(R.array.coints_coin);
        fragments = new ArrayList<>();
        fragments.add(MinePointsFragment.newInstance(0, "积分"));
        fragments.add(MinePointsFragment.newInstance(1, "积分"));
        // The adapter returns fragments straight from the list by position, so the list has to be
        // filled before the pager is set up.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return fragments.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes ViewPager treat every page as changed when
                // notifyDataSetChanged is called, so the pages get rebuilt instead of reused.
                return POSITION_NONE;
            }
        };
        mDetailState.setAdapter(baseFragmentPagerAdapter);
        customTablayoutState.setTitles(baseFragmentPagerAdapter.getTitles());
        customTablayoutState.setViewPager(mDetailState, 0);
    }

    /**
     * UserInforUtils.getUser() must not be null here. For example, with 5000 points and
     * miricalCoin 2, coins rise by 2 and points drop to 3000. Index 1 is the records tab built in
     * setCousTabLayoutView.
     */
    public void setData(int miricalCoin){
        //刷新兑换记录
        fragments.get(1).notifyBuyData();
        UserInforUtils.setCoin(UserInforUtils.getUser().getCoin()+miricalCoin);
        UserInforUtils.setPoints(UserInforUtils.getUser().getPoint()-miricalCoin*1000);
        ToastUtil.show(this, "兑换成功");
        // The user is read again after setPoints so that the label shows the reduced balance.
        pointsNumTv.setText(UserInforUtils.getUser().getPoint() + "");
        ((MinePointsFragment)baseFragmentPagerAdapter.getItem(1)).notifyBuyData();
    }
}
