/*
 * Screen with two tabs, each a LearnAskFragment created with index 0 or 1, paged by a ViewPager
 * under a custom tab strip. onCreate only sets the layout. setupViews sets the title, shows the
 * mini music bar and its data when PlayService reports playback, then builds the pager adapter and
 * hands its titles and the pager to the tab strip.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.home.LearnAskFragment;
import com.selmenix.app.utils.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学问：学问首页（问答列表） + 我的问答（找老师提问）
 */
public class AskLearnActivity extends BaseActivity {

    @InjectView(R.id.ask_learn_ctl)
    CustomTablayout mTlAskLearn;
    @InjectView(R.id.ask_learn_state)
    ViewPager mVpAskLearn;

    /**
     * Matched to fragments by position: the fragment at index 0 gets the first title and the one
     * at index 1 gets the second.
     */
    private final String[] mTitles = {"学问首页", "我的问答"};
    private List<LearnAskFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_center_ask_learn);
    }

    @Override
    protected void setupViews() {
        setTitle("学问");
        initPlaying();
        setCousTabLayoutView();
    }

    /**
     * 判断是否正在播放音乐
     */
    private void initPlaying() {
        if (PlayService.getPlayService().isPlaying()) {
            showMusicView(true);
            initDataUI();
        }
    }

    /**
     * 设置自定义TabLayout
     */
    private void setCousTabLayoutView() {
        // Kept in a field so the anonymous adapter returns these same instances by position; the
        // list order and length must match mTitles.
        fragments = new ArrayList<>();
        fragments.add(LearnAskFragment.newInstance(0));
        fragments.add(LearnAskFragment.newInstance(1));
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return fragments.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }
        };
        mVpAskLearn.setAdapter(baseFragmentPagerAdapter);
        mTlAskLearn.setTitles(baseFragmentPagerAdapter.getTitles());
        mTlAskLearn.setViewPager(mVpAskLearn, 0);
    }
}
