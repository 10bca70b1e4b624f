/*
 * Live section screen with a banner pager of cards above three tabbed pages for live, replay and
 * upcoming sessions. onCreate sets the layout and registers the screen with the player observer
 * singleton. setupViews then sets the title, fills the tab pager, and shows the bottom music bar
 * if audio is still playing. The public refreshBannerPager takes header entries and either
 * rebuilds the banner or hides it, and player events reaching onChange are passed to the base
 * class.
 */
package com.selmenix.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.audio_play_helper.service.PlayService;
import com.selmenix.app.bean.net.LiveHeadBean;
import com.selmenix.app.bean.net.LiveItem;
import com.selmenix.app.observe.base_observe.IObserver;
import com.selmenix.app.observe.bottom_player.PlayerObserverService;
import com.selmenix.app.ui.adapter.LiveAdapter;
import com.selmenix.app.ui.adapter.LiveListBannerAdapter;
import com.selmenix.app.ui.adapter.ShadowTransformer;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.fragment.livepackge.OnlineFragment;
import com.selmenix.app.ui.fragment.livepackge.PlayBackFragment;
import com.selmenix.app.ui.fragment.livepackge.PrevueFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity implements IObserver {
    public static final String STATE_ALL = "all";
    public static final String STATE_NOTSTARTED = "notstarted";
    public static final String STATE_ENDED = "ended";
    @InjectView(R.id.live_tab)
    TabLayout liveTab;

    @InjectView(R.id.banner_viewPager)
    ViewPager bannerViewpager;

    @InjectView(R.id.live_viewpager)
    ViewPager liveViewpager;
    @InjectView(R.id.activity_live_list)
    LinearLayout activityLiveList;
    private ShadowTransformer mCardShadowTransformer;
    private List<LiveItem> mShowItems = new ArrayList<>();
    private LiveListBannerAdapter liveListBannerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        // The singleton holds this activity as an observer, so player events reach onChange.
        PlayerObserverService.getInstance().registerObserver(this);
    }

    private void initPlaying(){
        //判断音乐播放是否结束，如果还在播放，则显示出底部播放音乐的悬浮窗口
        if (PlayService.getPlayService().isPlaying()){
            showMusicView(true);
            initDataUI();
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle("直播专区");
        initView();
        initPlaying();
    }

    private void initView() {

        // The page order here fixes the tab order: live, then replay, then upcoming.
        mShowItems.add(new LiveItem("直播", new OnlineFragment()));
        mShowItems.add(new LiveItem("回放", new PlayBackFragment()));
        mShowItems.add(new LiveItem("预告", new PrevueFragment()));

        liveViewpager.setAdapter(new LiveAdapter(getSupportFragmentManager(), mShowItems));

        liveTab.setupWithViewPager(liveViewpager);
        int nomalColor = Color.parseColor("#666666");
        int selectColor = Color.parseColor("#FF9000");
        liveTab.setTabTextColors(nomalColor,selectColor);
        liveTab.setSelectedTabIndicatorColor(selectColor);

    }


    public void refreshBannerPager(List<LiveHeadBean.ResultBean> data) {
        // An empty list hides the banner with GONE so it takes no space, and any entries make it
        // visible again.
        if (data.size() > 0) {
            bannerViewpager.setVisibility(View.VISIBLE);
            // Every call builds a fresh adapter and transformer, replacing whatever an earlier
            // call attached.
            liveListBannerAdapter = new LiveListBannerAdapter();
            liveListBannerAdapter.setData(data);
            mCardShadowTransformer = new ShadowTransformer(bannerViewpager, liveListBannerAdapter);
            bannerViewpager.setAdapter(liveListBannerAdapter);
            bannerViewpager.setPageTransformer(false, mCardShadowTransformer);
            // Keeps up to three cards on each side of the current one created, so swiping among
            // nearby banners does not rebuild them.
            bannerViewpager.setOffscreenPageLimit(3);
        } else {
            bannerViewpager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChange(Object o, int actionCode, int requestCode) {
        super.onChange(o, actionCode, requestCode);
    }
}
