/*
 * Shows the withdrawal screen. The list's adapter carries the amount and the two withdraw actions,
 * and this activity supplies their listeners. onCreate sets the layout and injects the presenter.
 * setupViews then builds the RecyclerView and adapter, so "withdraw all" is routed to the adapter
 * and confirm passes the adapter's amount to the presenter. setNoteData refreshes user info, shows
 * a confirmation toast and closes the screen.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.dagger.component.DaggerWithdrawActivityComponent;
import com.selmenix.app.dagger.module.WithdrawActivityPresenterModule;
import com.selmenix.app.prsenter.activity.WithdrawActivityPresenter;
import com.selmenix.app.ui.adapter.me_center.MyProfitAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.ToastUtil;

import javax.inject.Inject;

/**
 * @Description: 提现页面
 */
public class WithdrawActivity extends BaseActivity {
    /**
     * 可用的财富
     */
    public static final String KEY_CAN_USE_MONEY = "key_can_use_money";
    public static final int VALUE_CAN_USE_MONEY = 0;
    @Inject
    WithdrawActivityPresenter withdrawActivityPresenter;
    @InjectView(R.id.rv)
    RecyclerView reView;
    MyProfitAdapter mAdapter;
    /**
     * 一页的数量
     */
    private int limit = 10;
    private int withdrawHistory = 0;
    private int allWithdrawMoney;
    View.OnClickListener AllWithDrawalsListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mAdapter.setAllwithdraw();

        }
    };

    View.OnClickListener OkWithDrawalsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The amount is read from the adapter at click time; this activity does not keep it.
            withdrawActivityPresenter.userWithdraw(mAdapter.getWithdrawMoney());

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        DaggerWithdrawActivityComponent.builder().withdrawActivityPresenterModule(new WithdrawActivityPresenterModule(WithdrawActivity.this))
                .build()
                .inject(this);


    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle(getString(R.string.withdraw_title));
        initView();
    }


    private void initView() {
        // The layout manager is set before the adapter so the list can lay out its rows.
        reView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyProfitAdapter(this);
        mAdapter.setWithDrawAlsAllListenre(AllWithDrawalsListener);
        mAdapter.setWithDrawAlsButtonListenre(OkWithDrawalsListener);
        reView.setAdapter(mAdapter);
    }

    /**
     * The data argument is not read; any call refreshes user info, shows the toast and closes the
     * screen.
     */
    public void setNoteData(Base data) {
        updateUserInfo();
        ToastUtil.show(this,getString(R.string.withdraw_money_is_checked));
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Display the softkeyboard.
            imm.showSoftInput(reView, InputMethodManager.SHOW_FORCED);
            // Hide the softkeyboard.
            imm.hideSoftInputFromWindow(reView.getWindowToken(), 0);
        }
    }



}
