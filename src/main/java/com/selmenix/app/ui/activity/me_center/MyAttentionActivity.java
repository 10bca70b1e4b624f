/*
 * Shows the user's attention list as a tabbed pager of fragments. It registers the activity with
 * the player observer service and shows the bottom player when audio is already playing. onCreate
 * must inflate and inject the views before setCousTabLayoutView wires the adapter to the injected
 * pager and tab strip. The adapter returns POSITION_NONE so that the pager rebuilds its pages. It
 * reloads fragment data only while a stored preference key differs from -1.
 */
package com.selmenix.app.ui.activity.me_center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.config.PreferenceConfig;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.me_center.MyAttentionFragment;
import com.selmenix.app.utils.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * MyAttentionActivity
 */

public class MyAttentionActivity extends BaseActivity implements IObserver
{
    @InjectView(R.id.ask_learn_ctl)
    CustomTablayout mTlTeacherState;
    @InjectView(R.id.ask_learn_state)
    ViewPager mVpTeacherState;
    private List<MyAttentionFragment> fragments;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_center_attention);
        // Injection must follow setContentView, because the bound views are looked up in the
        // inflated layout, and setCousTabLayoutView then uses them.
        ButterKnife.inject(this);
        PlayerObserverService.getInstance().registerObserver(this);
        initTitleBar();
        initView();
        initPlaying();
        setCousTabLayoutView();

    }

    private void initPlaying(){
        // The bottom player is shown and filled only if the play service reports active playback
        // when the activity is created.
        if (PlayService.getPlayService().isPlaying() ) {
                showMusicView(true);
                initDataUI();
        }
    }

    /**
     * 设置自定义TabLayout
     */
    private void setCousTabLayoutView()
    {
        // Resetting the stored key to -1 makes instantiateItem skip its reload until the key is
        // set to another value.
        PreferenceConfig.getInstance(this).setKeyMyAttention(-1);
        fragments = new ArrayList<>();
        fragments.add(MyAttentionFragment.newInstance(0));
        // These titles reach the tab strip through getMTitles and getTitles.
        final String mTitles[] = getResources().getStringArray(R.array.my_attention_title);
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager())
        {
            @Override
            protected Fragment getItemFragment(int position)
            {
                return fragments.get(position);
            }

            @Override
            protected String[] getMTitles()
            {
                return mTitles;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                // While the key is not -1, every page instantiation clears the fragments' markers
                // and requests their data again before the page is created.
                if (PreferenceConfig.getInstance(MyAttentionActivity.this).getKeyMyAttention() != -1)
                {
                    fragments.get(0).setMarker("");
                    fragments.get(0).getMyAttentionData();
                    fragments.get(1).setMarker("");
                    fragments.get(1).getReTeacherData();
                }
                return super.instantiateItem(container, position);
            }

            @Override
            public int getItemPosition(Object object)
            {
                if (((MyAttentionFragment) object).getmPos() == 0)
                {
                }
                // POSITION_NONE marks every page as changed. A notifyDataSetChanged therefore
                // makes the pager destroy and recreate each page, which runs instantiateItem
                // again.
                return POSITION_NONE;
            }
        };
        mVpTeacherState.setAdapter(baseFragmentPagerAdapter);
        mTlTeacherState.setTitles(baseFragmentPagerAdapter.getTitles());
        // Links the tab strip to the pager, starting on tab 0.
        mTlTeacherState.setViewPager(mVpTeacherState, 0);
    }

    public void updateData(int poi)
    {
        // Positions at or past the list size are ignored. For example, with the single fragment
        // added above, updateData(1) does nothing.
        if (poi < fragments.size())
        {
            fragments.get(poi).updateData(poi);
        }
    }

    private void initTitleBar()
    {
        setTitle(getString(R.string.my_attention_title));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    private void initView()
    {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back-key event finishes the activity, and repeats do nothing. Returning
        // false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
        {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public void onChange(Object o, int actionCode, int requestCode)
    {
        super.onChange(o, actionCode, requestCode);
    }
}
