/*
 * Shows a list of courses related to the course whose id arrives in the fragment arguments.
 * onCreate reads that id and injects the presenter, and createSuccseView builds the RecyclerView
 * and its adapter. requestNetData asks the presenter for up to limit items and returns the shared
 * mShowItems list. setData later refills that list from a CorrelationCourseBean and hands it to
 * mLoadPager. refreshView swaps the id and restarts loading.
 */
package com.selmenix.app.ui.fragment.coursedetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.teacher_detail.CorrelationCourseBean;
import com.selmenix.app.dagger.component.DaggerCorrelationCourseFragmentCompoent;
import com.selmenix.app.dagger.module.CorrelationCourseFragmentModule;
import com.selmenix.app.prsenter.CorrelationCourseFragmentPresenter;
import com.selmenix.app.ui.adapter.teacherstate_detail.CorrelationAdapter;
import com.selmenix.app.ui.fragment.livepackge.LiveBaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CorrelationCourseFragment extends LiveBaseFragment {
    /**
     * Package-private, not private, because the injector class in this package assigns it
     * directly.
     */
    @Inject
    CorrelationCourseFragmentPresenter correlationCourseFragmentPresenter;
    private RecyclerView mRecyclerView;
    private CorrelationAdapter mCorrelationAdapter;
    List<CourseBean> mShowItems= new ArrayList<>();
    private int limit=10;
    private List<CourseBean> mResult;
    private String mId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments with an "id" entry; without arguments getArguments() returns null and
        // this line throws.
        mId = getArguments().getString("id");
        DaggerCorrelationCourseFragmentCompoent.builder().correlationCourseFragmentModule(new CorrelationCourseFragmentModule(this)).build().inject(this);
    }

    @Override
    protected View createSuccseView() {
        View view = View.inflate(getContext(), R.layout.fragment_course_correlation, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.coorlation_fragment_recycleview);
        initAdapter();
        return view;
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCorrelationAdapter = new CorrelationAdapter();
        mRecyclerView.setAdapter(mCorrelationAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public Object requestNetData() {
        // Reads mId at call time, so an id set by refreshView is used on the next request.
        correlationCourseFragmentPresenter.getData(mId,"",limit);
        return mShowItems;
    }

    public void setData(CorrelationCourseBean info) {
        mResult = info.getResult();
        mCorrelationAdapter.setNewData(info.getResult());
        // Cleared before adding so a reload replaces the items instead of appending to them;
        // mShowItems is a copy, while the adapter holds the result list itself.
        mShowItems.clear();
        mShowItems.addAll(mResult);
         mLoadPager.changeView(mShowItems);
    }

    public void refreshView(String id) {
        mId=id;
        restLoad();
    }
}
