/*
 * Hosts a tabbed ViewPager of course pages under a titled header. setupViews inflates the layout,
 * registers this fragment with the player observer singleton and sets the title. initView builds a
 * pager adapter that creates a CoursePlayPagerFragment for each position, takes its tab titles
 * from a string array resource, and then binds the tab bar to the pager at the tab named by the
 * activity's "position" extra. onChange hands every notification to the base class unchanged.
 */
package com.selmenix.app.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.home.CoursePlayPagerFragment;
import com.selmenix.app.utils.CustomTablayout;

import java.util.List;

public class CoursePlayFragment extends BaseFragment implements IObserver {
    @InjectView(R.id.vp_home_fragment)
    ViewPager mVpHomeFragment;
    @InjectView(R.id.tl_teacher_state)
    CustomTablayout mTlTeacherState;
    private List<Fragment> mFragments;

    @Override
    protected void setupViews(LayoutInflater inflater) {
        setContentView(inflater, R.layout.fragment_course_play);
        // Registers with the shared PlayerObserverService, which calls onChange on this fragment.
        PlayerObserverService.getInstance().registerObserver(this);
        setTitle(getString(R.string.course_title));
    }

    @Override
    protected void initView() {
        String[] mTitles =  getResources().getStringArray(R.array.couse_title);

        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getActivity()
                .getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                // Each page is a new CoursePlayPagerFragment built from its pager index.
                return CoursePlayPagerFragment.newInstance(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }
        };
        // Starting tab comes from the hosting activity's intent and defaults to 0 when the extra
        // is absent.
        int position = getActivity().getIntent().getIntExtra("position",0);

        mVpHomeFragment.setAdapter(baseFragmentPagerAdapter);
        mTlTeacherState.setTitles(baseFragmentPagerAdapter.getTitles());
        // The adapter must already be set on the pager here so the tab bar can select the starting
        // position.
        mTlTeacherState.setViewPager(mVpHomeFragment,position);
    }

    @Override
    public void onChange(Object changer, int dataType, int actionCode) {
        super.onChange(changer, dataType, actionCode);
    }
}
