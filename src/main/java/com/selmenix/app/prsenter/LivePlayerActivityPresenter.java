/*
 * Backs the live player screen, covering detail loading with or without a password, purchase
 * checks, following, reminders, gift rankings, live counters, two payment flows and shipping
 * addresses. Each method subscribes to one APIService.apiManager observable through
 * addSubscription. Each sends a successful response to its own activity callback and sends an
 * error response to parserFailedMsg, which forwards it to the activity's onFailedMsg. Only the
 * address methods also report transport failures. Payment methods serialize their order objects to
 * JSON strings with Gson before the request is built.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.BaseSuccesStrBean;
import com.selmenix.app.bean.net.LiveDetailBean;
import com.selmenix.app.bean.net.LiveGiftRankBean;
import com.selmenix.app.bean.net.LiveMutableBean;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.bean.ui.course.PurchaseWx;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.LivePlayerActivity;
import com.google.gson.Gson;

import rx.Observable;

public class LivePlayerActivityPresenter extends BasePresenter {

    private LivePlayerActivity activity;

    public LivePlayerActivityPresenter(LivePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the single route for server-reported errors in this presenter, so every method's
     * error branch ends at the activity's onFailedMsg.
     */
    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        activity.onFailedMsg(msg);
    }

    @Override
    protected void parserData(Base data) {

    }

    /**
     * Loads live detail by id alone. The overload below adds a password, and both deliver to
     * onLiveDetailData.
     */
    public void getLiveDetailData(String id) {
        Observable<LiveDetailBean> observable = APIService.apiManager.getLiveDetailData(id);
        addSubscription(observable, new ApiCallback<LiveDetailBean>() {
            @Override
            public void onSuccess(LiveDetailBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onLiveDetailData(info);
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
     * Same as the id-only load, but the password is passed to the API alongside the id.
     */
    public void getLiveDetailData(String id, String pwd) {
        Observable<LiveDetailBean> observable = APIService.apiManager.getLiveDetailData(id, pwd);
        addSubscription(observable, new ApiCallback<LiveDetailBean>() {
            @Override
            public void onSuccess(LiveDetailBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onLiveDetailData(info);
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
     * Asks the server whether the current user has bought this live session, and passes the raw
     * response to onHasPurchasedLive.
     */
    public void hasPurchasedLive(String id) {
        Observable<SuccessResp> observable = APIService.apiManager.hasPurchasedLive(id);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onHasPurchasedLive(info);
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
     * Same follow request as in ListenDetailFragmentPresenter, but here error responses reach the
     * activity through parserFailedMsg.
     */
    public void postTrainerFollow(String teacherId, int status) {
        Observable<BaseSuccesStrBean> observable = APIService.apiManager.postTrainerFollow(teacherId, status);
        addSubscription(observable, new ApiCallback<BaseSuccesStrBean>() {
            @Override
            public void onSuccess(BaseSuccesStrBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onTrainerFollow(info);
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
     * status is passed unchanged to turn the reminder on or off. The result goes to onRemidLive.
     */
    public void remindLive(String id, int status) {
        Observable<SuccessResp> observable = APIService.apiManager.remindLive(id, status);
        addSubscription(observable, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onRemidLive(info);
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
     * Fetches a gift-ranking page. marker and limit are the paging cursor and page size.
     */
    public void getLiveGiftRank(int liveId, String marker, int limit) {
        Observable<LiveGiftRankBean> observable = APIService.apiManager.getLiveGiftRank(liveId, marker, limit);
        addSubscription(observable, new ApiCallback<LiveGiftRankBean>() {
            @Override
            public void onSuccess(LiveGiftRankBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onGetLiveRank(info);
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
     * Gets the changing state of a live session, capped by limit, for onGetLiveMutable. liveId is
     * a String here, while the ranking call takes an int.
     */
    public void getLiveMutable(String liveId, int limit) {
        Observable<LiveMutableBean> observable = APIService.apiManager.getLiveMutable(liveId, limit);
        addSubscription(observable, new ApiCallback<LiveMutableBean>() {
            @Override
            public void onSuccess(LiveMutableBean info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onGetLiveMutable(info);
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
     * Builds a coin purchase paid through the payment object. The CourseWx object is sent as a
     * JSON string rather than as separate fields.
     */
    public void postStoreBuy(int coin, CourseWx wx) {
        Gson gson = new Gson();
        String wxStr = gson.toJson(wx);
        Observable<PurchaseByWx> observable = APIService.apiManager.postStorePayByWx(coin, wxStr);
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onPostStoreBuy(info);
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
     * Loads the user's saved addresses. Unlike most calls here, a transport failure message is
     * also sent to onFailedMsg.
     */
    public void getListData() {
        Observable<AddressListResp> body = APIService.apiManager.getAddresses();
        addSubscription(body, new ApiCallback<AddressListResp>() {
            @Override
            public void onSuccess(AddressListResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onAddressListResp(info);
                }
            }

            @Override
            public void onFailure(String msg) {
                activity.onFailedMsg(msg);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Marks the address with the given id as default. On success, the activity gets back the
     * caller's own addressBean, not server data. The parameter is final so the anonymous callback
     * can capture it.
     */
    public void updateDefaultAddress(String id, final AddressListResp.AddressBean addressBean) {
        Observable<SuccessResp> body = APIService.apiManager.updateDefaultAddress(id);
        addSubscription(body, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onUpdateDefAddress(addressBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                activity.onFailedMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Buys a course. items and the payment object are each converted to JSON strings, then sent
     * with the course and sponsor ids. The response goes to onGetCouseBuy.
     */
    public void getCouseBuy(PurchaseWx purchaseWx) {
        Gson gson = new Gson();
        String itemStr = gson.toJson(purchaseWx.getItems());
        String wx = gson.toJson(purchaseWx.getWx());
        Observable<PurchaseByWx> observable = APIService.apiManager.getCouseBuy(purchaseWx.getCourseId(), itemStr, purchaseWx.getSponsorId(), wx);
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                if (info != null && info.getError() != null) {
                    parserFailedMsg(info);
                } else {
                    activity.onGetCouseBuy(info);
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
