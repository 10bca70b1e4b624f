/*
 * Shows a one-item order confirmation for a course and pays for it. onCreate builds the list and
 * its footer, sends a single-product pre-trade request, and adds the product passed in the intent;
 * each pre-trade reply redraws the footer and stores the credit, settlement and payable amounts in
 * fields. Picking a coupon in the popup or toggling the credit checkbox edits the shared
 * tradeProductsBean and requests the pre-trade again. The pay button sends the course id, the
 * chosen credits and the coupon id to get payment info, then either treats the purchase as done or
 * hands off to WeChat Pay.
 */
package com.selmenix.app.ui.activity.order_comfir;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.order_comfir.PreTradeProductResp;
import com.selmenix.app.bean.ui.OrderComPopBean;
import com.selmenix.app.bean.ui.OrderComfirnItemBean;
import com.selmenix.app.bean.ui.TradeProductListBean;
import com.selmenix.app.bean.ui.TradeProductsBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.ui.activity.CourseActivity;
import com.selmenix.app.ui.adapter.OnlineOrderComAdapter;
import com.selmenix.app.ui.adapter.OrderComPopAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.StroePreTradeDataModule;
import com.selmenix.app.ui.module.UpdateUserInfo;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.dialog.ContactCustomerDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OnLineOrderComActivity extends BaseActivity {
    public static final String COURSEID = "courseId";
    public static final String PRODUCT_DATA = "productData";
    @InjectView(R.id.detail_rv)
    RecyclerView detailRv;
    @InjectView(R.id.pay_money_tv)
    TextView payMoneyTv;
    @InjectView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @InjectView(R.id.pay_btn)
    Button payBtn;
    private OnlineOrderComAdapter adapter;
    private FlexboxLayout ticketFl;
    private FlexboxLayout useMoneyFl;
    private TextView canUsedMoneyTv;
    private RelativeLayout contactRl;
    private TextView couponTypeTv;
    private PopupWindow popupWindow;
    private CheckBox useMoneyCb;
    /**
     * Request body reused for every pre-trade call; the coupon and credit handlers change it and
     * then resend it.
     */
    private TradeProductsBean tradeProductsBean;
    /**
     * Payable amount from the latest pre-trade reply, displayed divided by 100.
     */
    private int shouldPayCoin;
    /**
     * Available credits times 10, so it is in the same unit as settleAmount; the checkbox handler
     * may lower it until the next reply resets it.
     */
    private int creaditCoin;
    /**
     * Stays null until a coupon is picked; the no-coupon entry sets it to an empty string.
     */
    private String ticketId;
    private int settleAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_comfirm);

        setTitle(getString(R.string.comfirm_order_title));

        // Must run before initData, because the pre-trade reply writes into footer views that
        // initFooterView creates.
        initDetailView();

        initData();

        blindListData();

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWxPayInfo();
            }
        });

    }

    /**
     * Serializes the app-id object to JSON and sends it with the course id, the credits from
     * judgeReCredit and the chosen coupon id. Integer.parseInt throws NumberFormatException if the
     * course id extra is missing or not numeric.
     */
    private void getWxPayInfo() {
        CourseWx wx = new CourseWx();

        wx.setAppId("YOUR_WX_APP_ID");
        Gson gson = new Gson();
        String wxStr = gson.toJson(wx);

        String tradId = getIntent().getStringExtra(COURSEID);
        final StroePreTradeDataModule payInfo = new StroePreTradeDataModule(this);

        String creadit = judgeReCredit();

        payInfo.getPayInfo(Integer.parseInt(tradId), "", "", wxStr, creadit, ticketId, new StroePreTradeDataModule.IOnGetPayInfoListener() {
            @Override
            public void IOnSuccess(PurchaseByWx.ResultBean result) {
                // A null payInfo is taken as nothing left to pay: user info is refreshed, a
                // success toast is shown, and the course screen opens.
                if (result.getPayInfo() == null) {
                    UpdateUserInfo updateUserInfo = new UpdateUserInfo();
                    updateUserInfo.getUpdate();
                    ToastUtil.show(OnLineOrderComActivity.this, R.string.question_buy_success);
                    Intent it = new Intent(OnLineOrderComActivity.this, CourseActivity.class);
                    startActivity(it);
                    finish();
                } else {
                    sendWxMsg(result);
                }
            }

            @Override
            public void IOnFailed(String msg) {
                ToastUtil.show(OnLineOrderComActivity.this, msg);
            }
        });
    }

    /**
     * 判断使用的密币,如果使用全部有密币有一部分,则按照密币计算,不使用则为""
     */
    private String judgeReCredit() {
        // Example: 50 available credits make creaditCoin 500; with settleAmount 300 it returns
        // "30", with 800 it returns "50". Integer division drops any remainder.
        if (useMoneyCb.isChecked()) {
            if (creaditCoin >= settleAmount) {
                return settleAmount / 10 + "";
            }
            return creaditCoin / 10 + "";
        }
        return "";
    }

    private void sendWxMsg(PurchaseByWx.ResultBean result) {
        final WxPayModule wxPayModule = new WxPayModule();
        // Success and failure each open a result screen and then close this one.
        wxPayModule.sendRequest(this, result.getPayInfo(), new WxPayModule.IOnPayListener() {
            @Override
            public void IOnSuccess() {
                wxPayModule.jumpWxPaySuccess(OnLineOrderComActivity.this);
                finish();
            }

            @Override
            public void IOnFailed() {
                wxPayModule.jumpWxPayFailed(OnLineOrderComActivity.this);
                finish();
            }
        });

    }

    private void blindListData() {
        OrderComfirnItemBean orderComfirnItemBean = getIntent().getParcelableExtra(PRODUCT_DATA);
        // The product shown in the list is only the parcelable passed in the intent; the pre-trade
        // reply does not change it.
        adapter.addData(orderComfirnItemBean);
    }

    private void initData() {
        // One request line: product type 1, the course id from the intent, quantity 1.
        TradeProductListBean tradeProductListBean = new TradeProductListBean();
        tradeProductListBean.setProductType(1);
        tradeProductListBean.setProductId(getIntent().getStringExtra(COURSEID));
        tradeProductListBean.setQuantity(1);
        tradeProductsBean = new TradeProductsBean();
        List<TradeProductListBean> products = new ArrayList<>();
        products.add(tradeProductListBean);
        tradeProductsBean.setProducts(products);
        getPreTrade();
    }

    private void getPreTrade() {
        final StroePreTradeDataModule stroePreTradeDataModule = new StroePreTradeDataModule(this);
        // Every success redraws the footer, so each handler that changes the request ends by
        // calling this.
        stroePreTradeDataModule.getStoreCreateTrade(tradeProductsBean, new StroePreTradeDataModule.IOnCreateListener() {
            @Override
            public void IOnSuccess(PreTradeProductResp.ResultBean result) {
                judgeFooterView(result, stroePreTradeDataModule);
            }

            @Override
            public void IOnFailed(String msg) {
                ToastUtil.show(OnLineOrderComActivity.this,msg);
            }
        });
    }

    /**
     * 根据返回的数据绑定footerView
     *
     * @param result
     * @param stroePreTradeDataModule
     */
    private void blindFooterData(final PreTradeProductResp.ResultBean result, final StroePreTradeDataModule stroePreTradeDataModule) {
        int payCredits;
        // Caps the shown credits at what covers the settlement: 50 credits against a settlement of
        // 300 give 500 >= 300, so payCredits is 30, shown alongside 3.0.
        if (result.getAvailableCredits() * 10 >= result.getTrade().getSettlementAmount()) {
            payCredits = result.getTrade().getSettlementAmount() / 10;
        } else {
            payCredits = result.getAvailableCredits();
        }
        canUsedMoneyTv.setText(String.format(getString(R.string.can_use_mirical_money), payCredits + "", Double.parseDouble(payCredits + "") / 10 + ""));

        // Refreshes the fields read by judgeReCredit and the checkbox handler, undoing any capping
        // the handler did.
        creaditCoin = result.getAvailableCredits() * 10;
        settleAmount = result.getTrade().getSettlementAmount();
        shouldPayCoin = result.getTrade().getPayAmount();
        // Shown in hundredths: a payAmount of 2550 reads 25.5.
        payMoneyTv.setText(String.format(getString(R.string.should_pay_money), Double.parseDouble(shouldPayCoin + "") / 100 + ""));
        // Replaced on each reply, but the coupon list only reaches the popup the first time it is
        // built.
        couponTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(stroePreTradeDataModule.getConvertList(result.getAvailableCoupons()));
            }
        });
    }


    private void initDetailView() {
        adapter = new OnlineOrderComAdapter();
        detailRv.setLayoutManager(new LinearLayoutManager(this));
        detailRv.setAdapter(adapter);
        initFooterView();
    }

    private void initFooterView() {
        // Inflated without a parent; all footer fields below are looked up in this view.
        View footerView = View.inflate(this, R.layout.item_order_comfirm_footer, null);
        adapter.addFooterView(footerView);

        ticketFl = (FlexboxLayout) footerView.findViewById(R.id.ticket_fl);
        useMoneyFl = (FlexboxLayout) footerView.findViewById(R.id.use_money_fl);
        canUsedMoneyTv = (TextView) footerView.findViewById(R.id.can_use_money);
        contactRl = (RelativeLayout) footerView.findViewById(R.id.contact_rl);
        couponTypeTv = (TextView) footerView.findViewById(R.id.deal_status_tv);
        useMoneyCb = (CheckBox) footerView.findViewById(R.id.use_money_cb);
        useMoneyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Example: creaditCoin 500 and shouldPayCoin 300 lower creaditCoin to 300 and
                    // send credits "30".
                    if (creaditCoin >= shouldPayCoin) {
                        creaditCoin = shouldPayCoin;
                    }
                    tradeProductsBean.setCredits(creaditCoin / 10 + "");
                } else {
                    // An empty string means that no credits are requested.
                    tradeProductsBean.setCredits("");
                }
                getPreTrade();
            }
        });
        contactRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactCustomerDialog.show(getSupportFragmentManager(), OnLineOrderComActivity.this);
            }
        });
        // The coupon label stays empty until a coupon is picked.
        couponTypeTv.setText("");
    }


    private void showPopupWindow(List<OrderComPopBean> availableCoupons) {
        // The window and its coupon list are built on the first call only; later calls show the
        // same window again.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_order_comfirm, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initPop(view, availableCoupons);
            popupWindow.setAnimationStyle(R.style.pw_animation);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            // A background drawable is set so that outside touches can dismiss the window on older
            // platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        // Dims the activity while the popup is open; the dismiss listener restores full opacity.
        setBackgroundAlpha(0.5f);
        // Anchored at the bottom of the activity's root view, found by its id.
        popupWindow.showAtLocation(findViewById(R.id.activity_order_comfirm), Gravity.BOTTOM, 0, 0);
    }

    private void initPop(View view, List<OrderComPopBean> availableCoupons) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        final OrderComPopAdapter adapter = new OrderComPopAdapter();
        rv.setAdapter(adapter);

        adapter.setNewData(availableCoupons);
        Button btnCancelNotebook = (Button) view.findViewById(R.id.cancle_btn);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.coupon_title));
        btnCancelNotebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        adapter.setIOnItemListener(new OrderComPopAdapter.IOnItemChecked() {
            @Override
            public void OnChecked(int position, boolean isChecked) {
                // Single selection: every item's flag is cleared, then the tapped one is marked,
                // whatever isChecked says.
                for (OrderComPopBean itemBean : adapter.getData()) {
                    itemBean.setChecked(false);
                }
                adapter.getItem(position).setChecked(true);
                adapter.notifyDataSetChanged();
                // The label and the price update both use the tapped item; the popup then closes.
                couponTypeTv.setText(adapter.getData().get(position).getCouponName());
                updateShouldPay(adapter.getData().get(position));
                popupWindow.dismiss();
            }
        });
    }

    private void updateShouldPay(OrderComPopBean orderComPopBean) {
        List<String> couponIds = null;
        // The entry whose name equals this literal stands for no coupon: ticketId becomes empty
        // and couponIds stays null.
        if (orderComPopBean.getCouponName().equals("不使用优惠卷")) {
            ticketId = "";
            tradeProductsBean.setCouponIds(null);
        } else {
            couponIds = new ArrayList<>();
            ticketId = orderComPopBean.getId();
            couponIds.add(ticketId);
        }
        // If the box was checked, unchecking it fires its listener, which clears credits and
        // requests a pre-trade before the new coupon ids are set; the call below then requests
        // again with them.
        useMoneyCb.setChecked(false);
        tradeProductsBean.setCredits("");
        // In the no-coupon branch this sets the ids to null.
        tradeProductsBean.setCouponIds(couponIds);
        getPreTrade();
    }


    private void judgeFooterView(PreTradeProductResp.ResultBean result, StroePreTradeDataModule stroePreTradeDataModule) {
        // A row is hidden when its count is zero: no coupons hides the coupon row, and zero
        // credits hides the credit row.
        int avaiableCoupons = result.getAvailableCoupons().size();
        int avaiableCoin = result.getAvailableCredits();
        ticketFl.setVisibility(avaiableCoupons == 0 ? View.GONE : View.VISIBLE);
        useMoneyFl.setVisibility(avaiableCoin == 0 ? View.GONE : View.VISIBLE);
        blindFooterData(result, stroePreTradeDataModule);
    }

    //设置屏幕透明度
    private void setBackgroundAlpha(float v) {
        // The alpha on the window's attributes dims the whole window; 0.5 while the popup is open,
        // 1 for full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }

}
