/*
 * Drives the course purchase and delivery-address flow for CourseDetailActivity. getData turns the
 * purchase's items and its wx part into JSON strings with Gson and submits them with the course
 * and sponsor ids; a successful response goes through parserData to activity.setData. getListData
 * loads the saved addresses and updateDefaultAddress marks one as default. Server-side errors are
 * toasted through parserFailedMsg, while transport failures are toasted for the purchase and
 * passed to separate activity callbacks for the two address requests.
 */
package com.selmenix.app.prsenter;

import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.ResponseInfo;
import com.selmenix.app.bean.net.SuccessResp;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.course.PurchaseWx;
import com.selmenix.app.prsenter.api.APIService;
import com.selmenix.app.prsenter.api.ApiCallback;
import com.selmenix.app.ui.activity.CourseDetailActivity;
import com.selmenix.app.utils.ToastUtil;
import com.google.gson.Gson;

import rx.Observable;

/**
 * @describe 提交购买接口
 */
public class CourseDetailActivityPresenter extends BasePresenter {

    private CourseDetailActivity activity;

    public CourseDetailActivityPresenter(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserFailedMsg(ResponseInfo msg) {
        ToastUtil.show(activity,msg.getError().getMsg());
    }

    @Override
    protected void parserData(Base data) {
        activity.setData(data);
    }


    public void getData(PurchaseWx wx){
        Gson gson = new Gson();
        //将items对象转化为json字符串
        String items = gson.toJson(wx.getItems());
        // The wx part is serialized the same way, so both nested objects travel as JSON text and
        // not as structured parameters.
        String com = gson.toJson(wx.getWx());
        Observable<PurchaseByWx> observable =  APIService.apiManager.getCouseBuy(wx.getCourseId(),items,wx.getSponsorId(),com);
        addSubscription(observable, new ApiCallback<PurchaseByWx>() {
            @Override
            public void onSuccess(PurchaseByWx info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    return;
                }
                // Going through the overridden parserData hands the whole PurchaseByWx response to
                // activity.setData.
                parserData(info);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(activity,msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }


    public void getListData(){
        Observable<AddressListResp> body = APIService.apiManager.getAddresses();

        addSubscription(body, new ApiCallback<AddressListResp>() {
            @Override
            public void onSuccess(AddressListResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    return;
                }
                activity.onAddressListResp(info);
            }

            @Override
            public void onFailure(String msg) {
                // Address-list transport failures have their own handler, kept apart from the
                // default-address failure handler.
                activity.setAddressFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * addressBean is not sent; the callback holds it and gives it back to onUpdateDefAddress once
     * the server accepts id as the new default, so the activity can show it without reloading the
     * list.
     */
    public void updateDefaultAddress(String id,AddressListResp.AddressBean addressBean){
        Observable<SuccessResp> body = APIService.apiManager.updateDefaultAddress(id);
        addSubscription(body, new ApiCallback<SuccessResp>() {
            @Override
            public void onSuccess(SuccessResp info) {
                if (info != null && info.getError() != null){
                    parserFailedMsg(info);
                    return;
                }
                activity.onUpdateDefAddress(addressBean);
            }

            @Override
            public void onFailure(String msg) {
                activity.setDefualtAdFailed(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
