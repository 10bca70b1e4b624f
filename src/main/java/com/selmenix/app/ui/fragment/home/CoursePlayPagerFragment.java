/*
 * Shows one of three course pages chosen by the position argument: position 0 lists listen
 * courses, position 2 shows a calendar of live sessions, and any other position lists video
 * courses. Requests go through the injected presenter, and setData and onQuaryRemindings take the
 * results. The list pages fetch pages from the server with a marker cursor and a fixed page size.
 * The calendar page first asks which days have sessions, then asks for the reminder list of the
 * selected day. The fragment registers with EventBus in onCreate so that a message event can
 * reload the video list.
 */
package com.selmenix.app.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.CourseTimeTable;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.QuaryWhetherExitLiveBean;
import com.selmenix.app.bean.net.RemindLivesBean;
import com.selmenix.app.dagger.component.DaggerAllCourseFragmentComponent;
import com.selmenix.app.dagger.module.AllCoursePresenterModule;
import com.selmenix.app.prsenter.activity.AllCourseFragmentPresenter;
import com.selmenix.app.ui.activity.LiveListActivity;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.selmenix.app.ui.activity.VedioCourseDeActivity;
import com.selmenix.app.ui.activity.listen_area.ListenContentActivity;
import com.selmenix.app.ui.adapter.AllCourseAdapter;
import com.selmenix.app.ui.adapter.GridViewAdapter;
import com.selmenix.app.ui.adapter.GridViewWeekAdapter;
import com.selmenix.app.ui.adapter.RemindLiveListAdapter;
import com.selmenix.app.ui.base.BaseFragment;
import com.selmenix.app.ui.fragment.coursedetail.MessageEvent;
import com.selmenix.app.utils.ConvertDipPx;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DateUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePlayPagerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Passed as the keyfrom extra when a listen course opens ListenContentActivity.
     */
    public static final String VALUE_COURSE = "course";

    @Inject
    public AllCourseFragmentPresenter mAllCourseFragmentPresenter;

    /**
     * Page kind read from the pos argument in onCreateView; setData, onEvent and
     * onLoadMoreRequested all branch on it.
     */
    private int mPos;
    private SwipeRefreshLayout mSrl_refresh;
    private RecyclerView mRvCommonFragment;
    private AllCourseAdapter mAdapter;
    private LinearLayoutManager mManager;
    private View mView;
    /**
     * Filled alongside mCourseTimeTables with the day-of-month part of each calendar date.
     */
    private List<String> mDatas = new ArrayList<String>();
    /**
     * One entry per calendar date in datasDate order; hasCourse starts at 0 and is overwritten by
     * the availability result in setData.
     */
    private List<CourseTimeTable> mCourseTimeTables = new ArrayList<>();
    private RecyclerView mRvRemindCourse;
    private GridView mGvLiveCourse;
    private RemindLiveListAdapter mRemindLiveListAdapter;
    private LinearLayoutManager mRemindLiveManager;
    private List<String> datasDate;
    private List<String> datasWeek;
    private TextView noDataTv;
    private AllCourseBean mAllCourseBean = new AllCourseBean();
    private GridView mGvLiveCourseWeek;
    private QuaryWhetherExitLiveBean mQuaryWhetherExitLiveBean = new QuaryWhetherExitLiveBean();
    private GridViewAdapter mGridViewAdapter;
    /**
     * Index of the selected calendar day, kept so that setData redraws the same day after the
     * availability result arrives.
     */
    private int currentPosition = 0;
    private List<AllCourseBean.ResultBean.ListBean> mdatas;
    private String dateStr = "";
    /**
     * Page size sent with every course list request.
     */
    private int limit = 7;
    /**
     * Paging cursor: empty asks for the first page, and setData stores the cursor returned with
     * each page so the next load-more continues from there.
     */
    private String marker = "";


    /**
     * The only place that sets the pos argument; onCreateView reads it from getArguments without a
     * null check, so the fragment must be built here.
     */
    public static CoursePlayPagerFragment newInstance(int pos) {
        CoursePlayPagerFragment fragment = new CoursePlayPagerFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mPos = getArguments().getInt("pos");
        // Injection has to come before the request calls below, which use
        // mAllCourseFragmentPresenter.
        DaggerAllCourseFragmentComponent.builder()
                .allCoursePresenterModule(new AllCoursePresenterModule(this))
                .build()
                .inject(this);
        if (mPos == 0) {
            // Sent before the views exist; setData uses mSrl_refresh and mAdapter, which this
            // branch assigns right after.
            requestListenCourseData();
            mView = inflater.inflate(R.layout.fragment_common_all, container, false);
            mSrl_refresh = (SwipeRefreshLayout) mView.findViewById(R.id.refresh_sfl);
            mRvCommonFragment = (RecyclerView) mView.findViewById(R.id.rv_common_fragment);
            mAdapter = new AllCourseAdapter(getActivity());
            // Reaching the end of the list calls onLoadMoreRequested, which fetches the next page
            // from the current marker.
            mAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
            mManager = new LinearLayoutManager(getActivity());
            mRvCommonFragment.setLayoutManager(mManager);
            mRvCommonFragment.setAdapter(mAdapter);
            mSrl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clearing the cursor makes the request fetch the first page; because the
                    // swipe layout is still refreshing when the result comes in, setData replaces
                    // the list instead of appending.
                    marker = "";
                    requestListenCourseData();
                }
            });
            // Opens the tapped course in ListenContentActivity, passing its course id and the
            // keyfrom value.
            mRvCommonFragment.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AllCourseBean.ResultBean.ListBean itemData = mAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), ListenContentActivity.class);
                    intent.putExtra("com.selmenix.app.EXTRA_COURSE_ID", itemData.getCourse().getId());
                    intent.putExtra("keyfrom", VALUE_COURSE);
                    startActivity(intent);
                }
            });

        } else if (mPos == 2) {
            DateUtils dateUtils = new DateUtils();
            datasDate = dateUtils.get7date();
            datasWeek = dateUtils.get7week();
            int i;
            mDatas.clear();
            mCourseTimeTables.clear();
            for (i = 0; i < datasDate.size(); i++) {
                // Dates are in yyyyMMdd form (refreshCourseView parses them with that pattern), so
                // substring(6) keeps the two day digits.
                mDatas.add(datasDate.get(i).substring(6));
                // Every day starts with hasCourse 0; the third argument is true only for the first
                // date.
                mCourseTimeTables.add(new CourseTimeTable(datasDate.get(i).substring(6), 0, i == 0));
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Joins all dates with a comma after each but the last: three dates a, b and c give
            // a,b,c.
            for (i = 0; i < datasDate.size(); i++) {
                if (i < datasDate.size() - 1) {
                    stringBuilder.append(datasDate.get(i) + ",");
                } else {
                    stringBuilder.append(datasDate.get(i));
                }
            }

            mView = inflater.inflate(R.layout.fragment_commom_live, container, false);
            mGvLiveCourse = (GridView) mView.findViewById(R.id.gv_live_course_data);
            mGvLiveCourseWeek = (GridView) mView.findViewById(R.id.gv_live_course_week);
            mRvRemindCourse = (RecyclerView) mView.findViewById(R.id.rv_course);
            mRemindLiveManager = new LinearLayoutManager(getActivity());
            mRvRemindCourse.setLayoutManager(mRemindLiveManager);
            mRemindLiveListAdapter = new RemindLiveListAdapter();
            // Opens the tapped reminder in LivePlayerActivity with its live room id and state in
            // the extras.
            mRemindLiveListAdapter.setItemClickListener(new RemindLiveListAdapter.OnRemindLiveItemClickListener() {
                @Override public void onItemClick(int position) {
                    LiveBean itemData = mRemindLiveListAdapter.getItem(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("decode_type", 1); //设置收听类型
                    bundle.putInt("liveId", itemData.getId()); //直播间id
                    bundle.putInt("state", itemData.getState());//直播间的状态
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), LivePlayerActivity.class);
                    startActivity(intent);

                }
            });
            mRvRemindCourse.setAdapter(mRemindLiveListAdapter);
            // Puts a half-dip gray divider between reminder rows, converted to pixels for the
            // screen.
            mRvRemindCourse.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(getActivity())
                            .drawable(R.drawable.divide_gray_color)
                            .size(ConvertDipPx.dip2px(getActivity(), 0.5f)).build());
            // Runs before any availability result, so with hasCourse still 0 the first day shows
            // the no-course panel at first.
            refreshCourseView(currentPosition);
            mGvLiveCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Moves the selection flag from the previously selected day to the tapped one
                    // before redrawing the grid.
                    mGridViewAdapter.getmCurrentSelectedItem().isSelected = false;
                    mGridViewAdapter.getItem(position).isSelected = true;
                    mGridViewAdapter.notifyDataSetChanged();

                    currentPosition = position;
                    refreshCourseView(position);
                }
            });
            GridViewWeekAdapter gridViewWeekAdapter = new GridViewWeekAdapter(getActivity(), datasWeek);
            mGvLiveCourseWeek.setAdapter(gridViewWeekAdapter);

            mGridViewAdapter = new GridViewAdapter(getActivity(), mCourseTimeTables);
            mGvLiveCourse.setAdapter(mGridViewAdapter);

            // The joined date list and the local time zone offset go to the presenter; the
            // position 2 branch of setData then reads one availability value per date.
            dateStr = stringBuilder.toString();
            Log.d("CoursePlay", "dateStr = " + dateStr);
            mAllCourseFragmentPresenter.getData(dateStr, DateUtil.getOffsetGMM());

        } else {
            // As in the listen branch, the request goes out before mSrl_refresh and mAdapter are
            // assigned below.
            requestVedioCourseData();
            mView = inflater.inflate(R.layout.fragment_common_all, container, false);
            mSrl_refresh = (SwipeRefreshLayout) mView.findViewById(R.id.refresh_sfl);
            mRvCommonFragment = (RecyclerView) mView.findViewById(R.id.rv_common_fragment);
            mAdapter = new AllCourseAdapter(getActivity());
            mAdapter.setOnLoadMoreListener(this, mRvCommonFragment);
            mManager = new LinearLayoutManager(getActivity());
            mRvCommonFragment.setLayoutManager(mManager);
            mRvCommonFragment.setAdapter(mAdapter);
            mSrl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override public void onRefresh() {
                    marker = "";
                    requestVedioCourseData();
                }
            });
            // Opens the tapped video course in VedioCourseDeActivity with its course id and image
            // url.
            mRvCommonFragment.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AllCourseBean.ResultBean.ListBean itemData = mAdapter.getItem(position);
                    Intent intent = new Intent(getActivity(), VedioCourseDeActivity.class);
                    intent.putExtra("totalCourseid",
                            itemData.getCourse().getId());
                    intent.putExtra("url", itemData.getCourse().getImg());
                    startActivity(intent);
                }
            });
        }
        // Looked up for every page kind; setNoDataView shows it when a list page ends up empty.
        noDataTv = (TextView) mView.findViewById(R.id.no_data_tv);
        return mView;
    }


    /**
     * 刷新日历
     */
    private void refreshCourseView(int position) {
        // Shows the selected date as a heading, then either the no-course panel or the reminder
        // list.
        TextView courseDate = (TextView) mView.findViewById(R.id.tv_live_course_data);
        // Reformats the yyyyMMdd date into year, month, day and weekday name.
        String dateStr = DateUtil.getConvertDateString(datasDate.get(position), "yyyyMMdd",
                "yyyy年MM月dd日 EEEE");
        courseDate.setText(dateStr);
        // A day with hasCourse 0 shows the panel whose button leads to LiveListActivity; any other
        // value asks for that day's reminders, which onQuaryRemindings puts into the list.
        if (mCourseTimeTables.get(position).hasCourse == 0) {
            mView.findViewById(R.id.ll_no_course).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.rv_course).setVisibility(View.GONE);
            mView.findViewById(R.id.btn_go_school).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LiveListActivity.class));
                }
            });
        } else {
            mView.findViewById(R.id.ll_no_course).setVisibility(View.GONE);
            mView.findViewById(R.id.rv_course).setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("day", datasDate.get(position));
            // The offset is sent as a string, built by appending an empty string.
            params.put("timezoneOffset", DateUtil.getOffsetGMM() + "");
            mAllCourseFragmentPresenter.quaryRemindings(params);
        }
    }

    /**
     * The runtime type of data must match the page kind: AllCourseBean for the list pages,
     * QuaryWhetherExitLiveBean for the calendar page.
     */
    public void setData(Base data) {
        if (mPos == 0) {
            mAllCourseBean = (AllCourseBean) data;
            // A pending swipe refresh means this is a first page, so the list is replaced;
            // otherwise the page is a load-more result and is appended.
            if (mSrl_refresh.isRefreshing()) {
                mAdapter.setNewData(mAllCourseBean.getResult().getList());
                mSrl_refresh.setRefreshing(false);
            } else {
                mAdapter.addData(mAllCourseBean.getResult().getList());
            }
            // Stores the server cursor for the next load-more request.
            marker = mAllCourseBean.getResult().getMarker();
            mAdapter.notifyDataSetChanged();

            // With no more pages the adapter shows its end state; otherwise it finishes the
            // current load and allows another.
            if (!mAllCourseBean.getResult().isHasMore()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }

            // Shows the empty-state image when the adapter holds no rows after this page.
            setNoDataView(mAdapter.getData().size() == 0, R.mipmap.no_course_pic);
        } else if (mPos == 2) {
            mQuaryWhetherExitLiveBean = (QuaryWhetherExitLiveBean) data;
            //更新时间表
            List<Integer> result = mQuaryWhetherExitLiveBean.getResult();
            for (int i = 0; i < mCourseTimeTables.size(); i++) {
                // Result values are read by index, so the result must hold at least one entry per
                // calendar date, in the same order.
                mCourseTimeTables.get(i).hasCourse = result.get(i);
            }
            // 通知gridview adapter刷新
            mGridViewAdapter.notifyDataSetChanged();
            // Redraws the selected day now that its hasCourse value may no longer be 0.
            refreshCourseView(currentPosition);
        } else {
            mAllCourseBean = (AllCourseBean) data;
            List<CourseBean> mCourseBeen = convertCourse(mAllCourseBean.getResult().getList());
            mdatas = convert(mCourseBeen);
            if (mSrl_refresh.isRefreshing()) {
                mAdapter.setNewData(mAllCourseBean.getResult().getList());
                mSrl_refresh.setRefreshing(false);
            } else {
                mAdapter.addData(mAllCourseBean.getResult().getList());
            }
            marker = mAllCourseBean.getResult().getMarker();

            mAdapter.notifyDataSetChanged();

            if (!mAllCourseBean.getResult().isHasMore()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
            setNoDataView(mAdapter.getData().size() == 0, R.mipmap.no_course_pic);
        }
    }

    /**
     * Shows noDataTv with the given image as its background when the flag is true, and hides it
     * otherwise.
     */
    private void setNoDataView(boolean mDatas, int no_course_pic) {
        noDataTv.setVisibility(mDatas ? View.VISIBLE : View.GONE);
        noDataTv.setBackgroundResource(no_course_pic);
    }

    /**
     * Pulls the CourseBean out of each list entry, keeping the order.
     */
    private List<CourseBean> convertCourse(List<AllCourseBean.ResultBean.ListBean> list) {
        List<CourseBean> courseBeenlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            courseBeenlist.add(list.get(i).getCourse());
        }
        return courseBeenlist;
    }

    /**
     * Wraps each CourseBean in a new list entry with progress 0.
     */
    private List<AllCourseBean.ResultBean.ListBean> convert(List<CourseBean> courseBeen) {
        List<AllCourseBean.ResultBean.ListBean> listBeen = new ArrayList<>();
        for (int i = 0; i < courseBeen.size(); i++) {
            AllCourseBean.ResultBean.ListBean listBean = new AllCourseBean.ResultBean.ListBean();
            listBean.setCourse(courseBeen.get(i));
            listBean.setProgress(0);
            listBeen.add(listBean);
        }
        return listBeen;
    }

    /**
     * Delivered on the main thread, which the view calls below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        int code = message.getCode();
        // Only code 1010 is handled, and only the position 1 page reloads: the cursor is cleared
        // and the spinner shown, so setData replaces the list rather than appending.
        if (code == 1010) {
            message.getMesage();
            if (mPos == 1) {
                marker = "";
                mSrl_refresh.setRefreshing(true);
                requestVedioCourseData();
            }

        }
    }

    @Override
    protected void setupViews(LayoutInflater inflater) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * Replaces the reminder list with the result for the day chosen in refreshCourseView.
     */
    public void onQuaryRemindings(RemindLivesBean remindLivesBean) {
        List<LiveBean> list = remindLivesBean.getResult().getList();
        mRemindLiveListAdapter.setNewData(list);
    }

    /**
     * Called by the list adapter at the end of the list; position 0 fetches listen courses and
     * every other position fetches video courses, each from the current marker.
     */
    @Override public void onLoadMoreRequested() {
        if (mAllCourseBean != null) {
            if (mPos == 0) {
                requestListenCourseData();
            } else {
                requestVedioCourseData();
            }
        }

    }

    private void requestListenCourseData() {
        // 听课； 学习中
        mAllCourseFragmentPresenter.getMyCourse("2", "2", marker, limit);
    }

    /**
     * Differs from the listen request only in the first argument, 1 here and 2 there; the second
     * argument, cursor and page size are the same.
     */
    private void requestVedioCourseData() {
        mAllCourseFragmentPresenter.getMyCourse("1", "2", marker, limit);
    }
}
