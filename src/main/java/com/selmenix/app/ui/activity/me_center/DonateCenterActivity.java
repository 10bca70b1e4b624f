/*
 * Shows the donation center as tabs over a pager. onCreate sets the layout, registers with
 * PlayerObserverService and sets the title. It then builds the pager and shows the player view if
 * PlayService is already playing. The pager adapter is an anonymous BaseFragmentPagerAdapter. Its
 * tab titles come from the donate_title string array, and it creates a DonateFragment for each
 * position.
 */
package com.selmenix.app.ui.activity.me_center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.DonateFragment;
import com.selmenix.app.utils.CustomTablayout;

public class DonateCenterActivity extends BaseActivity implements IObserver {
    @InjectView(R.id.ctl)
    CustomTablayout customTablayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        PlayerObserverService.getInstance().registerObserver(this);
        initTitleBar();
        requestNum();
        initPlaying();
    }

    private void initPlaying() {
        if (PlayService.getPlayService().isPlaying()) {
            showMusicView(true);
            initDataUI();
        }
    }

    private void requestNum() {
        // mTitles is read back through the adapter's getMTitles, so it is filled before the
        // adapter is created and before the tab strip asks for titles.
        mTitles = getResources().getStringArray(R.array.donate_title);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                // Each page is a new DonateFragment given its tab index, so position 1 creates the
                // fragment under the second title.
                return DonateFragment.newInstance(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }
        };
        viewPager.setAdapter(baseFragmentPagerAdapter);
        customTablayout.setTitles(baseFragmentPagerAdapter.getTitles());
        // The titles are given to the tab strip before it is tied to the pager, and the first tab
        // is selected.
        customTablayout.setViewPager(viewPager, 0);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.donate_center_title));
    }

    @Override
    public void onChange(Object data, int actionCode, int requestCode) {
        super.onChange(data, actionCode, requestCode);
    }
}
