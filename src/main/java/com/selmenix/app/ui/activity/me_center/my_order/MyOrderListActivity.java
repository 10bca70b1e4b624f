/*
 * Shows the user's orders as tabbed pages, with one MyOrderFragment per title in the
 * title_my_order string array, and registers itself with the player observer service for playback
 * changes. onCreate binds the views, registers the observer, and shows the music bar if playback
 * is already running. It then connects the ViewPager to the tab layout, starting at the tab index
 * passed in the position extra.
 */
package com.selmenix.app.ui.activity.me_center.my_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.me_center.my_order.MyOrderFragment;
import com.selmenix.app.utils.ConvertListStrArray;
import com.selmenix.app.utils.CustomTablayout;

import java.util.Arrays;

/**
 * Description: 我的订单act
 */
public class MyOrderListActivity extends BaseActivity implements IObserver {

    /**
     * Intent extra key for the tab to open first; if the extra is missing, the index is 0, which
     * is the first tab.
     */
    public static final String POSITION = "position";

    @InjectView(R.id.ask_learn_ctl)
    CustomTablayout mTlTeacherState;
    @InjectView(R.id.ask_learn_state)
    ViewPager mVpTeacherState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_center_my_order);
        ButterKnife.inject(this);
        PlayerObserverService.getInstance().registerObserver(this);
        setTitle(getString(R.string.my_order_title));
        initTitleBar();
        initView();
        initPlaying();
        setCousTabLayoutView();
    }

    private void initPlaying() {
        // The music bar is shown and filled only when playback is running at creation; otherwise
        // nothing is changed here.
        if (PlayService.getPlayService().isPlaying()) {
            showMusicView(true);
            initDataUI();
        }
    }

    private void setCousTabLayoutView() {
        int position = getIntent().getIntExtra(POSITION, 0);
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                // The page index becomes the fragment's argument, so page 2 holds newInstance(2).
                // This parameter shadows the outer position.
                return MyOrderFragment.newInstance(position);
            }

            @Override
            protected String[] getMTitles() {
                // Titles come from the title_my_order array resource and go through
                // ConvertListStrArray before the tabs use them.
                return ConvertListStrArray.getArrayTitle(Arrays.asList(getResources().getStringArray(R.array.title_my_order)));
            }
        };


        mVpTeacherState.setAdapter(baseFragmentPagerAdapter);
        // The tab layout receives the titles before it is tied to the pager, and then selects the
        // starting index read from the intent.
        mTlTeacherState.setTitles(baseFragmentPagerAdapter.getTitles());
        mTlTeacherState.setViewPager(mVpTeacherState, position);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.my_order_title));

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
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Only the first, non-repeated back key press finishes the activity, and the event is
            // reported as unconsumed.
            finish();
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        // Playback events are handed to BaseActivity; this class adds no handling of its own.
        super.onChange(o, actionCode, requestCode);


    }
}
