/*
 * Shows a paged, pull-to-refresh list of courses, fetched through a Dagger-injected presenter.
 * onCreateView reads the arguments written by newInstance, injects the presenter, and then builds
 * the views while sending the first request. Results come in through setData or setFragmentData.
 * Each one rewraps the courses, replaces the list if a swipe refresh is in progress and appends
 * otherwise, and stores the returned marker on the adapter. requestListenCourseData sends that
 * marker to fetch the next page, and every refresh path clears it so the next request starts again
 * from the first page.
 */
package com.selmenix.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.Cenum.CourseType;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.course.ChapterBean;
import com.selmenix.app.dagger.component.DaggerCourseFragmentComponent;
import com.selmenix.app.dagger.module.CourseFragmentPresenterModule;
import com.selmenix.app.prsenter.CourseFragmentPresenter;
import com.selmenix.app.resp.StoreRes;
import com.selmenix.app.ui.activity.listen_area.ListenDetailActivity;
import com.selmenix.app.ui.adapter.CourseAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CourseFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRvCommonFragment;
    private SwipeRefreshLayout mSrl_refresh;
    private AllCourseBean mAllCourseBean = new AllCourseBean();
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * Sent as a string with each request; reFreshView replaces it.
     */
    private int hot = 2;
    private int mPos;
    private String tagId; //标签值
    private int courseTypeValue; //课程类型值
    private View mView;
    private CourseAdapter mAdapter;
    private LinearLayoutManager mManager;

    private List<AllCourseBean.ResultBean.ListBean> mdatas;
    @Inject
    public CourseFragmentPresenter mCourseFragmentPresenter;

    public CourseFragment() {

    }

    /**
     * Stores the position, tag id and the course type's id under the same keys that onCreateView
     * reads back.
     */
    public static CourseFragment newInstance(int pos, int tagsId, CourseType courseType) {
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putInt("tagId", tagsId);
        args.putInt("courseTypeValue", courseType.getId());
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires arguments set by newInstance; without them bundle is null and the reads below
        // throw.
        Bundle bundle = getArguments();

        mPos = bundle.getInt("pos");
        // The int tag id becomes a string by concatenation, so 7 becomes "7".
        tagId = bundle.getInt("tagId") + "";
        courseTypeValue = bundle.getInt("courseTypeValue");

        // Injection must come before createFragmentView, because that method sends a request
        // through the presenter.
        DaggerCourseFragmentComponent
                .builder()
                .courseFragmentPresenterModule(new CourseFragmentPresenterModule(this))
                .build()
                .inject(this);

        createFragmentView(mPos, inflater, container);
        return mView;
    }


    private void createFragmentView(int mPos, LayoutInflater inflater, @Nullable ViewGroup container) {
        // On a first creation mAdapter is still null here, so this request goes out with an empty
        // marker, meaning the first page.
        requestListenCourseData();

        mView = inflater.inflate(R.layout.fragment_common_all, container, false);
        mSrl_refresh = (SwipeRefreshLayout) mView.findViewById(R.id.refresh_sfl);


        mRvCommonFragment = (RecyclerView) mView.findViewById(R.id.rv_common_fragment);
        mAdapter = new CourseAdapter(getActivity());
        // Binds the adapter's load-more trigger to this RecyclerView, so scrolling to the end
        // calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        mManager = new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
        mRvCommonFragment.setAdapter(mAdapter);

        mSrl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The empty marker restarts paging, and because the layout is refreshing, setData
                // replaces the list instead of appending to it.
                mAdapter.setMarker("");
                requestListenCourseData();
            }
        });

        mRvCommonFragment.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseBean.ResultBean.ListBean item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ListenDetailActivity.class);
                // Opens the detail screen, passing the tapped entry's course id under this extra
                // key.
                intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", item.getCourse().getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Pulls the course out of each entry in order; an empty list yields an empty list.
     */
    private List<CourseBean> convertCourse(List<AllCourseBean.ResultBean.ListBean> list) {
        List<CourseBean> courseList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            courseList.add(list.get(i).getCourse());
        }
        return courseList;
    }

    /**
     * Casts to AllCourseBean, so any other Base subtype throws ClassCastException. Entries are
     * unwrapped to courses and then rewrapped by convert, which drops any server progress in
     * favour of 0. When hasMore is false, loadMoreEnd stops further load-more calls; otherwise
     * loadMoreComplete re-arms the trigger for the next page.
     */
    public void setData(Base data) {
        mAllCourseBean = (AllCourseBean) data;
        List<CourseBean> list = convertCourse(mAllCourseBean.getResult().getList());
        mdatas = convert(list);
        if (mSrl_refresh.isRefreshing()) {
            mAdapter.setNewData(mdatas);
            mSrl_refresh.setRefreshing(false);
        } else {
            mAdapter.addData(mdatas);
        }
        String marker = mAllCourseBean.getResult().getMarker();
        mAdapter.setMarker(marker);
        mAdapter.notifyDataSetChanged();

        mSrl_refresh.setRefreshing(false);
        if (!mAllCourseBean.getResult().isHasMore()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Wraps each course in a new entry with progress 0 and sets its try-look flag from isTryLook.
     */
    private List<AllCourseBean.ResultBean.ListBean> convert(List<CourseBean> list) {
        List<AllCourseBean.ResultBean.ListBean> listBeen = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            AllCourseBean.ResultBean.ListBean item = new AllCourseBean.ResultBean.ListBean();
            item.setCourse(list.get(i));
            item.setProgress(0);
            item.getCourse().setTryLook(isTryLook(item));
            listBeen.add(item);
        }
        return listBeen;
    }

    /**
     * True only for a priced course that has a chapter whose free flag is "1". For example, a
     * course priced 0 gives false whatever its chapters are, while a priced course whose chapters
     * are "0" then "1" gives true at the second chapter.
     */
    private boolean isTryLook(AllCourseBean.ResultBean.ListBean item) {
        if (item.getCourse().getPrice() != 0) {
            for (int i = 0; i < item.getCourse().getChapters().size(); i++) {
                ChapterBean chapterItem = item.getCourse().getChapters().get(i);
                if (chapterItem.getFree().equals("1")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onLoadMoreRequested() {
        if (mAllCourseBean != null) {
            requestListenCourseData();
        }
    }

    /**
     * Sends the course type, hot, marker, limit and tagId to the presenter; the marker selects
     * which page comes back.
     */
    private void requestListenCourseData() {
        // This permanently overwrites tagId for position 0, so later requests from that tab also
        // go without a tag.
        if (mPos == 0) {  //默认的tagId是空的
            tagId = "";  //服务器 默认是查询 "全部" 不传tagId
        }

        String marker = "";
        if(mAdapter != null){
             marker = mAdapter.getMarker();
        }
        mCourseFragmentPresenter.getData("" + courseTypeValue, "" + hot, marker,
               limit, tagId);
    }


    /**
     * Does nothing before injection has happened. Otherwise it sets the spinner first, so the
     * incoming result replaces the list, and clears the marker so paging restarts with the new hot
     * value.
     */
    public void reFreshView(int hot) {
        if (mCourseFragmentPresenter != null) {
            this.hot = hot;
            mSrl_refresh.setRefreshing(true);
            mAdapter.setMarker("");
            requestListenCourseData();
        }
    }

    /**
     * Only resets paging; no request is sent here, so the next refresh or load-more starts from
     * the first page.
     */
    public void onReSelect() {
        if (mAdapter != null) {
            mAdapter.setMarker("");
        }
    }

    /**
     * Follows the same flow as setData, but the StoreRes result already holds plain courses, so
     * the unwrapping step is skipped before convert.
     */
    public void setFragmentData(StoreRes allCourseBean) {
        List<CourseBean> list = allCourseBean.getResult().getList();

        mdatas = convert(list);
        if (mSrl_refresh.isRefreshing()) {
            mSrl_refresh.setRefreshing(false);
            mAdapter.setNewData(mdatas);
        } else {
            mAdapter.addData(mdatas);
        }
        String marker = allCourseBean.getResult().getMarker();
        mAdapter.setMarker(marker);
        mAdapter.notifyDataSetChanged();

        if (!allCourseBean.getResult().isHasMore()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }
}
