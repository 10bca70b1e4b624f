/*
 * Shows one tab of the user's order list and starts WeChat payment for an order. onCreateView
 * reads the tab index, binds views, injects the presenter and builds a WaitPayView whose listener
 * turns search, load-more and refresh events into presenter requests for the order type that
 * matches the index. Results come back through setData, setWXPay and setFailure; setData ignores
 * results tagged with another tab's index. setWXPay turns the returned pay info into a PayReq sent
 * through the IWXAPI created in onCreateView.
 */
package com.selmenix.app.ui.fragment.me_center.my_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.MyOrderListBean;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.MyOderBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.bean.ui.me_center.MyOrderTypeConvert;
import com.selmenix.app.bean.ui.me_center.MyOrderTypeEnum;
import com.selmenix.app.bean.ui.me_center.OrderListUiType;
import com.selmenix.app.dagger.component.DaggerMyOrderFragmentComponent;
import com.selmenix.app.dagger.module.MyOrderFragmentModule;
import com.selmenix.app.prsenter.MyOrderFragmentPresenter;
import com.selmenix.app.ui.activity.me_center.my_order.MyOrderDetailActivity;
import com.selmenix.app.ui.base.LoadingFragment;
import com.selmenix.app.ui.fragment.me_center.my_order.View.WaitPayView;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.dialog.ContactCustomerDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import javax.inject.Inject;

public class MyOrderFragment extends LoadingFragment {

    private View mView;
    private WaitPayView orderView;
    /**
     * Tab index from the "pos" argument, 0 to 4; it picks the order type and is sent with every
     * request so that setData can match responses to this tab.
     */
    private int mPos;

    private IWXAPI api;
    private OrderListUiType uiType;
    /**
     * Page size for the first request only; later pages use the limit that WaitPayView reports.
     */
    private int limite = 10;
    private int askLearnClickPisition;
    @Inject

    MyOrderFragmentPresenter presenter;

    @InjectView(R.id.rv_common_fragment)
    RecyclerView mRvCommonFragment;
    private LinearLayoutManager mManager;

    /**
     * Instances must come from this factory, since onCreateView reads the tab index straight from
     * the arguments.
     */
    public static MyOrderFragment newInstance(int pos) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPos = getArguments().getInt("pos");
        mView = inflater.inflate(R.layout.fragment_my_order, container, false);
        // Binding must happen before mRvCommonFragment is used on the next lines.
        ButterKnife.inject(this, mView);
        mManager =new LinearLayoutManager(getActivity());
        mRvCommonFragment.setLayoutManager(mManager);
        // Injection must come before createTypeView, which calls the presenter at once.
        DaggerMyOrderFragmentComponent.builder()
                .myOrderFragmentModule(new MyOrderFragmentModule(this))
                .build().inject(this);
        uiType = OrderListUiType.GETLIST;
        initWxData();
        // An index outside 0 to 4 matches no case, so no list view is built and no request is
        // sent.
        switch (mPos) {
            case 0:
                createTypeView(MyOrderTypeEnum.ALL.getType());
                break;
            case 1:
                createTypeView(MyOrderTypeEnum.WAITPAY.getType());
                break;
            case 2:
                createTypeView(MyOrderTypeEnum.WAITSEND.getType());
                break;
            case 3:
                createTypeView(MyOrderTypeEnum.WAITFECTH.getType());
                break;
            case 4:
                createTypeView(MyOrderTypeEnum.WAITFINISH.getType());
                break;
        }

        return mView;
    }

    /**
     * Builds the list view over this fragment's layout and sends the first request with an empty
     * marker; load-more and refresh reuse the same type and tab index, so every response for this
     * tab carries mPos.
     */
    private void createTypeView(int type) {
        // WaitPayView looks up the same RecyclerView and sets its own layout manager, replacing
        // the one set in onCreateView.
        orderView = new WaitPayView(getActivity(), mView);
        presenter.postSearchData(type, "", limite, mPos);
        orderView.setIOnItemClickListener(new WaitPayView.IOnViewItemClickListener() {

            @Override
            public void OnComfirmClickListener(List<String> typeList, List<String> statusList, String input) {


            }

            @Override
            public void OnResetClickListener() {


            }

            @Override
            public void OnItemClickListener(MyOrderListBean itemData) {
                // The numeric order id is sent to the detail screen as a string under the
                // "courseId" extra.
                jumpDetail(itemData.getId() + "");
            }

            @Override
            public void OnContactListener() {
                ContactCustomerDialog.show(getFragmentManager(), getActivity());
            }

            @Override
            public void OnPay(int position, int courseId) {
                storeBuy(courseId);
            }

            @Override
            public void OnLoadMore(String marker, int limit) {
                presenter.postSearchData(type, marker, limit, mPos);
            }

            @Override
            public void OnReFresh(String marker, int limit) {
                presenter.postSearchData(type, marker, limit, mPos);
            }
        });
    }

    /**
     * Switches uiType to PAYWX and passes the course id, with a CourseWx holding the app id, to
     * the presenter.
     */
    public void storeBuy(int courseId) {
        uiType = OrderListUiType.PAYWX;
        final CourseWx wx = new CourseWx();
        wx.setAppId("YOUR_WX_APP_ID");
        presenter.postStoreBuy(courseId, wx);
    }

    private void jumpDetail(String id) {
        Intent it = new Intent(getActivity(), MyOrderDetailActivity.class);
        it.putExtra("courseId", id);
        startActivity(it);
    }

    /**
     * A response whose position differs from this tab's index is dropped, so one tab's result
     * never fills another. The data is cast to MyOderBean and passed through MyOrderTypeConvert
     * before it reaches the list, and every branch forwards the same result to WaitPayView.
     */
    public void setData(Base data, int position) {

        if (mPos != position) {
            return;
        }
        MyOderBean myOderBean = (MyOderBean) data;
        MyOrderTypeConvert.convertType(myOderBean);
        if (mPos == 0) {
            setAllData(myOderBean);
        } else if (mPos == 1) {
            setWaitingPayData(myOderBean);
        } else if (mPos == 2) {
            setWaitingSendData(myOderBean);
        } else if (mPos == 3) {
            setWaitGetData(myOderBean);
        } else if (mPos == 4) {
            setHasFinishData(myOderBean);
        }
    }

    private void setAllData(MyOderBean myOderBean) {
        orderView.setDataChanged(myOderBean.getResult());
    }

    private void setWaitGetData(MyOderBean myOderBean) {
        orderView.setDataChanged(myOderBean.getResult());
    }

    private void setHasFinishData(MyOderBean myOderBean) {
        orderView.setDataChanged(myOderBean.getResult());
    }

    private void setWaitingSendData(MyOderBean myOderBean) {
        orderView.setDataChanged(myOderBean.getResult());
    }

    private void setWaitingPayData(MyOderBean myOderBean) {
        orderView.setDataChanged(myOderBean.getResult());
    }

    private void initWxData() {
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
    }

    /**
     * When the returned pay info has no appid, only a toast is shown and nothing goes to WeChat;
     * otherwise the app id is registered with the API before the PayReq is built and sent.
     */
    public void setWXPay(final PurchaseByWx result) {
        if (result.getResult().getPayInfo().getAppid() == null) {

            ToastUtil.show(getActivity(), "请进入微信公众号支付");
        } else {
            api.registerApp("YOUR_WX_APP_ID");
            setWxResult(result.getResult().getPayInfo());
        }

    }

    /**
     * Copies the returned pay info into a PayReq field by field, with a fixed extData string, and
     * hands it to the WeChat SDK through the API created in initWxData.
     */
    private void setWxResult(PurchaseByWx.ResultBean.PayInfoBean json) {
        PayReq req = new PayReq();
        req.appId = json.getAppid();
        req.partnerId = json.getPartnerid();
        req.prepayId = json.getPrepayid();
        req.nonceStr = json.getNoncestr();
        req.timeStamp = json.getTimestamp();
        req.packageValue = json.getPackageX();
        req.sign = json.getSign();
        req.extData = "app data";
        api.sendReq(req);
    }

    /**
     * Shows the message the presenter reports for a failed request as a toast.
     */
    public void setFailure(String msg) {
        ToastUtil.show(getActivity(), msg);
    }
}
