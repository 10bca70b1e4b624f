/*
 * Pager adapter with two pages. Each page is an AreaExerciseFragment built from its position and
 * titled from mTitles.
 */
package com.selmenix.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.home.AreaExerciseFragment;

/**
 * 活动专区的ViewPager适配器：0 全部活动  1 正在进行
 */
public class AreaExerciseAdapter extends BaseFragmentPagerAdapter {
    /**
     * Index 0 means all activities and index 1 means those in progress. The position passed to
     * newInstance follows the same order.
     */
    private final String[] mTitles = {"全部活动", "正在进行"};

    public AreaExerciseAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    protected Fragment getItemFragment(int position) {
        return AreaExerciseFragment.newInstance(position);
    }

    @Override
    protected String[] getMTitles() {
        return mTitles;
    }
}
