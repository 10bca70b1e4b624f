/*
 * Loads and updates a trainer's page: feeds, courses, questions, articles and live sessions, plus
 * favoring, asking, buying and live reminders. Most calls store the caller's list position in a
 * field before subscribing. The shared parserData then hands each successful response to the
 * fragment's setData together with that position and the last coin cost. Because these fields are
 * shared, a response is tagged with whatever position and cost the most recent call stored, not
 * necessarily those of its own request. Responses that carry an error object go through
 * parserFailedMsg, which shows the error on the fragment's activity.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherActiveZoneBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherArticleBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherCommitQuestionBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherDetailCourseBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherFavorBean;
import com.selmenix.app.bean.net.teacher_detail.TeacherLearnAskListBean;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.resp.TeacherLiveListResp;
import com.selmenix.app.ui.fragment.TeacherStateFragment;

import rx.Observable;

public class TeacherStateFragmentPresenter extends BasePresenter {
	private TeacherStateFragment mTeahcerStateFragment;
	/**
	 * List position returned to the fragment with each result. Most request methods write it, and
	 * it is read when a response arrives.
	 */
	private int position;
	/**
	 * Coin cost passed to setData. Only getNetSavaQuestionData and getQuesBuy change it, so other
	 * responses carry the last value those set, or 0 before either has run.
	 */
	private int costCoin;

	public TeacherStateFragmentPresenter(TeacherStateFragment mTeahcerStateFragment) {
		this.mTeahcerStateFragment = mTeahcerStateFragment;
	}

	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
		// Uses the fragment's activity as the context for showing the server error.
		showErroMsgStr(mTeahcerStateFragment.getActivity(), msg);
	}

	@Override
	protected void parserData(Base data) {
		// Data arrives as the common Base type, so this one setData receives every response kind
		// routed here, along with the stored cost and position.
		mTeahcerStateFragment.setData(data,costCoin,position);
	}

	public void getNetActiveZoneData(String trainer, String marker, int limit, int position) {
		// Position is stored before the request so that parserData can attach it when the response
		// arrives.
		this.position=position;
		Observable<TeacherActiveZoneBean> observable = APIService.apiManager.getTrainerFeeds(trainer, marker, limit);
		addSubscription(observable,new ApiCallback<TeacherActiveZoneBean>() {
			@Override
			public void onSuccess(TeacherActiveZoneBean info) {
				if(info !=null && info.getError() !=null) {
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

			}
		});
	}

	public void getNetCourseData(String trainer, String course_type, int tags, int position) {
		this.position=position;
		Observable<TeacherDetailCourseBean> observable = APIService.apiManager.getCourseTrainerFeeds(trainer, course_type, tags);
		addSubscription(observable,new ApiCallback<TeacherDetailCourseBean>() {
			@Override
			public void onSuccess(TeacherDetailCourseBean info) {
				if(info !=null && info.getError() !=null) {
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

			}
		});
	}

	public void getNetSavaQuestionData(String trainer, String content, int public_flag, int spent, int position, final int freeAsk) {
		this.position=position;
		// Recorded so that setData receives the spent amount with the saved-question response.
		costCoin=spent;
		Observable<TeacherCommitQuestionBean> observable = APIService.apiManager.getSaveQuestion(trainer, content, public_flag, spent, freeAsk);
		addSubscription(observable,new ApiCallback<TeacherCommitQuestionBean>() {
			@Override
			public void onSuccess(TeacherCommitQuestionBean info) {
				if(info !=null && info.getError() !=null) {
					parserFailedMsg(info);
				}else {
					// When freeAsk is 1, the fragment gets freeAskSuccess instead of setData, so
					// neither costCoin nor position reaches it for that question.
					if(freeAsk == 1){
						mTeahcerStateFragment.freeAskSuccess();
					}else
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

	public void getNetGetQuestionData(String trainer, String marker, int limit, int position) {
		this.position=position;
		Observable<TeacherLearnAskListBean> observable = APIService.apiManager.getQuestionByTrainer(trainer, marker,limit);
		addSubscription(observable,new ApiCallback<TeacherLearnAskListBean>() {
			@Override
			public void onSuccess(TeacherLearnAskListBean info) {
				if(info !=null && info.getError() !=null) {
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

			}
		});
	}

	/**
	 * Does not touch position or costCoin, because its result bypasses parserData.
	 */
	public void getQuestionFree(String teacherId){
		Observable<SuccessResp> observable = APIService.apiManager.getQuestionFree(teacherId);
		addSubscription(observable,new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp info) {
				if(info !=null && info.getError() !=null) {
					parserFailedMsg(info);
				}else {
					// The result must be a decimal integer string: for example, "3" becomes 3. Any
					// other text makes parseInt throw NumberFormatException in this callback.
					mTeahcerStateFragment.setQusFree(Integer.parseInt(info.getResult()));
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

	public void getNetGetArticleData(String trainer, String timestamp, int limit, int position) {
		this.position=position;
		Observable<TeacherArticleBean> observable = APIService.apiManager.getArticleByTrainer(trainer, timestamp, limit);
		addSubscription(observable,new ApiCallback<TeacherArticleBean>() {
			@Override
			public void onSuccess(TeacherArticleBean info) {
				if(info !=null && info.getError() !=null) {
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

			}
		});
	}

	public void postFavorData(String id, int cancel, int position) {
		this.position=position;
		Observable<TeacherFavorBean> observable = APIService.apiManager.postQuestionFavor(id,cancel);
		addSubscription(observable,new ApiCallback<TeacherFavorBean>() {
			@Override
			public void onSuccess(TeacherFavorBean info) {
				if(info !=null && info.getError() !=null) {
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

			}
		});
	}

	public void getQuesBuy(String trainerId, final int spent, int position) {
		// costCoin is stored, but the success path skips parserData and passes spent straight to
		// buyCourse.
		costCoin=spent;
		this.position=position;
		Observable<QuestionBuyBean> observable = APIService.apiManager.getQuesBuy(trainerId);
		addSubscription(observable,new ApiCallback<QuestionBuyBean>() {
			@Override
			public void onSuccess(QuestionBuyBean info) {
				if(info !=null && info.getError() !=null) {
					parserFailedMsg(info);
				}else {
					mTeahcerStateFragment.buyCourse(info, spent);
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

	public void getArticleFavor(String id, int cancel, int position) {
		this.position=position;
		// Same flow as postFavorData but on the article favor endpoint. Both responses are
		// TeacherFavorBean and reach setData the same way.
		Observable<TeacherFavorBean> observable = APIService.apiManager.postArticalFavor(id,cancel);
		addSubscription(observable,new ApiCallback<TeacherFavorBean>() {
			@Override
			public void onSuccess(TeacherFavorBean info) {
				if(info !=null && info.getError() !=null) {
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

			}
		});
	}

	public void getTranerLiveList(String trainerId, String timestamp, int limit, final int position) {
		// position is both stored in the field for parserData and declared final.
		this.position=position;
		Observable<TeacherLiveListResp> observable = APIService.apiManager.getTrainerLiveList(trainerId,timestamp,limit);
		addSubscription(observable,new ApiCallback<TeacherLiveListResp>() {
			@Override
			public void onSuccess(TeacherLiveListResp info) {
				if(info !=null && info.getError() !=null) {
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

			}
		});
	}

	/**
	 * Unlike the other methods, position is captured by the callback as a final parameter rather
	 * than stored in the field, so overlapping reminder requests each report their own row.
	 */
	public void remindLive(String liveId, int isOn,final int position){
		Observable<SuccessResp> observable = APIService.apiManager.remindLive(liveId,isOn);
		addSubscription(observable,new ApiCallback<SuccessResp>() {
			@Override
			public void onSuccess(SuccessResp info) {
				if(info !=null && info.getError() !=null) {
					parserFailedMsg(info);
				}else {
					mTeahcerStateFragment.onRemidLive(info,position);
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
