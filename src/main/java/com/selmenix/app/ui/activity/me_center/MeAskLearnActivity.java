/*
 * Shows two tabs, 我的提问 and 我听过的, in a ViewPager driven by a CustomTablayout. Each page is a
 * MeAskQuesFragment built from its tab index. setupViews builds the adapter and links the tab bar
 * to the pager, so the bound views must exist by then.
 */
package com.selmenix.app.ui.activity.me_center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.me_center.MeAskQuesFragment;
import com.selmenix.app.utils.CustomTablayout;

/**
 * 我的问答：我的提问 / 我听过的
 */
public class MeAskLearnActivity extends BaseActivity {

    @InjectView(R.id.ctl)
    CustomTablayout customTablayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * The order of these titles fixes the page order: index 0 and 1 are passed to
     * MeAskQuesFragment.newInstance.
     */
    private String[] mTitles = new String[]{"我的提问", "我听过的"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_coupon layout, which must contain the ctl and view_pager ids or the
        // required-view binding fails.
        setContentView(R.layout.activity_coupon);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("我的问答");
        setCousTabLayoutView();
    }

    /**
     * 设置自定义TabLayout
     */
    private void setCousTabLayoutView() {
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                //pos 0 我的提问，pos 1 我听过的
                return MeAskQuesFragment.newInstance(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }
        };
        // The pager gets its adapter before the tab bar is linked to it.
        viewPager.setAdapter(baseFragmentPagerAdapter);
        // The titles are read back from the adapter, which gets them from getMTitles, so tab
        // labels and pages stay in the same order.
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        // Tab 0 is selected first.
        customTablayout.setViewPager(viewPager, 0);
    }
}
