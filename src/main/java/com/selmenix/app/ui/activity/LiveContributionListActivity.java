/*
 * Shows two ranking lists for one live session as tabs over a pager. The live id comes from the
 * launch intent, and each tab gets a fragment built for either the gift or the share ranking type.
 * The tab strip is then linked to the pager and recolored.
 */
package com.selmenix.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.LiveItem;
import com.selmenix.app.ui.adapter.LiveAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.fragment.livepackge.LiveContributionFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveContributionListActivity extends BaseActivity {

    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    private List<LiveItem> mShowItems = new ArrayList<>();
    public static final String TYPE_GIFT = "gift";
    public static final String TYPE_SHARE = "share";
    /**
     * Read from the "liveId" extra, and 0 when the extra is absent.
     */
    private int mLiveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_contribution_list);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("榜单");
        initView();
    }

    private void initView() {

         mLiveId = getIntent().getIntExtra("liveId", 0);
        // Both fragments get the same live id and differ only in the type key. The order they are
        // added here is the page and tab order.
        mShowItems.add(new LiveItem("贡献榜", LiveContributionFragment.getInstance(TYPE_GIFT,mLiveId)));
        mShowItems.add(new LiveItem("邀约榜", LiveContributionFragment.getInstance(TYPE_SHARE, mLiveId)));

        viewpager.setAdapter(new LiveAdapter(getSupportFragmentManager(), mShowItems));
        // Tabs are created from the pager's adapter pages and follow its selection, so the colors
        // set below apply to those tabs.
        tabLayout.setupWithViewPager(viewpager);
        int normalColor = Color.parseColor("#666666");
        int selectColor = Color.parseColor("#FF9000");
        tabLayout.setTabTextColors(normalColor,selectColor);
        tabLayout.setSelectedTabIndicatorColor(selectColor);

    }
}
