/*
 * Lists every free lesson of one type, paged with a server marker. onCreate reads the type and
 * title extras, injects the presenter and asks for the first page. setData fills the adapter, and
 * the adapter's load-more callback asks for the next page with the marker from the last reply. An
 * empty marker means the first page, so its list replaces the adapter's data; later pages are
 * appended. Tapping a row opens the lesson through FreeCourseJump.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.FreeMoreCourseOpartBean;
import com.selmenix.app.dagger.component.DaggerDiscoverMoreComponent;
import com.selmenix.app.dagger.module.DiscoverMoreActivityModule;
import com.selmenix.app.prsenter.activity.DiscoverMoreActivityPresenter;
import com.selmenix.app.ui.adapter.DiscoverMoreAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.FreeCourseJump;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 发现：某类免费课节（course/oparts）的全部列表
 * extra "type"：课节类型；extra "title"：标题
 */
public class DiscoverMoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @InjectView(R.id.rv)
    RecyclerView reView;

    @Inject
    DiscoverMoreActivityPresenter mPresenter;

    private DiscoverMoreAdapter mAdapter;
    private int type;
    private String title;
    /**
     * Empty until a reply arrives; setData replaces it with the marker the server returns for the
     * next page.
     */
    private String marker = "";
    /**
     * Page size sent with every request.
     */
    private int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        DaggerDiscoverMoreComponent.builder()
                .discoverMoreActivityModule(new DiscoverMoreActivityModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_discover_more);
        requestData();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle(TextUtils.isEmpty(title) ? "更多" : title);
        mAdapter = new DiscoverMoreAdapter();
        reView.setLayoutManager(new LinearLayoutManager(this));
        reView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, reView);
        reView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                FreeMoreCourseOpartBean.ResultBean.ListBean item = mAdapter.getItem(position);
                String url = item.getResource() == null ? "" : item.getResource().getUrl();
                // When type is 0 the row's own rtype picks the target screen; any other type
                // overrides it. The id is passed as a string, and a missing resource gives an
                // empty URL.
                FreeCourseJump.jumpActivity(DiscoverMoreActivity.this, type == 0 ? item.getRtype() : type, item.getId() + "", url);
            }
        });
    }

    private void requestData() {
        mPresenter.getData(type, marker, limit);
    }

    /**
     * Needs mAdapter from setupViews. A null reply or result ends paging without touching the
     * list, and a null list counts as an empty page.
     */
    public void setData(FreeMoreCourseOpartBean info) {
        if (info == null || info.getResult() == null) {
            mAdapter.loadMoreEnd();
            return;
        }
        List<FreeMoreCourseOpartBean.ResultBean.ListBean> list = info.getResult().getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        marker = info.getResult().getMarker();
        // loadMoreEnd stops further load-more calls. Otherwise the loading state is cleared and
        // loading is re-enabled, so the next scroll to the bottom calls onLoadMoreRequested again.
        if (!info.getResult().isHasMore()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        requestData();
    }
}
