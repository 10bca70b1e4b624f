/*
 * Wraps a Dagger-injected JumpBannerNetDataPresenter that fetches course details by id.
 * getCourseDetails hands the id to the presenter, and a result passed to setData is forwarded to
 * the registered ICoinPayListener's IOnSuccess. setIOnPayListener must be called before setData,
 * because setData uses the listener without a null check.
 */
package com.selmenix.app.ui.module;

import com.selmenix.app.bean.net.CourseDetailBean;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.dagger.component.DaggerBannerJumpNetDataComponent;
import com.selmenix.app.dagger.module.BannerJumpDataMoudle;
import com.selmenix.app.prsenter.JumpBannerNetDataPresenter;

import javax.inject.Inject;

public class BannerJumpNetData {
    @Inject
    JumpBannerNetDataPresenter bannerNetDataPresenter;

    private ICoinPayListener mListener;
    private CourseDetailBean courseDetail;

    public interface ICoinPayListener {
        void IOnSuccess(CourseDetailBean resultBean);

        void IOnFailed();

        void updateMusicPlayerState(QuestionBuyBean questionBuyBean, int index);
    }

    public BannerJumpNetData(){
        // Builds the component with a module that holds this instance, then inject sets
        // bannerNetDataPresenter before the constructor returns.
        DaggerBannerJumpNetDataComponent.builder().bannerJumpDataMoudle(new BannerJumpDataMoudle(this)).build().inject(this);
    }

    public void setIOnPayListener(ICoinPayListener listener) {
        mListener = listener;
    }

    public void setData(CourseDetailBean info ) {
        mListener.IOnSuccess(info);
    }

    public void getCourseDetails(String id){
        bannerNetDataPresenter.getData(id);
    }

}
