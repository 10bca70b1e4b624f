/*
 * Shows the free-content screen: a banner carousel plus four course sections (hot recommendations,
 * VR, video, audio), each a section LinearLayout holding a RecyclerView. setupViews injects the
 * presenter, builds the banner and all four lists empty, then asks the presenter for data.
 * setData, the data callback, refills bannerList and each adapter and hides any part that has
 * nothing to show. Tapping a course goes through jumpCourse to FreeCourseJump with a type chosen
 * per list. Banner auto-turning starts in setData and stops in onDestroy.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmenix.app.R;
import com.selmenix.app.bean.BannerBean;
import com.selmenix.app.bean.VideoCourseBean;
import com.selmenix.app.bean.net.FreeZoneResp;
import com.selmenix.app.dagger.component.DaggerFreeZoneActivityComponent;
import com.selmenix.app.dagger.module.FreeZonePresenterMoudle;
import com.selmenix.app.prsenter.FreeZoneActivityPresenter;
import com.selmenix.app.ui.adapter.FreeHotRecommendAdapter;
import com.selmenix.app.ui.adapter.FreeZoneVRCoursesAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.fragment.livepackge.NetworkImageHolderView;
import com.selmenix.app.utils.FreeCourseJump;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 免费专区：轮播图、热门推荐、免费VR / 视频 / 音频课程
 * 课程类型  1-VR视频  2-视频  3-音频（FreeCourseJump）
 */
public class FreeZoneActivity extends BaseActivity {
    /**
     * Types passed to FreeCourseJump for the VR, video and audio lists. The recommend list passes
     * 0, which means each course's own rtype is used instead.
     */
    private static final int TYPE_VR = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AUDIO = 3;

    @InjectView(R.id.free_zone_banner)
    ConvenientBanner freeZoneBanner;
    @InjectView(R.id.free_zone_recommend_ll)
    LinearLayout freeZoneRecommendLl;
    @InjectView(R.id.free_zone_recommend_rv)
    RecyclerView freeZoneRecommendRv;
    @InjectView(R.id.free_zone_vr_ll)
    LinearLayout freeZoneVrLl;
    @InjectView(R.id.free_zone_vr_rv)
    RecyclerView freeZoneVrRv;
    @InjectView(R.id.free_zone_video_ll)
    LinearLayout freeZoneVideoLl;
    @InjectView(R.id.free_zone_video_rv)
    RecyclerView freeZoneVideoRv;
    @InjectView(R.id.free_zone_audio_ll)
    LinearLayout freeZoneAudioLl;
    @InjectView(R.id.free_zone_audio_rv)
    RecyclerView freeZoneAudioRv;
    @Inject
    FreeZoneActivityPresenter mPresenter;

    /**
     * The banner pages and the click listener share this one list. setData refills it in place,
     * and a click reads the banner at the tapped position from it.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private FreeHotRecommendAdapter recommendAdapter;
    private FreeZoneVRCoursesAdapter vrAdapter;
    private FreeZoneVRCoursesAdapter videoAdapter;
    private FreeZoneVRCoursesAdapter audioAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_zone);
    }

    @Override
    protected void setupViews() {
        // Injection has to come first: mPresenter stays null until inject runs, and the getData
        // call below uses it.
        DaggerFreeZoneActivityComponent.builder().freeZonePresenterMoudle(new FreeZonePresenterMoudle(this)).build().inject(this);
        setTitle("免费专区");
        initBannerView();
        initCourseViews();
        mPresenter.getData();
    }

    /**
     * 轮播图
     */
    private void initBannerView() {
        // Pages are bound to bannerList. This runs once at setup with the empty list, and again
        // from setData after the list is refilled.
        freeZoneBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        bannerList.get(position).jumpByAction(FreeZoneActivity.this);
                    }
                });
    }

    private void initCourseViews() {
        recommendAdapter = new FreeHotRecommendAdapter(this);
        // Only the recommend list is a single horizontal row; the other three lists are two-column
        // grids.
        freeZoneRecommendRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        initCourseList(freeZoneRecommendRv, recommendAdapter, 0);

        vrAdapter = new FreeZoneVRCoursesAdapter(this, new ArrayList<VideoCourseBean>());
        freeZoneVrRv.setLayoutManager(new GridLayoutManager(this, 2));
        initCourseList(freeZoneVrRv, vrAdapter, TYPE_VR);

        videoAdapter = new FreeZoneVRCoursesAdapter(this, new ArrayList<VideoCourseBean>());
        freeZoneVideoRv.setLayoutManager(new GridLayoutManager(this, 2));
        initCourseList(freeZoneVideoRv, videoAdapter, TYPE_VIDEO);

        audioAdapter = new FreeZoneVRCoursesAdapter(this, new ArrayList<VideoCourseBean>());
        freeZoneAudioRv.setLayoutManager(new GridLayoutManager(this, 2));
        initCourseList(freeZoneAudioRv, audioAdapter, TYPE_AUDIO);
    }

    /**
     * @param type 列表的课程类型；0 表示按课程自己的类型跳转（热门推荐）
     */
    private void initCourseList(RecyclerView rv, final BaseQuickAdapter adapter, final int type) {
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // setCourses fills every adapter with VideoCourseBean lists, so this cast holds.
                // Example: a recommend item with rtype 3 opens with type 3, while any item in the
                // VR list opens with type 1 whatever its rtype.
                VideoCourseBean item = (VideoCourseBean) adapter.getData().get(position);
                jumpCourse(item, type == 0 ? item.getRtype() : type);
            }
        });
    }

    private void jumpCourse(VideoCourseBean item, int type) {
        // A course with no resource gets an empty URL rather than null. The id is passed as a
        // string.
        String url = item.getResource() == null ? "" : item.getResource().getUrl();
        FreeCourseJump.jumpActivity(this, type, item.getId() + "", url);
    }

    /**
     * 免费专区数据回调
     */
    public void setData(FreeZoneResp info) {
        // A response with no result returns early, so the banner and all lists keep what they
        // showed before.
        FreeZoneResp.ResultBean result = info.getResult();
        if (result == null) {
            return;
        }
        bannerList.clear();
        if (result.getBanner() != null) {
            bannerList.addAll(result.getBanner());
        }
        // An empty banner list hides the carousel. initBannerView then rebinds the pages to the
        // refilled list.
        freeZoneBanner.setVisibility(bannerList.size() == 0 ? View.GONE : View.VISIBLE);
        initBannerView();
        // Auto-turning every 3000 ms starts only with two or more banners; a single banner stays
        // still.
        if (bannerList.size() > 1) {
            freeZoneBanner.startTurning(3000);
        }
        setCourses(freeZoneRecommendLl, recommendAdapter, result.getRecommendations());
        setCourses(freeZoneVrLl, vrAdapter, result.getVrRecommendations());
        setCourses(freeZoneVideoLl, videoAdapter, result.getVideoRecommendations());
        setCourses(freeZoneAudioLl, audioAdapter, result.getAudioRecommendations());
    }

    private void setCourses(LinearLayout sectionLl, BaseQuickAdapter adapter, List<VideoCourseBean> list) {
        // A null list counts as empty: the adapter gets a new empty list and the whole section
        // layout is hidden.
        List<VideoCourseBean> data = list == null ? new ArrayList<VideoCourseBean>() : list;
        adapter.setNewData(data);
        sectionLl.setVisibility(data.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a banner field that was never bound. Turning is stopped before
        // super.onDestroy runs.
        if (freeZoneBanner != null) {
            freeZoneBanner.stopTurning();
        }
        super.onDestroy();
    }
}
