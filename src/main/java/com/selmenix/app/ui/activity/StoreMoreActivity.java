/*
 * Lists the courses under one store tag in a two-column grid. onCreate reads the tagId and tagName
 * extras and requests the tag's courses from the presenter, with a limit of 20. Responses arrive
 * at onCourseListResp, which replaces courseList, or at onCourseListMoreResp, which appends to it.
 * courseList is shared by the adapter, the click listener and both handlers. bindView, this
 * activity's adapter callback, fills each cell, and a tapped course opens the detail screen chosen
 * by its ctype.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.selmenix.app.Cenum;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.CourseListResp;
import com.selmenix.app.dagger.component.DaggerStoreMoreActivityComponent;
import com.selmenix.app.dagger.module.StoreMoreActivityModule;
import com.selmenix.app.prsenter.activity.StoreMoreActivityPresenter;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.adapter.StoreGridViewAdapter;
import com.selmenix.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城某个分类标签下的全部课程
 */
public class StoreMoreActivity extends BaseActivity implements StoreGridViewAdapter.AdapterListener {

    @InjectView(R.id.store_more_gv)
    GridView gridView;

    private StoreMoreActivityPresenter presenter;
    private StoreGridViewAdapter<CourseBean> mAdapter;
    private List<CourseBean> courseList = new ArrayList<>();
    private int tagId;
    private String tagName;
    private int limit = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tagId defaults to 0 when the extra is missing; requestData sends it to the presenter as
        // a string.
        tagId = getIntent().getIntExtra("tagId", 0);
        tagName = getIntent().getStringExtra("tagName");
        DaggerStoreMoreActivityComponent.builder()
                .storeMoreActivityModule(new StoreMoreActivityModule(this))
                .build()
                .inject(this);
        presenter = new StoreMoreActivityPresenter(this);
        setContentView(R.layout.activity_store_more);
        // The request is sent before setupViews creates mAdapter. addCourses calls mAdapter, so
        // the adapter must exist by the time a response arrives.
        requestData();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setTitle(TextUtils.isEmpty(tagName) ? "更多课程" : tagName);
        gridView.setNumColumns(2);
        mAdapter = new StoreGridViewAdapter<CourseBean>(courseList, this);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position indexes courseList directly, the same list the adapter shows.
                jumpCourseDetail(courseList.get(i));
            }
        });
    }

    private void requestData() {
        showLoading();
        presenter.getListData("" + tagId, limit);
    }

    /**
     * 视频课程进课程详情，音频课程进收听详情
     */
    private void jumpCourseDetail(CourseBean courseBean) {
        Intent intent;
        // Audio courses open ListenDetailActivity with only the id. Every other ctype opens
        // CourseDetailActivity, which also gets the course's type, a field separate from ctype.
        if (courseBean.getCtype() == Cenum.CourseType.AUDIO.getId()) {
            intent = new Intent(this, ListenDetailActivity.class);
        } else {
            intent = new Intent(this, CourseDetailActivity.class);
            intent.putExtra("com.selmenix.app.EXTRA_COURSE_TYPE", courseBean.getType());
        }
        intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", courseBean.getId());
        startActivity(intent);
    }

    /**
     * 第一页课程
     */
    public void onCourseListResp(CourseListResp info) {
        dismissLoading();
        // Clearing first makes a repeated first-page load replace the grid instead of adding to
        // it. The empty toast checks the list after the new data is added.
        courseList.clear();
        addCourses(info);
        if (courseList.size() == 0) {
            showToast("暂无课程");
        }
    }

    /**
     * 下一页课程
     */
    public void onCourseListMoreResp(CourseListResp info) {
        dismissLoading();
        addCourses(info);
    }

    private void addCourses(CourseListResp info) {
        // Any level of the response may be null; then nothing is added, but the adapter is still
        // notified.
        if (info != null && info.getResult() != null && info.getResult().getList() != null) {
            courseList.addAll(info.getResult().getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindView(StoreGridViewAdapter.FinalViewHolder holder, Object item) {
        CourseBean listBean = (CourseBean) item;
        //课程图片
        ImageView iconIv = (ImageView) holder.getViewById(R.id.iv_gridview_icon);
        // Glide loads the course image into the cell's icon, tied to this activity.
        Glide.with(this).load(listBean.getImg()).into(iconIv);
        //title
        TextView titleTv = (TextView) holder.getViewById(R.id.tv_gridview_title);
        titleTv.setText(listBean.getTitle());
        //summary
        TextView summaryTv = (TextView) holder.getViewById(R.id.tv_gridview_summary);
        summaryTv.setText(listBean.getSummary());
        //num
        TextView numTv = (TextView) holder.getViewById(R.id.tv_num);
        numTv.setText("" + listBean.getJoinNum());
        //price
        TextView priceTv = (TextView) holder.getViewById(R.id.tv_gridview_price);
        // A price of 0 shows the free label. Any other price is put into the spend_money_unit
        // string, so a price of 30 fills it with "30".
        if (listBean.getPrice() == 0) {
            priceTv.setText("免费");
        } else {
            priceTv.setText(String.format(getString(R.string.spend_money_unit), "" + listBean.getPrice()));
        }
    }
}
