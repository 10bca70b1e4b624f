/*
 * Loads the notes of one chapter into a StudyAdapter list with an empty-state image, and sends the
 * current items back when the title bar's submit text is tapped. setupViews injects the presenter
 * and reads the partId and chapterId extras before the first presenter call. The presenter returns
 * the notes through setNoteData.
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
import com.selmenix.app.dagger.component.DaggerCourseNoteActivityCompoent;
import com.selmenix.app.dagger.module.CourseNoteActivityModule;
import com.selmenix.app.prsenter.activity.CourseNotePresenter;
import com.selmenix.app.ui.adapter.StudyAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.StudyDataConvert;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 课程笔记：按章节查询笔记，编辑后提交
 * 由课程目录（资源类型7）打开，extra：partId、id、url、chapterId、totalCourseid
 */
public class CourseNoteActivity extends BaseActivity {
    /**
     * Extra keys: PARTID is used only when submitting, while CHAPTERID is used both to load and to
     * submit.
     */
    public static final String PARTID = "partId";
    public static final String CHAPTERID = "chapterId";

    @InjectView(R.id.note_rv)
    RecyclerView noteRv;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;
    @Inject
    CourseNotePresenter mPresenter;

    private StudyAdapter mAdapter;
    private String partId;
    private String chapterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_note);
    }

    @Override
    protected void setupViews() {
        // Injection happens here rather than in onCreate, so mPresenter stays null until this line
        // and nothing may use it earlier.
        DaggerCourseNoteActivityCompoent.builder().courseNoteActivityModule(new CourseNoteActivityModule(this)).build().inject(this);
        setTitle(LiveDetailIconConvert.getTitle(7));
        partId = getIntent().getStringExtra(PARTID);
        chapterId = getIntent().getStringExtra(CHAPTERID);
        initView();
        mPresenter.postNoteData(chapterId);
    }

    private void initView() {
        noteRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty so the list can show before setNoteData delivers data.
        mAdapter = new StudyAdapter(new ArrayList<StudydataBean>());
        noteRv.setAdapter(mAdapter);
        setTitleRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
    }

    /**
     * 提交笔记
     */
    private void commitData() {
        // With no items loaded, a submit tap sends nothing and leaves the keyboard as it is.
        if (mAdapter.getData().size() == 0) {
            return;
        }
        hideSoftInput();
        // StudyDataConvert turns the adapter's current data into the submitted items, which are
        // sent along with chapterId and partId.
        mPresenter.postCommitData(chapterId, partId, StudyDataConvert.getSubmitItems(mAdapter.getData()));
    }

    /**
     * 笔记数据回调
     */
    public void setNoteData(Base data) {
        List<StudydataBean> list = StudyDataConvert.getConvertData(data);
        mAdapter.setNewData(list);
        // Example: zero converted items show the placeholder; one or more items hide it.
        noDataTv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // The background is set on every call, whether the placeholder is visible or not.
        noDataTv.setBackgroundResource(R.mipmap.no_data_pic);
    }
}
