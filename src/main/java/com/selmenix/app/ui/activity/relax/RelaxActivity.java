/*
 * Shows a scrollable row of tabs with one RelaxFragment per tag. The tags are requested from the
 * presenter once the screen is set up. setupViews first injects the presenter through the Dagger
 * component and then asks it for the tag list. When setTagList receives the result, it builds the
 * titles and fragments and then attaches the pager and tabs. The intent's "position" extra picks
 * the tab that opens first.
 */
package com.selmenix.app.ui.activity.relax;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.selmenix.app.Cenum.CourseType;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.TagsBean;
import com.selmenix.app.dagger.component.DaggerRelaxActivityComponent;
import com.selmenix.app.dagger.module.RelaxActivityModule;
import com.selmenix.app.prsenter.RelaxActivityPresenter;
import com.selmenix.app.resp.RelaxRes;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.RelaxFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RelaxActivity extends BaseActivity {


    @Inject
    RelaxActivityPresenter mPresenter;

    @InjectView(R.id.tl_teacher_state)
    TabLayout tablayout;
    @InjectView(R.id.vp_home_fragment)
    ViewPager viewPager;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;

    /**
     * Kept index-aligned with tagsBeen and mTitles, so position i in each refers to the same tag.
     */
    private List<RelaxFragment> fragments = new ArrayList<>();
    private List<TagsBean> tagsBeen = new ArrayList<>();

    private String[] mTitles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relax);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Injection has to come before reqeuestData, because mPresenter stays null until the
        // component fills it.
        DaggerRelaxActivityComponent.builder().relaxActivityModule(new RelaxActivityModule(this))
                .build().inject(this);
        setTitle(getString(R.string.relax_title));
        reqeuestData();
    }

    private void reqeuestData() {
        mPresenter.getTagList();
    }

    public void setTagList(RelaxRes info) {
        tagsBeen.addAll(info.getResult().getTags());
        // Titles and fragments share indices: tag i gets title i and a fragment built with index i
        // and that tag's id, so three tags give three tabs.
        mTitles = new String[info.getResult().getTags().size()];
        for (int i = 0; i < info.getResult().getTags().size(); i++) {
            mTitles[i] = info.getResult().getTags().get(i).getName();
        }
        // The fragment loop is bounded by mTitles.length, so it runs only after the titles exist.
        for (int i = 0; i < mTitles.length; i++) {
            RelaxFragment courseFragment = RelaxFragment.newInstance(i, tagsBeen.get(i).getId(), CourseType.VEDIO);
            fragments.add(courseFragment);
        }
        createFragment();
    }

    private void createFragment() {
        // The anonymous adapter reads fragments and mTitles by position, so both must already be
        // filled before it is attached.
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            protected Fragment getItemFragment(int position) {
                return fragments.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return mTitles;
            }
        };
        // Falls back to the first tab when the extra is absent; with three tags, a position of 2
        // opens the third tab.
        int position = getIntent().getIntExtra("position", 0);

        viewPager.setAdapter(baseFragmentPagerAdapter);
        viewPager.setCurrentItem(position);
        // Tabs take their labels from the adapter's page titles, so the pager needs its adapter
        // before this call.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }


}
