/*
 * Backs the video screen with several independent course requests, each built by the shared API
 * manager and registered through the inherited addSubscription. Every callback treats a reply
 * carrying an error object as failure and sends it to parserFailedMsg, which toasts the server's
 * message on the activity. Other replies go to a request-specific activity method. Network
 * failures and completion are ignored, so the activity only learns of server replies.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.CourseOfPartBean;
import com.selmenix.app.bean.net.CourseOpartBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.teacher_detail.CorrelationCourseBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.CoursePartResp;
import com.selmenix.app.ui.activity.FlatVideoActivity;
import com.selmenix.app.utils.ToastUtil;

import rx.Observable;

/**
 * 视频页面数据
 */
public class FlatVedioActivityPresenter extends BasePresenter {
	private FlatVideoActivity activity;
	
	public FlatVedioActivityPresenter(FlatVideoActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Reads getError().getMsg() without a check, so it relies on callers passing a reply whose
	 * error object is present, as every callback below checks first.
	 */
	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
		ToastUtil.show(activity, msg.getError().getMsg());
	}

	@Override
	protected void parserData(Base data) {
		activity.setData(data);
	}	
	
	/**
	 * The related-course reply reaches the activity whole, through parserData and setData. The
	 * other requests instead call activity methods directly.
	 */
	public void getCorrelationData(String id,String courseId,int postNum){
		Observable<CorrelationCourseBean> observable = APIService.apiManager.getCorrelations(id, courseId, postNum);
		addSubscription(observable, new ApiCallback<CorrelationCourseBean>() {

			@Override
			public void onSuccess(CorrelationCourseBean info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					parserData(info);
				}
			}
			@Override
			public void onFailure(String msg) {
			}
			@Override
			public void onFinish() {
			}});
	}
	
	/**
	 * The course-of-part reply is passed whole to trainerInfo rather than through parserData.
	 */
	public void postCourseOfPart(String id){
		Observable<CourseOfPartBean> observable = APIService.apiManager.postCourseOfPart(id);
		addSubscription(observable, new ApiCallback<CourseOfPartBean>() {

			@Override
			public void onSuccess(CourseOfPartBean info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					activity.trainerInfo(info);
				}
			}
			@Override
			public void onFailure(String msg) {
			}
			@Override
			public void onFinish() {
			}});
	}
		
	/**
	 * The second argument to postCourseChapterPartDetail is fixed at 1. Only the reply's result,
	 * not the reply itself, reaches setChapterData.
	 */
	public void getChapterId(String id) {
		Observable<CoursePartResp> observable = APIService.apiManager.postCourseChapterPartDetail(id, 1);
		addSubscription(observable, new ApiCallback<CoursePartResp>() {

			@Override
			public void onSuccess(CoursePartResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					activity.setChapterData(info.getResult());
				}
			}
			@Override
			public void onFailure(String msg) {
			}
			@Override
			public void onFinish() {
			}});
	}
	
	/**
	 * cancle is forwarded to the favor request but not read by the callback. setFavor takes no
	 * argument, so the value sent is not passed back to the activity.
	 */
	public void postFavorCourse(String id,final int cancle){
		Observable<SuccessResp> observable = APIService.apiManager.postCourseFavorPart(id, cancle);
		addSubscription(observable, new ApiCallback<SuccessResp>() {

			@Override
			public void onSuccess(SuccessResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					activity.setFavor();
				}
			}
			@Override
			public void onFailure(String msg) {
			}
			@Override
			public void onFinish() {
			}});
	}
	
	public void postCourseOpart(String id){
		Observable<CourseOpartBean> observable = APIService.apiManager.postCourseOpart(id);
		addSubscription(observable, new ApiCallback<CourseOpartBean>() {

			@Override
			public void onSuccess(CourseOpartBean info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					activity.setCourseOpart(info);
				}
			}
			@Override
			public void onFailure(String msg) {
			}
			@Override
			public void onFinish() {
			}});
	}
	
	/**
	 * Reports playback progress, with the four ints forwarded in their given order to
	 * postReportLearning. A success reply triggers nothing; only an error reply produces a toast.
	 */
	public void postReportProgress(int position,String id,int pos,int postion){
		Observable<SuccessResp> observable = APIService.apiManager.postReportLearning(position, id, pos, postion);
		addSubscription(observable, new ApiCallback<SuccessResp>() {

			@Override
			public void onSuccess(SuccessResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}
			}
			@Override
			public void onFailure(String msg) {
			}
			@Override
			public void onFinish() {
			}});
	}
	
	/**
	 * Unlike postFavorCourse, isAdd is captured and passed back to setCollection, so the activity
	 * is told which way the collection changed.
	 */
	public void getCourseCollect(int position,String parenId,final int isAdd){
		Observable<SuccessResp> observable = APIService.apiManager.getCourseCollect(position, parenId, isAdd);
		addSubscription(observable, new ApiCallback<SuccessResp>() {

			@Override
			public void onSuccess(SuccessResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					activity.setCollection(isAdd);
				}
			}
			@Override
			public void onFailure(String msg) {
			}
			@Override
			public void onFinish() {
			}});
	}
	
	/**
	 * On a reply without an error, removeCollection is called with no argument, so the id is not
	 * passed back.
	 */
	public void getCourseRemove(String id){
		Observable<SuccessResp> observable = APIService.apiManager.getCourseRemove(id);
		addSubscription(observable, new ApiCallback<SuccessResp>() {

			@Override
			public void onSuccess(SuccessResp info) {
				if (info != null && info.getError() != null) {
					parserFailedMsg(info);
				}else {
					activity.removeCollection();
				}
			}
			@Override
			public void onFailure(String msg) {
			}
			@Override
			public void onFinish() {
			}});
	}
}
