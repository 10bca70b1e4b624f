/*
 * Hosts download pages in tabs. After the layout is set, setupViews sets the screen title and
 * builds a pager whose pages are DownLoadFragment instances created by position. Tab labels come
 * from the down_load_title string array.
 */
package com.selmenix.app.http_download.down_load;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.utils.CustomTablayout;

public class DownLoadActivity extends BaseActivity {
    @InjectView(R.id.tab_layout)
    CustomTablayout tablayout;
    @InjectView(R.id.view_pager)
     ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle(getString(R.string.down_load));
        setCousTabLayoutView();
    }

    private void setCousTabLayoutView() {
        // Declared final so the anonymous adapter below can capture it.
        final String[] mTitles =getResources().getStringArray(R.array.down_load_title);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                // Each page's fragment is built from its index alone.
                return DownLoadFragment.newInstance(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }
        };
        // The adapter is attached before the tab layout is linked, so the pager already has pages
        // when setViewPager selects tab 0.
        viewPager.setAdapter(adapter);
        tablayout.setTitles(adapter.getTitles());
        tablayout.setViewPager(viewPager,0);
    }
}
