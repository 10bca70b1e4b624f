/*
 * Loads a page of courses for CourseFragment from the allCourse endpoint, filtered by ctype, sort
 * and tagId. A response with an error object is toasted through parserFailedMsg; otherwise the
 * whole StoreRes goes to setFragmentData and its text is logged. Transport failures are ignored.
 */
package com.selmenix.app.prsenter;

import android.util.Log;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.StoreRes;
import com.selmenix.app.ui.fragment.CourseFragment;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

public class CourseFragmentPresenter extends BasePresenter {

    CourseFragment mCoursePlayPagerFragment;

    public CourseFragmentPresenter(CourseFragment courseFragment) {
        this.mCoursePlayPagerFragment = courseFragment;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.showShort(msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        // parserData forwards to setData, but getData below delivers its results through
        // setFragmentData.
        mCoursePlayPagerFragment.setData(data);
    }


    public void getData(String ctype, String sort, String marker,int limit,String tagId){
        // A null marker is replaced by an empty string before the request, so allCourse never
        // receives a null cursor.
        if (marker == null){
            marker = "";
        }
        Observable<StoreRes> body = APIService.apiManager.allCourse(ctype,sort,marker,limit,tagId);

        addSubscription(body, new ApiCallback<StoreRes>() {
            @Override
            public void onSuccess(StoreRes object) {
                if (object != null && object.getError() != null){
                    parserFailedMsg(object);
                    return;
                }

                // The full response object is handed over, not just a result field, so the
                // fragment reads paging and items itself.
                mCoursePlayPagerFragment.setFragmentData(object);
                Log.i("-------------",object.toString());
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
