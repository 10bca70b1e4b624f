/*
 * Drives the order-confirmation step of a store purchase: it first asks the API for a pre-created
 * trade for a set of items, then submits the confirmed purchase and receives payment information.
 * Each request is an rx Observable registered through addSubscription with an ApiCallback. Results
 * go only to the StroePreTradeDataModule given at construction. Pre-trade outcomes arrive through
 * setCreateTradeData and setFailed, while purchase outcomes arrive through setPayInfo and
 * setOnPayFailed, so the module can tell the two stages apart.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.order_comfir.PreTradeProductResp;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.module.StroePreTradeDataModule;

import rx.Observable;

public class StorePreTradePresenter extends BasePresenter {

	private StroePreTradeDataModule module;

	public StorePreTradePresenter(StroePreTradeDataModule module) {
		this.module = module;
	}

	@Override
	protected void parserFailedMsg(ResponseInfo msg) {
		// Reports a server error to the module as plain message text, the same form the callbacks
		// below use.
		module.setFailed(msg.getError().getMsg());
	}

	@Override
	protected void parserData(Base data) {

	}

	/**
	 * 获取预创建交易
	 * @param itemsStr
	 */
	public void getPreCreateTrade(String itemsStr) {
		Observable<PreTradeProductResp> observable = APIService.apiManager.getPreTrade(itemsStr);
		addSubscription(observable,new ApiCallback<PreTradeProductResp>(){

			@Override
			public void onSuccess(PreTradeProductResp info) {
				// A response counts as failed when it carries an error object, even though the
				// call itself completed; only then does the module get the message instead of the
				// result.
				if(info!=null&& info.getError()!=null){
					module.setFailed(info.getError().getMsg());
				}else{
					module.setCreateTradeData(info.getResult());
				}
			}

			@Override
			public void onFailure(String msg) {
				module.setFailed(msg);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * 确认购买并获取支付信息
	 * @param courseId
	 * @param itemsStr
	 * @param sponsor
	 * @param amount
	 * @param coin
	 * @param coupons
	 */
	public void getComfirmBuyInfo(int courseId,String itemsStr,String sponsor,String amount,String coin,String coupons){
		// Every value except courseId is forwarded unchanged as the caller's string.
		Observable<PurchaseByWx> observable = APIService.apiManager.postComfirmBuy(courseId, itemsStr, sponsor, amount, coin, coupons);
		addSubscription(observable, new ApiCallback<PurchaseByWx>() {
			@Override
			public void onSuccess(PurchaseByWx info) {
				// Errors at this stage go to setOnPayFailed rather than setFailed, which keeps
				// payment failures separate from pre-trade failures.
				if(info != null && info.getError() != null){
					module.setOnPayFailed(info.getError().getMsg());
				}else{
					module.setPayInfo(info.getResult());
				}
			}

			@Override
			public void onFailure(String msg) {
				module.setOnPayFailed(msg);
			}

			@Override
			public void onFinish() {

			}
		});
	}

	/**
	 * 确认购买并获取支付信息（指定类型）
	 * @param courseId
	 * @param itemsStr
	 * @param sponsor
	 * @param amount
	 * @param coin
	 * @param coupons
	 * @param type
	 */
	public void getComfirmBuyInfo(int courseId, String itemsStr, String sponsor, String amount, String coin, String coupons, final String type){
		// Follows the same flow as the six-argument overload. The extra type goes to
		// postComfirmBuy as a seventh value, and success and error reach the same module
		// callbacks.
		Observable<PurchaseByWx> observable = APIService.apiManager.postComfirmBuy(courseId, itemsStr, sponsor, amount, coin, coupons, type);
		addSubscription(observable, new ApiCallback<PurchaseByWx>() {
			@Override
			public void onSuccess(PurchaseByWx info) {
				if(info != null && info.getError() != null){
					module.setOnPayFailed(info.getError().getMsg());
				}else{
					module.setPayInfo(info.getResult());
				}
			}

			@Override
			public void onFailure(String msg) {
				module.setOnPayFailed(msg);
			}

			@Override
			public void onFinish() {

			}
		});
	}
}
