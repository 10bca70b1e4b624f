/*
 * Shows a tabbed pager of audio course lists, one tab per fetched tag plus a leading catch-all
 * tab, with a popup for choosing a sort order. setupViews injects the presenter, builds the title
 * bar and the sort options, wires the filter icon, and then asks the presenter for tags.
 * setTagList takes the tag response, fills the titles and fragments, and only then builds the
 * pager adapter, which reads both lists by tab position. A sort choice made in the popup is passed
 * to the fragment on the current page.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.Cenum.CourseType;
import com.selmenix.app.R;
import com.selmenix.app.bean.TagsListResp;
import com.selmenix.app.bean.net.TagsBean;
import com.selmenix.app.bean.ui.TotalSelectBean;
import com.selmenix.app.dagger.component.Listen.DaggerFreeListenListMoreActivityComponent;
import com.selmenix.app.dagger.module.listen.FreeListenListMoreActivityModule;
import com.selmenix.app.prsenter.activity.listen.FreeListenListMoreActivityPresenter;
import com.selmenix.app.ui.activity.HomeSearchActivity;
import com.selmenix.app.ui.adapter.PopSelectAdapter;
import com.selmenix.app.ui.adapter.TotalSortAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.base.adpter.BaseFragmentPagerAdapter;
import com.selmenix.app.ui.fragment.CourseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FreeListenListMoreActivity extends BaseActivity  {

    @Inject
    FreeListenListMoreActivityPresenter mPresenter;
    @InjectView(R.id.tl_teacher_state)
    TabLayout tablayout;
    @InjectView(R.id.vp_home_fragment)
    ViewPager viewPager;
    @InjectView(R.id.filter_iv)
    ImageView filterIv;
    private String[] mTitles;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private PopupWindow popupWindow;
    /**
     * Index 0 holds an empty TagsBean for the catch-all tab, followed by the fetched tags, so each
     * index lines up with mTitles and fragments.
     */
    private List<TagsBean> tagsBeen = new ArrayList<>();
    private TotalSortAdapter mTotalAdapter;
    /**
     * Filled once by initTotalList and handed to mTotalAdapter each time the popup opens, so the
     * select flags set on these beans carry over between popups.
     */
    private List<TotalSelectBean> totalList = new ArrayList<>();
    /**
     * Index equals tab position; the adapter, the page listener and the sort popup all look
     * fragments up by that index.
     */
    private List<CourseFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Injection must come before initView, because initView calls the injected presenter.
        DaggerFreeListenListMoreActivityComponent.builder()
                .freeListenListMoreActivityModule(new FreeListenListMoreActivityModule(this))
                .build()
                .inject(this);
        initTitle();
        initTotalList();
        initEvent();
        initView();
    }

    private void initEvent() {
        filterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpopupWindows(0);
            }
        });
    }

    private void initTitle() {
        setTitle(R.string.special_course);
        setTitleBackgroundColor(Color.WHITE);
        setTitleRightButton(R.mipmap.search_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FreeListenListMoreActivity.this, HomeSearchActivity.class));
            }
        });
    }

    private void initView() {
        mPresenter.getTagList();
    }

    private void createFragment(){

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
        int toPosition = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        tablayout.setupWithViewPager(viewPager);
        // Tells the fragment that becomes visible that it was selected again; the cast relies on
        // fragments holding CourseFragment instances at each position.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CourseFragment c = (CourseFragment) fragments.get(position);
                c.onReSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    public void setTagList(TagsListResp info) {
        // Each call appends to tagsBeen and fragments rather than replacing their contents.
        tagsBeen.add(new TagsBean());
        tagsBeen.addAll(info.getResult());
        // One extra slot for the catch-all tab: with 4 fetched tags there are 5 titles, index 0 is
        // the fixed label and indexes 1 to 4 are the tag names.
        mTitles = new String[info.getResult().size() + 1];
        mTitles[0] = "全部";
        for(int i = 0; i < info.getResult().size(); i++){
            mTitles[i + 1] = info.getResult().get(i).getName();
        }

        for (int i = 0; i< mTitles.length; i++){
            // Fragment i gets the id of tagsBeen[i], so the catch-all tab gets the id of the empty
            // placeholder bean.
            CourseFragment courseFragment = CourseFragment.newInstance(i, tagsBeen.get(i).getId(), CourseType.AUDIO);
            fragments.add(courseFragment);
        }
        // The adapter is built only here, after titles and fragments exist, because
        // getItemFragment and getMTitles read them directly.
        createFragment();
    }

    public void showpopupWindows(int type) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_pop_select, null);
        // A new popup and view are built on every call; only mTotalAdapter is reused between
        // popups.
        popupWindow = new PopupWindow(inflate, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        initPop(inflate, type);
        //设置popupWindow的其他属性
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The background is set together with outside-touchable so that taps outside the popup can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        tablayout.getLocationOnScreen(location);
        // The x offset adds the tab bar's width to its left edge, and the y offset places the
        // popup just below the tab bar.
        popupWindow.showAtLocation(tablayout, Gravity.NO_GRAVITY, location[0] + tablayout.getWidth(),
                location[1] + tablayout.getHeight());
    }

    private void initPop(View view, int type) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        TextView bkTv = (TextView) view.findViewById(R.id.title_tv);
        PopSelectAdapter mPopAdapter = new PopSelectAdapter();
        // Created once and kept, so the chosen option stays marked; its listener is replaced on
        // every popup because it dismisses the current popupWindow.
        if (mTotalAdapter == null) {
            mTotalAdapter = new TotalSortAdapter();
        }
        mTotalAdapter.setOnPopListen(new TotalSortAdapter.PopListen() {
            @Override
            public void itemListen(int position) {
                // Clears every flag first so only the tapped option ends up selected.
                for (int i = 0; i < mTotalAdapter.getData().size(); i++) {
                    mTotalAdapter.getData().get(i).setSelect(false);
                }
                mTotalAdapter.getData().get(position).setSelect(true);
                // Fragments stay empty until the tags arrive, so a sort picked earlier only
                // updates the list. The hot value is 3, 2 or 1, from initTotalList.
                if (!fragments.isEmpty()) {
                    CourseFragment c = fragments.get(viewPager.getCurrentItem());
                    c.reFreshView(mTotalAdapter.getItem(position).getHot());
                }
                popupWindow.dismiss();
                mTotalAdapter.notifyDataSetChanged();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Type 0 shows the sort options; any other type shows a PopSelectAdapter that is given no
        // data here.
        rv.setAdapter(type == 0 ? mTotalAdapter : mPopAdapter);
        mTotalAdapter.setNewData(totalList);
        mPopAdapter.notifyDataSetChanged();

        // The title view serves as a tap-to-close filler under the options. Its height is the
        // screen height minus 112, 45 per option and 12 spacing units. With 3 options that comes
        // to screen height minus 259 units, for example 1920 − 259 = 1661 pixels if a unit is one
        // pixel.
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) bkTv.getLayoutParams());
        lp = changLp(lp);
        lp.height = (int) (lp.height - totalList.size() * getResources().getDimension(R.dimen.spacing_line) * 45);
        lp.height = (int) (lp.height - 12 * getResources().getDimension(R.dimen.spacing_line));
        bkTv.setLayoutParams(lp);

        bkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private RelativeLayout.LayoutParams changLp(RelativeLayout.LayoutParams lp) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Only the height is overwritten, and the same params object is returned, so initPop can
        // subtract further from this base.
        int v = (int) (dm.heightPixels - 112 * getResources().getDimension(R.dimen.spacing_line));
        lp.height = v;
        return lp;
    }

    private void initTotalList() {
        TotalSelectBean item = new TotalSelectBean();
        TotalSelectBean item1 = new TotalSelectBean();
        TotalSelectBean item2 = new TotalSelectBean();
        // Hot codes 3, 2 and 1 are what reFreshView receives. item1 starts selected, so the second
        // option is marked the first time the popup opens.
        item.setHot(3);
        item.setName("热度");
        item1.setHot(2);
        item1.setName("按时间正序");
        item1.setSelect(true);
        item2.setHot(1);
        item2.setName("按时间倒序");
        totalList.add(item);
        totalList.add(item1);
        totalList.add(item2);
    }
}
