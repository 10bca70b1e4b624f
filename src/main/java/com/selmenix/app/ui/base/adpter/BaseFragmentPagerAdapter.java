/*
 * Lets subclasses define a fragment pager with just a title array and a fragment factory; the page
 * count and tab titles both come from getMTitles, so getItemFragment is asked only for indexes 0
 * to length minus 1.
 */
package com.selmenix.app.ui.base.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 标题和Fragment一一对应的ViewPager适配器
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    protected abstract Fragment getItemFragment(int position);

    protected abstract String[] getMTitles();

    /**
     * Exposes the same array the subclass returns, not a copy.
     */
    public String[] getTitles() {
        return getMTitles();
    }

    @Override
    public Fragment getItem(int position) {
        return getItemFragment(position);
    }

    @Override
    public int getCount() {
        return getMTitles().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getMTitles()[position];
    }
}
