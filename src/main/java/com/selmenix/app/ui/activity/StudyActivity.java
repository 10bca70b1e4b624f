/*
 * Shows one chapter's exercises in a list and submits the answers. setupViews injects the
 * presenter, reads the part and chapter ids from the launching intent, sets up the list and asks
 * the presenter for that chapter's data. The presenter answers through setData, which converts the
 * response into mDatas and hands the list to the adapter. The adapter's button callback runs
 * commitData, which sends the chapter id, the part id and items built from that same mDatas.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.course.StudydataBean;
import com.selmenix.app.bean.ui.LiveListDetailStatus.LiveDetailIconConvert;
import com.selmenix.app.dagger.component.DaggerStudyActivityCompoent;
import com.selmenix.app.dagger.module.StudyActivityModule;
import com.selmenix.app.prsenter.activity.StudyActivityPresenter;
import com.selmenix.app.ui.adapter.StudyReAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.StudyDataConvert;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 课程习题：按章节查询习题，填写后提交
 * 由课程目录（资源类型6）打开，extra：partId、id、url、chapterId、totalCourseid
 */
public class StudyActivity extends BaseActivity {
    /**
     * Intent extra keys. The launcher must put both as strings, because setupViews reads them with
     * getStringExtra and a missing key leaves the field null.
     */
    public static final String PARTID = "partId";
    public static final String CHAPTERID = "chapterId";

    @InjectView(R.id.study_rv)
    RecyclerView studyRv;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;
    @Inject
    StudyActivityPresenter mPresenter;

    private StudyReAdapter mAdapter;
    /**
     * Holds the list last shown. Each setData call replaces it, and commitData reads it, so the
     * submitted answers are always built from the list currently on screen.
     */
    private List<StudydataBean> mDatas = new ArrayList<>();
    private String partId;
    private String chapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
    }

    @Override
    protected void setupViews() {
        // Injection has to come first, because requestData below calls mPresenter, and that field
        // stays null until inject runs.
        DaggerStudyActivityCompoent.builder().studyActivityModule(new StudyActivityModule(this)).build().inject(this);
        setTitle(LiveDetailIconConvert.getTitle(6));
        partId = getIntent().getStringExtra(PARTID);
        chapterId = getIntent().getStringExtra(CHAPTERID);
        initView();
        requestData();
    }

    private void initView() {
        studyRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StudyReAdapter(this);
        mAdapter.setOnclickListener(new StudyReAdapter.BtnOnclickListener() {
            @Override
            public void onClick() {
                commitData();
            }
        });
        studyRv.setAdapter(mAdapter);
    }

    private void requestData() {
        mPresenter.postStudyData(chapterId);
    }

    /**
     * 提交习题答案
     */
    private void commitData() {
        hideSoftInput();
        mPresenter.postCommitData(chapterId, partId, StudyDataConvert.getSubmitItems(mDatas));
    }

    /**
     * 习题数据回调
     */
    public void setData(Base data) {
        mDatas = StudyDataConvert.getConvertData(data);
        mAdapter.setData(mDatas);
        // An empty converted list shows the placeholder text view; a non-empty one hides it.
        noDataTv.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
        noDataTv.setBackgroundResource(R.mipmap.no_data_pic);
    }
}
