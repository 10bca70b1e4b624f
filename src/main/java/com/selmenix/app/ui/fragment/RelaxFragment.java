/*
 * Shows one tag's course list in a pull-to-refresh RecyclerView that pages through results with a
 * server cursor kept in marker. onCreateView reads the pos, tagId and course type arguments and
 * injects the presenter, and createFragmentView builds the list and sends the first request. Every
 * request goes through requestListenCourseData with the current marker and a page size of 10. The
 * presenter answers through setData, setall or setTagList, each of which builds ListBean rows,
 * replaces or appends them, stores the next marker and tells the adapter whether more pages exist.
 * A refresh clears marker first so that paging starts over.
 */
package com.selmenix.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.Cenum.CourseType;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.dagger.component.DaggerRelaxFragmentComponent;
import com.selmenix.app.dagger.module.RelaxFragmentPresenterModule;
import com.selmenix.app.prsenter.RelaxFragmentPresenter;
import com.selmenix.app.resp.RelaxByTagRes;
import com.selmenix.app.resp.RelaxRes;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.ui.adapter.RelaxAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 休闲娱乐
 */
public class RelaxFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRvCommonFragment;
    private int mPos;
    private RelaxAdapter mAdapter;
    /**
     * Holds only the rows built by the latest setData call, not everything the adapter shows.
     */
    private List<AllCourseBean.ResultBean.ListBean> mdatas;
    private View mView;
    private SwipeRefreshLayout mSrl_refresh;
    /**
     * Filled by the component built in onCreateView, and it must be set before
     * requestListenCourseData runs.
     */
    @Inject
    RelaxFragmentPresenter relaxFragmentPresenter;
    /**
     * The tag id as a decimal string, e.g. argument 7 becomes "7".
     */
    private String tagId;
    private LinearLayoutManager mManager;
    private AllCourseBean mAllCourseBean = new AllCourseBean();
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * Paging cursor from the last response. An empty value asks for the first page, and setData
     * also reads it to choose between replacing and appending.
     */
    private String marker = "";
    private int courseTypeValue;

    /**
     * Packs the arguments that onCreateView reads back. The course type is stored only as its
     * numeric id, so courseType must not be null here.
     */
    public static RelaxFragment newInstance(int pos, int tagsId, CourseType courseType) {
        RelaxFragment fragment = new RelaxFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putInt("tagId", tagsId);
        args.putInt("courseTypeValue", courseType.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on arguments set as in newInstance; without them bundle is null and the next line
        // throws.
        Bundle bundle = getArguments();
        mPos = bundle.getInt("pos");
        tagId = bundle.getInt("tagId") + "";
        courseTypeValue = bundle.getInt("courseTypeValue");
        // Injection comes before createFragmentView because that method calls the presenter
        // straight away.
        DaggerRelaxFragmentComponent.builder().relaxFragmentPresenterModule(new RelaxFragmentPresenterModule(this)).build().inject(this);
        createFragmentView(mPos, inflater, container);
        return mView;
    }

    private void createFragmentView(int position, LayoutInflater inflater, @Nullable ViewGroup container) {
        // The first page is requested before the views exist, so its response has to arrive after
        // this method returns for the handlers to find mAdapter and mSrl_refresh.
        requestListenCourseData();
        mView = inflater.inflate(R.layout.fragment_common_all, container, false);
        mSrl_refresh = (SwipeRefreshLayout) mView.findViewById(R.id.refresh_sfl);
        mRvCommonFragment = (RecyclerView) mView.findViewById(R.id.rv_common_fragment);
        mAdapter = new RelaxAdapter(getActivity());
        mManager = new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
        mRvCommonFragment.setAdapter(mAdapter);
        // Reaching the end of the list calls onLoadMoreRequested, which asks for the page after
        // the stored marker.
        mAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
        mSrl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes the next request fetch page one, and setData then
                // replaces the list instead of appending.
                marker = "";
                requestListenCourseData();
            }
        });
        mRvCommonFragment.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read back from the adapter by position, and its course id is sent as
                // a string in all three extras.
                AllCourseBean.ResultBean.ListBean item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), FlatVideoActivity.class);
                intent.putExtra("id", item.getCourse().getId() + "");
                intent.putExtra("partId", item.getCourse().getId() + "");
                intent.putExtra("customer", item.getCourse().getId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Unwraps each row to its CourseBean, in order; an empty list gives an empty list.
     */
    private List<CourseBean> convertCourse(List<AllCourseBean.ResultBean.ListBean> list) {
        List<CourseBean> courseList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            courseList.add(list.get(i).getCourse());
        }
        return courseList;
    }


    /**
     * The cast throws ClassCastException for any Base that is not an AllCourseBean. Rows are
     * rebuilt through convert, so each one gets progress 0 whatever the response held.
     */
    public void setData(Base t) {
        mAllCourseBean = (AllCourseBean) t;
        List<CourseBean> list = convertCourse(mAllCourseBean.getResult().getList());
        mdatas = convert(list);

        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(mdatas);
        } else {
            mAdapter.addData(mdatas);
        }


        // A null next marker is stored as empty.
        marker = mAllCourseBean.getResult().getMarker() == null ? "" : mAllCourseBean.getResult().getMarker();
        mAdapter.notifyDataSetChanged();
        mSrl_refresh.setRefreshing(false);
        //设置加载更多
        if (!mAllCourseBean.getResult().isHasMore()) {
            mAdapter.loadMoreEnd();//加载完毕，需以调用次
        } else {
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Wraps each course in a new ListBean with progress set to 0.
     */
    private List<AllCourseBean.ResultBean.ListBean> convert(List<CourseBean> list) {
        List<AllCourseBean.ResultBean.ListBean> listBeen = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AllCourseBean.ResultBean.ListBean item = new AllCourseBean.ResultBean.ListBean();
            item.setCourse(list.get(i));
            item.setProgress(0);
            listBeen.add(item);
        }
        return listBeen;
    }

    /**
     * Sends the tag, cursor and page size. A null marker, which setNetData can store, is sent as
     * empty.
     */
    private void requestListenCourseData() {
        relaxFragmentPresenter.getListByTag(tagId, marker == null ? "" : marker, limit);
    }



    /**
     * Maps each entry of result.oparts.list to a row with title, visit count as join count, image
     * and id. Replace or append is chosen by the refresh spinner, not by marker: a pull-to-refresh
     * response replaces the list, and any response that arrives while the spinner is off is
     * appended.
     */
    public void setall(RelaxRes info) {
        List<AllCourseBean.ResultBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < info.getResult().getOparts().getList().size(); i++) {
            AllCourseBean.ResultBean.ListBean item = new AllCourseBean.ResultBean.ListBean();
            CourseBean courseBean = new CourseBean();
            courseBean.setTitle(info.getResult().getOparts().getList().get(i).getTitle());
            courseBean.setJoinNum(info.getResult().getOparts().getList().get(i).getVisitNum());
            courseBean.setImg(info.getResult().getOparts().getList().get(i).getImg());
            courseBean.setId(info.getResult().getOparts().getList().get(i).getId());
            item.setCourse(courseBean);
            list.add(item);
        }
        if (mSrl_refresh.isRefreshing()) {
            mAdapter.setNewData(list);
            mSrl_refresh.setRefreshing(false);
        } else {
            mAdapter.addData(list);
        }
        // As in setData, a null next marker becomes empty.
        marker = info.getResult().getOparts().getMarker() == null ? "" : info.getResult().getOparts().getMarker();
        mAdapter.notifyDataSetChanged();
        judeIsLoadMore(info.getResult().getOparts().isHasMore(), mAdapter);

    }

    public void setTagList(RelaxByTagRes info) {
        setNetData(info);
    }

    /**
     * Builds rows from result.list with the same field mapping and replace-or-append rule as
     * setall, but it stores the next marker as given, null included.
     */
    private void setNetData(RelaxByTagRes info) {
        List<AllCourseBean.ResultBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < info.getResult().getList().size(); i++) {
            AllCourseBean.ResultBean.ListBean item = new AllCourseBean.ResultBean.ListBean();
            CourseBean courseBean = new CourseBean();
            courseBean.setTitle(info.getResult().getList().get(i).getTitle());
            courseBean.setJoinNum(info.getResult().getList().get(i).getVisitNum());
            courseBean.setImg(info.getResult().getList().get(i).getImg());
            courseBean.setId(info.getResult().getList().get(i).getId());
            item.setCourse(courseBean);
            list.add(item);
        }
        if (mSrl_refresh.isRefreshing()) {
            mAdapter.setNewData(list);
            mSrl_refresh.setRefreshing(false);
        } else {
            mAdapter.addData(list);
        }
        marker = info.getResult().getMarker();
        mAdapter.notifyDataSetChanged();
        judeIsLoadMore(info.getResult().isHasMore(), mAdapter);
    }


    //判断是否是加载更多
    private void judeIsLoadMore(boolean isMore, BaseQuickAdapter baseAdapter) {
        //设置加载更多
        if (!isMore) {
            // Ends paging: the adapter shows its no-more footer and stops calling
            // onLoadMoreRequested.
            baseAdapter.loadMoreEnd();//加载完毕，需以调用次
        } else {
            // Finishes the current load and re-enables it, so the next scroll to the bottom
            // fetches another page.
            baseAdapter.loadMoreComplete();
            baseAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Uses the marker from the last response, so each call asks for the following page.
     */
    @Override
    public void onLoadMoreRequested() {
        requestListenCourseData();
    }
}
