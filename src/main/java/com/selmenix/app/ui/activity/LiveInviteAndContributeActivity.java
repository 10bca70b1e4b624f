/*
 * Screen with a title, a tab strip and a pager whose pages come from
 * LiveInviteAndContributeAdapter, with the tabs kept in step with the pager.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.ui.adapter.LiveInviteAndContributeAdapter;

public class LiveInviteAndContributeActivity extends AppCompatActivity {

    @InjectView(R.id.tv_liveinviteandcontribute_title)
    TextView mTvLiveinviteandcontributeTitle;
    @InjectView(R.id.tl_live_inviteandcontribute)
    TabLayout mTlLiveInviteandcontribute;
    @InjectView(R.id.vp_live_inviteandcontribute)
    ViewPager mVpLiveInviteandcontribute;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_invite_and_contribute);
        // This class extends AppCompatActivity rather than the shared base, so it binds its own
        // views. It must do so after setContentView has inflated the layout, or the lookups find
        // nothing.
        ButterKnife.inject(this);
        //处理tablayout
        mVpLiveInviteandcontribute.setAdapter(new LiveInviteAndContributeAdapter(getSupportFragmentManager()));
        mTlLiveInviteandcontribute.setupWithViewPager(mVpLiveInviteandcontribute);
    }
}
