/*
 * Shows a course's chapters in an expandable list and opens a player or page when a part is
 * tapped. onCreate reads the course id and injects the presenter, createSuccseView builds the list
 * and wires the child-click callback, and requestNetData asks the presenter for the course and
 * returns mShowItems. setData stores the CourseDetailBean, marks the course purchased when its
 * price is 0, adds a description sub-item and flags to each chapter, then passes the course to the
 * adapter. Clicks go through jumpActivityType, and its video paths read courseDetailData, so
 * setData must run before them.
 */
package com.selmenix.app.ui.fragment.coursedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.CommonPartBean;
import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.dagger.component.DaggerCourseContentsFragmentCompoent;
import com.selmenix.app.dagger.module.CourseContentsFragmentModule;
import com.selmenix.app.prsenter.CourseContentPresenter;
import com.selmenix.app.ui.activity.CourseNoteActivity;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.activity.MusicMp3Activity;
import com.selmenix.app.ui.activity.StudyActivity;
import com.selmenix.app.ui.adapter.CourseDeExpAdapter;
import com.selmenix.app.ui.fragment.livepackge.LiveBaseFragment;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.vr_ijk_player.MD360PlayerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CourseContentsFragment extends LiveBaseFragment {
    @Inject
    CourseContentPresenter mCourseContentPresenter;
    private ArrayList<MultiItemEntity> mShowItems = new ArrayList<>();
    private String mId;
    private CourseDeExpAdapter exAdapter;
    private ExpandableListView expListView;
    /**
     * Kept from setData so jumpNormalVideo can read the total course id; null until then.
     */
    private CourseDetailBean courseDetailData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getArguments().getString("id");
        DaggerCourseContentsFragmentCompoent.builder().courseContentsFragmentModule(new CourseContentsFragmentModule(this)).build().inject(this);
    }

    @Override
    protected View createSuccseView() {
        View view = View.inflate(getActivity(), R.layout.fragment_vedio_course, null);
        ButterKnife.inject(view);
        expListView = (ExpandableListView) view.findViewById(R.id.live_exp);
        exAdapter = new CourseDeExpAdapter(getActivity());
        expListView.setAdapter(exAdapter);
        initExpView();
        return view;
    }

    private void initExpView() {
        // Null removes the default expand arrow.
        expListView.setGroupIndicator(null);
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the default expand and collapse behaviour in place.
                return false;
            }
        });
        exAdapter.setIOnChildListener(new CourseDeExpAdapter.IOnChildClickListener() {
            @Override
            public void IOnClickListener(int type, CommonPartBean itemData, String chapterId) {
                jumpActivityType(type, itemData, chapterId);
            }
        });
    }

    private void jumpActivityType(int type, CommonPartBean itemData, String chapterId) {
        String partId = itemData.getId() + "";
        // Read before the switch, so every type, including VR and audio, needs a non-null
        // resource.
        String url = itemData.getResource().getUrl();
        switch (type) {
            case 1:
                jumpVR(partId);
                break;
            case 2:
                jumpNormalVideo(partId, FlatVideoActivity.class, url, chapterId);
                break;
            case 3:
                Intent it = new Intent(getActivity(), MusicMp3Activity.class);
                // Both extras carry the part id.
                it.putExtra("courseId", partId);
                it.putExtra("partId", partId);
                startActivity(it);
                break;
            case  6:
                jumpNormalVideo(partId,StudyActivity.class,url,chapterId);

                break;
            case 7:
                jumpNormalVideo(partId,CourseNoteActivity.class,url,chapterId);
                break;
            default:
                // Other types show the type joined to the chapter id as text, e.g. type 4 and
                // chapter id "12" give "412".
                ToastUtil.show(getActivity(), type + chapterId);
                break;

        }
    }

    private void jumpVR(String chapterId) {
        // Receives the part id from jumpActivityType.
        MD360PlayerActivity.startVideo(getActivity(),chapterId);
    }

    private void jumpNormalVideo(String partId, Class activity, String url, String chapterId) {
        Intent it = new Intent(getActivity(), activity);
        it.putExtra("partId", partId);
        it.putExtra("id", partId);
        it.putExtra("url", url);
        it.putExtra("chapterId", chapterId);
        // Throws if setData has not yet stored courseDetailData.
        it.putExtra("totalCourseid", courseDetailData.getResult().getCourse().getId());
        startActivity(it);
    }

    @Override
    public Object requestNetData() {
        mCourseContentPresenter.getData(mId);
        return mShowItems;
    }

    public void setData(CourseDetailBean data) {
        this.courseDetailData = data;
        // Free courses count as purchased
        if(data.getResult().getCourse().getPrice()==0){
            data.getResult().setPurchased(1);
        }
        List<ChapterBean> chapters = data.getResult().getCourse().getChapters();
        // Cleared first so a reload does not duplicate chapters.
        mShowItems.clear();
        for (int i = 0; i < chapters.size(); i++) {
            // Appends a description sub-item to every chapter before it is flagged and listed.
            chapters.get(i).addSubItem(new CourseBean.ChapterDesBean());
            ChapterBean item = chapters.get(i);
            item.setCourseId(data.getResult().getCourse().getId());
            // Chapters whose free value equals "1" are marked try-look; a null free value throws
            // here.
            item.setTryLook(isTryLook(item));
            mShowItems.add(item);
        }
        // Passes the whole course rather than mShowItems, so the adapter sees the same chapter
        // objects just updated in the loop.
        exAdapter.setExpData(courseDetailData.getResult().getCourse());
        mLoadPager.changeView(mShowItems);

    }

    private boolean isTryLook(ChapterBean item) {
        return item.getFree().equals("1");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void refreshView(String id) {
        // Set before restLoad so the next requestNetData call fetches the new course.
        mId = id;
        restLoad();
    }

}
