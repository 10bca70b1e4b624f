/*
 * Supplies two ranking pages, each a new LiveInviteAndContriPagerFragment created with its page
 * index, titled from a fixed two-entry array.
 */
package com.selmenix.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.LiveInviteAndContriPagerFragment;

/**
 * 直播邀约榜/贡献榜的ViewPager适配器：0 邀约榜  1 贡献榜
 */
public class LiveInviteAndContributeAdapter extends BaseFragmentPagerAdapter {
    /**
     * The base class reads this array's length as the page count.
     */
    private final String[] mTitles = {"邀约榜", "贡献榜"};

    public LiveInviteAndContributeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    protected Fragment getItemFragment(int position) {
        return LiveInviteAndContriPagerFragment.newInstance(position);
    }

    @Override
    protected String[] getMTitles() {
        return mTitles;
    }
}
