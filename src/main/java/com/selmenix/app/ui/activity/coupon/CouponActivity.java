/*
 * Shows the user's coupons as a tab bar over a view pager, with one CouponFragment per tab
 * position. onCreate binds the views, sets the title, then asks CouponDataModle for the coupon
 * counts. The pager adapter and tabs are built only inside the success callback, after the
 * available and expired counts are appended to the first two titles. On failure the message is
 * toasted and the pager is left without an adapter.
 */
package com.selmenix.app.ui.activity.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.coupon.CouponNumResp;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.coupon.CouponFragment;
import com.selmenix.app.utils.CustomTablayout;
import com.selmenix.app.utils.ToastUtil;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity {

    /**
     * Both views are bound by ButterKnife.inject in onCreate and are null before that call.
     */
    @InjectView(R.id.ctl)
    CustomTablayout customTablayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Loaded from R.array.coupon_title in requestNum, and the adapter reads it through getMTitles;
     * it needs at least two entries, because indexes 0 and 1 receive the counts.
     */
    private String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Must follow setContentView so the injected ids resolve against the inflated layout.
        ButterKnife.inject(this);
        initTitleBar();
        initView();
        requestNum();
    }

    private void setCousTabLayoutView() {
        // The tab titles are read back from the adapter after it is attached, and the tab bar is
        // then bound to the pager with tab 0 selected.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                // Each page position gets a new fragment built from that position.
                return CouponFragment.newInstance(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }
        };
        viewPager.setAdapter(baseFragmentPagerAdapter);
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        customTablayout.setViewPager(viewPager, 0);
    }

    private void requestNum() {
        // The titles are set here, before the request, so the success callback always has an array
        // to append the counts to.
        mTitles = getResources().getStringArray(R.array.coupon_title);
        final CouponDataModle couponDataModle = new CouponDataModle(this);
        couponDataModle.getCouponNum(new CouponDataModle.IOnGetCouponNum() {
            @Override
            public void IOnsuccess(CouponNumResp.ResultBean result) {
                // For example, title T with getAvailable() returning 3 becomes "T(3)", and the
                // second title gets the expired count the same way.
                mTitles[0] += "(" + result.getAvailable() + ")";
                mTitles[1] += "(" + result.getExpired() + ")";
                setCousTabLayoutView();
            }

            @Override
            public void IOnFailed(String msg) {
                // The tabs are never built on this path.
                ToastUtil.show(CouponActivity.this, msg);
            }
        });

    }

    private void initTitleBar() {
        setTitle(getString(R.string.coupon_title));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        super.onDestroy();
    }

    private void initView() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish runs only on the first back event, not on key-repeat events; returning false
        // still reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
