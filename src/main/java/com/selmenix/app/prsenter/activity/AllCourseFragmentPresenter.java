/*
 * Fetches course listings, live-session availability and reminder data for a
 * CoursePlayPagerFragment. Each request subscribes to an APIService observable through
 * addSubscription. A reply carrying an error object goes to parserFailedMsg, which shows the error
 * text as a short toast. Other replies of the three data requests go through parserData to the
 * fragment's single setData method, while reminder results go to onQuaryRemindings. Transport
 * failures produce no callback to the fragment.
 */
package com.selmenix.app.prsenter.activity;

import android.util.Log;

import com.selmenix.app.bean.net.AllCourseBean;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.QuaryWhetherExitLiveBean;
import com.selmenix.app.bean.net.RemindLivesBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.BasePresenter;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.StoreRes;
import com.selmenix.app.ui.fragment.home.CoursePlayPagerFragment;
import com.selmenix.app.utils.ToastUtil;

import java.util.Map;

import rx.Observable;

/**
 * Description: 全部课程
 */
public class AllCourseFragmentPresenter extends BasePresenter {
    /**
     * Every successful result below is delivered to this fragment.
     */
    CoursePlayPagerFragment mCoursePlayPagerFragment;

    public AllCourseFragmentPresenter(CoursePlayPagerFragment coursePlayPagerFragment) {
        this.mCoursePlayPagerFragment = coursePlayPagerFragment;
    }


    /**
     * This is only called with replies whose error object was just checked to be non-null, so
     * getError() here is not null.
     */
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.showShort(msg.getError().getMsg());
    }

    /**
     * All-course, my-course and live-check results share this one entry point. The fragment's
     * setData must therefore tell a StoreRes, an AllCourseBean and a QuaryWhetherExitLiveBean
     * apart by their type.
     */
    @Override
    protected void parserData(Base data) {
        mCoursePlayPagerFragment.setData(data);
    }

    public void getData(String ctype,String sort,String marker,int limit){
        // The arguments pass through unchanged, so filtering, sort order and paging by marker and
        // limit are decided by the caller.
        Observable<StoreRes> observable = APIService.apiManager.allCourse(ctype,sort,marker, limit,"");
        addSubscription(observable, new ApiCallback<StoreRes>() {
            @Override
            public void onSuccess(StoreRes allCourseBean) {
                if (allCourseBean != null && allCourseBean.getError() != null) {
                    parserFailedMsg(allCourseBean);
                } else {
                    parserData(allCourseBean);
                    Log.i("-------------",allCourseBean.toString());
                }
            }

            // Network or parsing failures are dropped here, so the fragment gets neither data nor
            // an error for them.
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * This has the same shape as getData but uses the user's own courses endpoint, and its result
     * type is AllCourseBean instead of StoreRes.
     */
    public void getMyCourse(String ctype,String sort,String marker,int limit){
        Observable<AllCourseBean> observable = APIService.apiManager.courseMycourse(ctype,sort,marker,limit,"");
        addSubscription(observable, new ApiCallback<AllCourseBean>() {
            @Override
            public void onSuccess(AllCourseBean allCourseBean) {
                if (allCourseBean != null && allCourseBean.getError() != null) {
                    parserFailedMsg(allCourseBean);
                } else {
                    parserData(allCourseBean);
                    Log.i("-------------",allCourseBean.toString());
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * This overload of getData queries live sessions for the given days string and timezone
     * offset. Its result also goes through parserData to setData.
     */
    public void getData(String days, int timezoneOffset) {
        Observable<QuaryWhetherExitLiveBean> observable = APIService.apiManager.quaryWhetherExitLive(days, timezoneOffset);
        addSubscription(observable, new ApiCallback<QuaryWhetherExitLiveBean>() {

            @Override
            public void onSuccess(QuaryWhetherExitLiveBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    parserData(info);
                }
            }


            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }



    /**
     * The parameter map is handed over as is. Results go to a dedicated fragment method rather
     * than setData.
     */
    public void quaryRemindings(Map<String, String> parms) {
        Observable<RemindLivesBean> observable = APIService.apiManager.quaryRemindings(parms);
        addSubscription(observable, new ApiCallback<RemindLivesBean>() {
            @Override
            public void onSuccess(RemindLivesBean remindLivesBean) {
                if (remindLivesBean != null && remindLivesBean.getError() != null) {
                    parserFailedMsg(remindLivesBean);
                } else {
                    mCoursePlayPagerFragment.onQuaryRemindings(remindLivesBean);
                }
            }


            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }
}
