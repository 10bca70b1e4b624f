/*
 * Shows one order's detail, pays for an order that is waiting for payment through WeChat Pay, and
 * opens a customer-contact dialog from the list. onCreate binds the views, injects the presenter,
 * creates the WeChat API handle and the list adapter, hides the pay bar, and then asks the
 * presenter for the detail using the courseId extra. setData and setWXPay are the public entry
 * points for results. setData fills the list and the amount, and shows the pay bar for waiting
 * orders. Pressing pay asks the presenter to buy, and setWXPay turns the reply into a PayReq sent
 * through the WeChat SDK.
 */
package com.selmenix.app.ui.activity.me_center.my_order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.me_center.OrderDetailBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.bean.ui.me_center.MyOrderTypeConvert;
import com.selmenix.app.bean.ui.me_center.MyOrderTypeEnum;
import com.selmenix.app.dagger.component.DaggerMyOrderDetailActivityComponent;
import com.selmenix.app.dagger.module.OrderDetailActivityMoudle;
import com.selmenix.app.prsenter.OrderDetailActivityPresenter;
import com.selmenix.app.ui.adapter.me_center.my_order.MyOrderDetailAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.widget.dialog.ContactCustomerDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

public class MyOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.detail_rv)
    RecyclerView detailRv;
    @InjectView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @InjectView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @InjectView(R.id.pay_btn)
    Button payBtn;
    @Inject
    OrderDetailActivityPresenter presenter;
    private MyOrderDetailAdapter adapter;
    /**
     * Intent extra key for the id that onCreate passes to presenter.getDetail.
     */
    public static final String COURSEID = "courseId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_center_my_order_detail);
        // Views must be bound, and the presenter injected, before the setup calls and getDetail
        // below use them.
        ButterKnife.inject(this);
        DaggerMyOrderDetailActivityComponent.builder()
                .orderDetailActivityMoudle(new OrderDetailActivityMoudle(this))
                .build()
                .inject(this);
        setTitle(getString(R.string.order_detail_title));
        initWxData();
        initDetailView();
        // The pay bar stays hidden until setData receives an order that is waiting for payment.
        bottomLl.setVisibility(View.GONE);

        presenter.getDetail(getIntent().getStringExtra(COURSEID));
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseWx wx = new CourseWx();
                wx.setAppId("YOUR_WX_APP_ID");
                // Reads the order id from adapter item 0, so it depends on setData having added
                // the detail first.
                presenter.postStoreBuy(((OrderDetailBean) adapter.getItem(0)).getResult().getId(), wx);

            }
        });


    }

    private void initDetailView() {
        //订单类容布局
        adapter = new MyOrderDetailAdapter();
        detailRv.setLayoutManager(new LinearLayoutManager(this));
        detailRv.setAdapter(adapter);
        adapter.setIOnClickListener(new MyOrderDetailAdapter.IOnListener() {
            @Override
            public void IOnContact() {
                ContactCustomerDialog.show(getSupportFragmentManager(), MyOrderDetailActivity.this);

            }
        });

    }

    private void initWxData() {
        // Creates the handle that setWxResult sends through; onCreate calls this first, so the
        // handle exists before any pay result arrives.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

    }

    //微信支付
    private IWXAPI api;

    /**
     * Copies the server's pay info into a PayReq field by field, without changing any value, and
     * hands it to the WeChat app.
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
        req.extData = "app data"; // optional


        api.sendReq(req);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key finishes the activity; returning false leaves
        // the event unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setData(OrderDetailBean data) {
        //数据装载adapter
        MyOrderTypeConvert.convertItemType(data);
        adapter.addData(data);
        //金额布局
        String payMoney = data.getResult().getPayAmount() / 100.0 + "";
        payMoneyTv.setText(String.format(getString(R.string.should_pay_money), payMoney));

        //底部布局
        if (data.getResult().getOrderType().equals(MyOrderTypeEnum.WAITPAY)) {
            bottomLl.setVisibility(View.VISIBLE);
        }

    }

    public void setWXPay(PurchaseByWx result) {
        // Only the nested pay info is passed on, so the purchase result must carry it.
        setWxResult(result.getResult().getPayInfo());
    }


}
