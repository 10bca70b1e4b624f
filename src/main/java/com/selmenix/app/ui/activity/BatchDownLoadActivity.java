/*
 * Shows the parts of one course as a checkable list so the user can queue several downloads at
 * once. setupViews injects the presenter and reads the course id and bought flag from the intent.
 * It then builds the list and asks the presenter for the bought or the plain course detail. The
 * public setData and setBuyData fill the rows from a response, tagging each row with its stored
 * download percentage. The select-all box, the row callback and the download button share parts
 * and size, and each selection change rebuilds the byte total and the summary text.
 */
package com.selmenix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.VideoCourseBean;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.MyCourseDetailBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.bean.ui.listen.BatchDownBean;
import com.selmenix.app.dagger.component.Listen.DaggerDownLoadActivityCompoent;
import com.selmenix.app.dagger.module.listen.DownLoadActivityModule;
import com.selmenix.app.http_download.async_down.DaoManager;
import com.selmenix.app.http_download.down_load.AddLocalDownUtil;
import com.selmenix.app.http_download.down_load.DownLoadActivity;
import com.selmenix.app.prsenter.activity.listen.DownLoadActivityPresenter;
import com.selmenix.app.ui.adapter.BatchDownAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.utils.CustomToast;
import com.selmero.library.dmanager.download.TaskEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 下载课程详情
 */
public class BatchDownLoadActivity extends BaseActivity {
    /**
     * Intent extra keys: COURSEID carries the course id, and any non-empty BUYCOURSE value
     * switches the screen to the bought-course request.
     */
    public static final String COURSEID = "courseid";
    public static final String BUYCOURSE = "buyCourse";
    @Inject
    DownLoadActivityPresenter mPresenter;
    @InjectView(R.id.rv)
    RecyclerView rv;
    @InjectView(R.id.all_select_cb)
    CheckBox allSelectCb;
    @InjectView(R.id.selected_acount)
    TextView selectedAcount;
    @InjectView(R.id.all_select_tv)
    TextView allSelectTv;
    @InjectView(R.id.down_aciton_tv)
    TextView downAcitonTv;
    private BatchDownAdapter mAdapter;
    /**
     * Total bytes of the resources of the parts in parts; it is zeroed before every readyData
     * call, which rebuilds it.
     */
    private int size = 0;
    /**
     * Parts chosen for download. This list, not the adapter's checked flags, is what
     * acitonDownLoad queues and what the summary counts.
     */
    private List<CommonPartBean> parts = new ArrayList<>();
    /**
     * Course the rows came from; it stays null until a response arrives, and acitonDownLoad queues
     * nothing while it is null.
     */
    private CourseBean dBCourseBean;
    private boolean isBuyCourse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_down);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Injection must happen before requestData, which calls mPresenter.
        DaggerDownLoadActivityCompoent.builder().downLoadActivityModule(new DownLoadActivityModule(this)).build().inject(this);
        showMusicView(false);
        // Only presence matters: a missing or empty extra selects the plain course detail request.
        isBuyCourse = !TextUtils.isEmpty(getIntent().getStringExtra(BUYCOURSE));
        setTitle(getString(R.string.batch_down_load));
        // initData must run before requestData, which reads courseId, and initReview must create
        // mAdapter before any response reaches setData or setBuyData.
        initData();
        initReview();
        requestData();
        initEvent();
    }

    private void initEvent() {
        allSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                allSelectCb.setBackgroundResource(isChecked ? R.mipmap.selected_orange_icon : R.mipmap.not_selected_icon);
                allSelect(isChecked);
            }
        });

        downAcitonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acitonDownLoad();
                CustomToast.showToast(BatchDownLoadActivity.this, getString(R.string.already_list));
            }
        });
    }

    /**
     * Passes each selected part with the course to AddLocalDownUtil.addItemDownload, then opens
     * DownLoadActivity if success is true after the loop.
     */
    private void acitonDownLoad() {
        Boolean success = false;
        for (int i = 0; i < parts.size(); i++) {
            if (dBCourseBean != null) {
                success = AddLocalDownUtil.addItemDownload(dBCourseBean, parts.get(i), this, false);
                success = success && success;
            }
        }
        if (success) {
            startActivity(new Intent(this, DownLoadActivity.class));
        }

    }

    /**
     * Checking ticks every row but adds to parts only the rows whose progress is not exactly
     * "100", so finished downloads are neither counted nor queued again. For example, five rows
     * with one at 100 give four parts. Unchecking clears the flags and parts.
     */
    private void allSelect(boolean isChecked) {
        allSelectTv.setText(isChecked ? "取消" : "全选");
        size = 0;
        if (isChecked) {
            parts.clear();
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                if (!mAdapter.getItem(i).getDownPre().equals("100")) {
                    parts.add(mAdapter.getItem(i).getItem());
                }
                mAdapter.getItem(i).setIschecked(true);
            }
        } else {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                mAdapter.getItem(i).setIschecked(false);
            }
            parts.clear();
        }
        // size was zeroed above because readyData adds onto it rather than replacing it.
        readyData();
        reFreshUI();
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        courseId = getIntent().getStringExtra(COURSEID);
    }

    public String courseId;

    private void requestData() {
        // With no course id no request is sent and the list stays empty.
        if (!TextUtils.isEmpty(courseId)) {
            if (isBuyCourse) {
                getBuyCourse();
            } else {
                mPresenter.getData(courseId);
            }
        }
    }

    private void getBuyCourse() {
        mPresenter.getBuyData(courseId);
    }

    private void initReview() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BatchDownAdapter();
        mAdapter.setOnAdapterListen(new BatchDownAdapter.IoAdapterListen() {
            @Override
            public void selectItem(CommonPartBean part, boolean isChecked) {
                filterList(part, isChecked);
                size = 0;
                readyData();
                reFreshUI();
            }
        });
        rv.setAdapter(mAdapter);
    }

    /**
     * Adds the resource size of each selected part onto size. Callers must zero size first, or the
     * total is counted twice.
     */
    private void readyData() {
        if (parts.size() != 0) {
            for (int i = 0; i < parts.size(); i++) {
                size += parts.get(i).getResource().getSize();
            }
        }
    }

    private void reFreshUI() {
        // Turns the byte total into a localized size string with a unit for the summary line.
        String sizeKb = Formatter.formatFileSize(this, size);
        selectedAcount.setText("已选择" + parts.size() + "条" + "共" + sizeKb);
    }


    /**
     * Keeps parts free of duplicate ids: a checked part is added only if its id is absent, and an
     * unchecked one is removed only if present. A checked part already listed, or an unchecked one
     * not listed, changes nothing.
     */
    private void filterList(CommonPartBean part, boolean isChecked) {
        boolean isHas = false;
        for (int i = 0; i < parts.size(); i++) {
            if (part.getId() == parts.get(i).getId()) {
                isHas = true;
            }
        }
        if (isHas && !isChecked) {
            removeItemParts(part.getId());
        }

        if (!isHas && isChecked) parts.add(part);
    }

    private void removeItemParts(int id) {
        for (int i = 0; i < parts.size(); i++) {
            if (id == parts.get(i).getId()) {
                parts.remove(i);
            }
        }
    }

    public void setData(CourseDetailBean info) {
        refreshData(info.getResult().getCourse());
    }

    /**
     * Stores the course for later downloads, tells the adapter its id, and replaces all rows with
     * the flattened parts tagged with their saved progress.
     */
    private void refreshData(CourseBean course) {
        dBCourseBean = course;
        mAdapter.setCourseId(course.getId() + "");
        List<BatchDownBean> converList = convertPart(course);
        List<BatchDownBean> dBList = convertDataDb(converList);
        mAdapter.setNewData(dBList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens chapters into one row per part, in chapter order; chapters with a null part list
     * add nothing, and a null chapter list gives an empty result.
     */
    private List<BatchDownBean> convertPart(CourseBean course) {
        List<BatchDownBean> list = new ArrayList<>();
        if (course.getChapters() != null) {
            for (int i = 0; i < course.getChapters().size(); i++) {
                ChapterBean chapter = course.getChapters().get(i);
                if (chapter.getParts() != null) {
                    for (int j = 0; j < chapter.getParts().size(); j++) {
                        BatchDownBean item = new BatchDownBean();
                        item.setItem(chapter.getParts().get(j));
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Looks up each row's download task in DaoManager under the decimal hash code of its resource
     * url and stores the percentage on the row. Rows without a stored task get "0".
     */
    private List<BatchDownBean> convertDataDb(List<BatchDownBean> converList) {
        for (int i = 0; i < converList.size(); i++) {
            String progress = "0";
            String url = converList.get(i).getItem().getResource().getUrl();
            String taskId = String.valueOf(url.hashCode());
            TaskEntity taskEntity = DaoManager.instance().queryWidthId(taskId);
            if (taskEntity != null) {
                progress = getPercent(taskEntity.getCompletedSize(),taskEntity.getTotalSize());
            }
            converList.get(i).setDownPre(progress);
        }
        return converList;
    }

    /**
     * Rounds completed/total to a whole-number percent string, e.g. 512 of 1024 gives "50". A zero
     * or negative total returns "0" instead of dividing.
     */
    private String getPercent(long completed, long total) {
        String s = "0";
        if (total > 0) {
            double fen = (double) completed / total * 100;
            DecimalFormat df1 = new DecimalFormat("0");
            s = df1.format(fen);
        }
        return s;
    }

    /**
     * Same flow as refreshData, but the rows are built from the learnings of a bought course.
     */
    public void setBuyData(MyCourseDetailBean info) {
        dBCourseBean = info.getResult().getCourse();
        mAdapter.setCourseId(info.getResult().getCourse().getId()+"");
        List<BatchDownBean> converList = convertLearnPart(info.getResult().getLearnings());
        List<BatchDownBean> dBList = convertDataDb(converList);
        mAdapter.setNewData(dBList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the resource, image, title and id of each video part into a new CommonPartBean, so
     * rows from both responses share one row type. Learnings without a chapter are skipped.
     */
    private List<BatchDownBean> convertLearnPart(List<MyCourseDetailBean.ResultBean.LearningsBean> learnings) {
        List<BatchDownBean> list = new ArrayList<>();
        if (learnings != null) {
            for (int i = 0; i < learnings.size(); i++) {
                MyCourseDetailBean.ResultBean.LearningsBean chapter = learnings.get(i);
                if (chapter.getChapter() != null) {
                    for (int j = 0; j < chapter.getChapter().getParts().size(); j++) {
                        BatchDownBean item = new BatchDownBean();
                        CommonPartBean commonPartBean = new CommonPartBean();
                        VideoCourseBean courseBean = chapter.getChapter().getParts().get(j);
                        commonPartBean.setResource(courseBean.getResource());
                        commonPartBean.setImg(courseBean.getImg());
                        commonPartBean.setTitle(courseBean.getTitle());
                        commonPartBean.setId(courseBean.getId());
                        item.setItem(commonPartBean);
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

}
