/*
 * Serves a fragment ViewPager from a LiveItem list that the caller keeps and changes, taking each
 * page's fragment and tab title from the same entry; after the caller edits the list and calls
 * notifyDataSetChanged, getItemPosition decides which existing pages survive and at what index.
 */
package com.selmenix.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selmenix.app.bean.net.LiveItem;

import java.util.List;

/**
 * 标题 + Fragment（LiveItem）的ViewPager适配器，列表由调用方持有，增删后调用notifyDataSetChanged刷新
 */
public class LiveAdapter extends FragmentPagerAdapter {

    private List<LiveItem> mItems;

    public LiveAdapter(FragmentManager fm, List<LiveItem> items) {
        super(fm);
        this.mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        return mItems.get(position).mFragment;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItems.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        //列表变化后：仍在列表中的页面保持位置，被移除的页面销毁
        for (int i = 0; i < getCount(); i++) {
            // Matching is by reference, so an entry that moves keeps its fragment: one that slides
            // from index 2 to 1 reports 1.
            if (mItems.get(i).mFragment == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }
}
