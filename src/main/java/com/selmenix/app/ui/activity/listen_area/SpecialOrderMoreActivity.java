/*
 * Loads a list of courses page by page with a marker cursor and opens the course detail screen for
 * a tapped item. onCreate builds the Dagger component, which injects mPresenter, and then calls
 * requestData with the marker still null. setSpecialOrder takes a page of results: while marker is
 * empty it replaces the adapter's data, otherwise it appends, then it stores the returned marker
 * for the next request. When the list reaches its end, the adapter calls onLoadMoreRequested,
 * which asks for the next page with that marker. setSpecialOrder uses adapter, which only
 * initDetailView creates.
 */
package com.selmenix.app.ui.activity.listen_area;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.SpecialOrderResp;
import com.selmenix.app.dagger.component.Listen.DaggerSpeOrderMoreActivityComponent;
import com.selmenix.app.dagger.module.listen.SpeOrderMoreActivityModule;
import com.selmenix.app.prsenter.activity.listen.SpeOrderMoreActivityPresenter;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.ui.adapter.listen.SpecialOrderAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

/**
 * 专栏订阅更多
 */

public class SpecialOrderMoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @InjectView(R.id.rv)
    RecyclerView reView;
    @Inject
    SpeOrderMoreActivityPresenter mPresenter;
    /**
     * Null until the first page arrives; an empty or null marker makes the next result replace the
     * list instead of extending it.
     */
    private String marker;
    /**
     * Page size sent with each request, and the threshold judgeMore uses to decide whether more
     * pages can exist.
     */
    private int limit = 10;
    private SpecialOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen);
        DaggerSpeOrderMoreActivityComponent.builder().speOrderMoreActivityModule(new SpeOrderMoreActivityModule(this)).build()
                .inject(this);
        requestData();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle(R.string.listen_title);
        initDetailView();
    }

    private void initDetailView() {
        adapter = new SpecialOrderAdapter();
        reView.setLayoutManager(new LinearLayoutManager(this));
        reView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, reView);
        // Each item is read back as a CourseBean, and its id and type go to CourseDetailActivity
        // as extras.
        reView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean specialOrderBean = (CourseBean) adapter.getData().get(position);
                Logger.i("专栏订阅的id"+specialOrderBean.getId()+"专栏订阅的type"+specialOrderBean.getType());
                // 跳转
                Intent intent = new Intent(SpecialOrderMoreActivity.this, CourseDetailActivity.class);
                // The first extra is a constant pair, separate from the id and type.
                intent.putExtra("key_specail_subscription", "value_specail_subscription");
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", specialOrderBean.getId());
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_TYPE", specialOrderBean.getType());
                startActivity(intent);
            }
        });

    }

    private void requestData() {
        mPresenter.getSpecialOrderList(marker, limit);
    }

    public void setSpecialOrder(SpecialOrderResp.ResultBean resultsBean) {
        if (TextUtils.isEmpty(marker)) {
            adapter.setNewData(resultsBean.getList());
        } else {
            adapter.addData(resultsBean.getList());
        }
        // If a response carries an empty or null marker, the following load-more result overwrites
        // the list rather than appending to it.
        marker = resultsBean.getMarker();
        judgeMore(resultsBean.getList().size(), adapter);
    }

    /**
     * 根据返回数据的大小判断是否can more
     *
     * @param size
     */
    private void judgeMore(int size, BaseQuickAdapter adapter) {
        // With limit 10, a page of 7 items ends loading; a full page of 10 allows another request,
        // which may return 0 items and then ends it.
        if (size < this.limit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Runs when the adapter reaches its end and requests the next page with the stored marker.
     */
    @Override
    public void onLoadMoreRequested() {
        requestData();
    }

}
