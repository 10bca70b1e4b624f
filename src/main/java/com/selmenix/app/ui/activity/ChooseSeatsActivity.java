/*
 * Lets the user pick one seat area and a list of participant contacts for a course, then asks the
 * store module for a price quote and pays for the order. Seat areas from the intent and contact
 * rows share one adapter list, told apart by their SeatsType; a footer under the list shows the
 * credits and coupons the quote allows. Each change of seat, contact, coupon or credit checkbox
 * calls countMoney, which builds a new quote request from the list plus the shared fields
 * creaditCoin and ticketId. The quote's result rewrites seAmountCoin, creaditCoin and
 * shouldPayCoin. The order button sends a PurchaseWx built the same way to the presenter, whose
 * reply comes back through setData.
 */
package com.selmenix.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.selmenix.app.MainActivity;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.AddressListResp;
import com.selmenix.app.bean.net.Base;
import com.selmenix.app.bean.net.SeatsBean;
import com.selmenix.app.bean.net.UserBean;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.net.order_comfir.PreTradeProductResp;
import com.selmenix.app.bean.ui.OrderComPopBean;
import com.selmenix.app.bean.ui.SeatsType;
import com.selmenix.app.bean.ui.TradeProductListBean;
import com.selmenix.app.bean.ui.TradeProductsBean;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.bean.ui.course.PersonItemBean;
import com.selmenix.app.bean.ui.course.PurchaseWx;
import com.selmenix.app.dagger.component.DaggerChooseSeatsActivityComponent;
import com.selmenix.app.dagger.module.ChooseSeatsActivityModule;
import com.selmenix.app.prsenter.ChooseSeatsActivityPresenter;
import com.selmenix.app.ui.activity.me_center.AddressActivity;
import com.selmenix.app.ui.adapter.ChooseSeatsAdapter;
import com.selmenix.app.ui.adapter.OrderComPopAdapter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.StroePreTradeDataModule;
import com.selmenix.app.ui.module.UpdateUserInfo;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.dialog.ContactCustomerDialog;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

//选座和确定订单都在这个页面
public class ChooseSeatsActivity extends BaseActivity {

    /**
     * Intent key used both for the incoming seat list and for the single SeatsBean passed to and
     * returned from AddOrEditCustomerActivity.
     */
    public static final String ITEMDATA = "itemData";
    public static final String COURSEID = "courseId";
    /**
     * Intent key for an optional AddressListResp.AddressBean shown in the receiver row.
     */
    public static final String LOCATION_DATA = "locationData";
    @Inject
    ChooseSeatsActivityPresenter preSenter;
    @InjectView(R.id.choose_set_rv)
    RecyclerView chooseRv;
    @InjectView(R.id.total_tv)
    TextView totalTv;
    @InjectView(R.id.pay_money)
    TextView payMoneyTv;
    @InjectView(R.id.tv_apply_course)
    TextView putOrder;
    @InjectView(R.id.tv_call_monitor)
    TextView phoneCall;
    @InjectView(R.id.location_rl)
    RelativeLayout locationRl;

    @InjectView(R.id.tv_name)
    TextView reciever;

    @InjectView(R.id.tv_address)
    TextView address;
    @InjectView(R.id.add_or_edit_rl)
    RelativeLayout addRl;
    private ChooseSeatsAdapter chooseSeatsAdapter;
    private TextView canUsedMoneyTv;
    private TextView couponTypeTv;
    private FlexboxLayout ticketFl;
    private FlexboxLayout useMoneyFl;
    private CheckBox useMoneyCb;
    /**
     * Set from the quote's settlement amount and used only as the upper limit for creaditCoin.
     */
    private int seAmountCoin;//需要支付的
    /**
     * Holds credits in amount units (credits × 10), so it is divided by 10 whenever it is sent in
     * a request.
     */
    private int creaditCoin;//可用的咪币
    /**
     * Quote's pay amount in the smallest money unit; it is shown divided by 100.
     */
    private int shouldPayCoin;//要支付的
    private WxPayModule wxPayModule;
    public static final int REQUESTEDITCODE = 1000;
    public static final int REQUESTADDCODE = 1001;
    /**
     * Row index saved by OnEditCustomer so onActivityResult knows which row to update.
     */
    private int clickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_seats);
        wxPayModule = new WxPayModule();
        setTitle(getString(R.string.order_comform));
        DaggerChooseSeatsActivityComponent.builder()
                .chooseSeatsActivityModule(new ChooseSeatsActivityModule(this)).build().inject(this);
        // The list is expected to be non-empty, since the first item supplies the initial price,
        // sku id and area.
        List<SeatsBean> data = (List<SeatsBean>) getIntent()
                .getSerializableExtra(ChooseSeatsActivity.ITEMDATA);
        // Every incoming item is marked as a seat area, so getPurchaseWx and getSeats can tell it
        // apart from the contact rows added later.
        for (SeatsBean bean : data) {
            bean.setSeatsType(SeatsType.SEATSAREA);
        }
        // initView must run first: it creates the adapter and the footer views that the quote
        // callbacks write into.
        initView(data);
        // The first quote uses quantity 1 and the first seat, matching the one default contact
        // that addCustomer adds next.
        getCouponData(1, data);
        // Appends the logged-in user as a contact row, so an order can be placed without adding
        // anyone.
        addCustomer(data);//一开始就加一个选手信息
        blindAddressData();
    }


    private void blindAddressData() {
        AddressListResp.AddressBean addressBean = (AddressListResp.AddressBean) getIntent()
                .getSerializableExtra(LOCATION_DATA);
        // Without the extra, the receiver and address views keep the text from the layout.
        if (addressBean != null) {
            reciever.setText(String.format(getString(R.string.set_reciever_name), addressBean.getName()));
            address.setText(String.format(getString(R.string.set_reciever_address), addressBean.getMobile(),
                    addressBean.getDetail()));
        }
    }

    private void initView(List<SeatsBean> data) {
        locationRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseSeatsActivity.this, AddressActivity.class));
            }
        });
        chooseSeatsAdapter = new ChooseSeatsAdapter(data);
        chooseRv.setLayoutManager(new LinearLayoutManager(this));
        chooseRv.setAdapter(chooseSeatsAdapter);
        chooseSeatsAdapter.setIOnSeatListener(new ChooseSeatsAdapter.IOnSeatSelect() {
            @Override
            public void OnSelect(int position) {
                // Single choice: all rows are cleared before the tapped one is set, and then
                // updateButtomData drops the coupon and asks for a new quote.
                for (SeatsBean bean : chooseSeatsAdapter.getData()) {
                    bean.setSelect(false);
                }
                chooseSeatsAdapter.getItem(position).setSelect(true);
                chooseSeatsAdapter.notifyDataSetChanged();
                updateButtomData();
            }

            @Override
            public void OnDelete(int position) {
                // Removing a row changes the contact count, so the quote is refreshed with the new
                // quantity.
                chooseSeatsAdapter.getData().remove(position);
                chooseSeatsAdapter.notifyItemRemoved(position);
                updateButtomData();
            }

            @Override
            public void OnEditCustomer(int position) {
                clickPosition = position;
                Intent it = new Intent(ChooseSeatsActivity.this,
                        AddOrEditCustomerActivity.class);
                it.putExtra(ChooseSeatsActivity.ITEMDATA, chooseSeatsAdapter.getItem(position));
                startActivityForResult(it, REQUESTEDITCODE);
            }
        });
        phoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系客服弹出框
                ContactCustomerDialog.show(getSupportFragmentManager(), ChooseSeatsActivity.this);
            }
        });
        // Shows a count of 1 and the first seat's raw price until the first quote replaces the
        // amount.
        setButtomData("1", data.get(0) == null ? "" : data.get(0).getPrice() + "");
        // Selects the first seat by default, matching the sku id sent by getCouponData.
        chooseSeatsAdapter.setSelect(0, true);
        addRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ChooseSeatsActivity.this,
                        AddOrEditCustomerActivity.class);
                startActivityForResult(it, REQUESTADDCODE);
            }
        });
        putOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPay();
            }
        });

        addFooterView();
    }


    /**
     * Builds a one-product request of type 2 for the course id from the intent (0 if absent), with
     * the first seat's id as the sku.
     */
    private void getCouponData(int quantity, List<SeatsBean> data) {
        final StroePreTradeDataModule stroePreTradeDataModule = new StroePreTradeDataModule(this);
        List<TradeProductListBean> products = new ArrayList<>();
        TradeProductListBean tradeProductListBean = new TradeProductListBean();
        tradeProductListBean.setProductType(2);
        tradeProductListBean.setProductId(getIntent().getIntExtra(COURSEID, 0) + "");
        tradeProductListBean.setQuantity(quantity);
        tradeProductListBean.setSkuId(data.get(0).getId() + "");
        products.add(tradeProductListBean);
        TradeProductsBean tradeProductsBean = new TradeProductsBean();
        tradeProductsBean.setProducts(products);
        stroePreTradeDataModule.getStoreCreateTrade(tradeProductsBean,
                new StroePreTradeDataModule.IOnCreateListener() {
                    @Override
                    public void IOnSuccess(PreTradeProductResp.ResultBean result) {
                        // When the quote offers no coupons and no credits, the footer rows stay
                        // hidden as addFooterView left them.
                        if (result.getAvailableCoupons().size() == 0 && result.getAvailableCredits() == 0) {
                            return;
                        }
                        judgeFooterView(result, stroePreTradeDataModule);
                    }

                    @Override
                    public void IOnFailed(String msg) {
                        ToastUtil.show(ChooseSeatsActivity.this, msg);
                    }
                });
    }

    /**
     * Builds the footer with its contact row hidden and with both the coupon and the credit rows
     * hidden until a quote shows them.
     */
    private void addFooterView() {
        View footerView =View.inflate(this,R.layout.item_order_comfirm_footer,null);
        footerView.findViewById(R.id.contact_ll).setVisibility(View.GONE);
        chooseSeatsAdapter.addFooterView(footerView);
        canUsedMoneyTv = (TextView) footerView.findViewById(R.id.can_use_money);
        couponTypeTv = (TextView) footerView.findViewById(R.id.deal_status_tv);
        useMoneyCb = (CheckBox) footerView.findViewById(R.id.use_money_cb);
        ticketFl = (FlexboxLayout) footerView.findViewById(R.id.ticket_fl);
        useMoneyFl = (FlexboxLayout) footerView.findViewById(R.id.use_money_fl);
        useMoneyFl.setVisibility(View.GONE);
        ticketFl.setVisibility(View.GONE);
        useMoneyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box limits credits to the current pay amount, e.g. creaditCoin 500
                // with shouldPayCoin 300 becomes 300. Unchecking sets it to 0. Either way a new
                // quote follows.
                if (isChecked) {
                    //1、如果可用的咪币比要支付的咪币多，就是要使用的咪币等于要支付的咪币
                    if (creaditCoin >= shouldPayCoin) {
                        creaditCoin = shouldPayCoin;
                    }
                } else {
                    creaditCoin = 0;
                }
                countMoney();
            }
        });
    }

    /**
     * getPurchaseWx returns null and shows a toast when there is no contact row; in that case no
     * quote is requested.
     */
    private void countMoney() {
        PurchaseWx purchaseWx = getPurchaseWx();
        if (purchaseWx != null) {
            // The quantity is the number of contact rows, because each contact buys one place.
            int account = purchaseWx.getItems().size();
            getRePayAccount(account, purchaseWx.getItems());
        }
    }

    /**
     * Sends the same kind of request as getCouponData, but with the current quantity, the chosen
     * credits and the chosen coupon, and hands the result to judgeFooterView.
     */
    private void getRePayAccount(int quantity, List<PersonItemBean> items) {
        final StroePreTradeDataModule stroePreTradeDataModule = new StroePreTradeDataModule(this);
        List<TradeProductListBean> products = new ArrayList<>();
        TradeProductListBean tradeProductListBean = new TradeProductListBean();
        tradeProductListBean.setProductType(2);
        tradeProductListBean.setProductId(getIntent().getIntExtra(COURSEID, 0) + "");
        tradeProductListBean.setQuantity(quantity);
        // The sku comes from the first contact's seatId, which getSeats filled in from the
        // selected seat.
        tradeProductListBean.setSkuId(items.get(0).getSeatId() + "");
        products.add(tradeProductListBean);
        TradeProductsBean tradeProductsBean = new TradeProductsBean();
        tradeProductsBean.setProducts(products);
        if (useMoneyCb.isChecked()) {
            // Turns amount units back into credits, e.g. creaditCoin 300 is sent as "30"; an empty
            // string means no credits.
            tradeProductsBean.setCredits(creaditCoin / 10 + "");
        } else {
            tradeProductsBean.setCredits("");
        }

        // TextUtils.isEmpty covers both null and "", so either one sends no coupon ids.
        if (TextUtils.isEmpty(ticketId)) {
            tradeProductsBean.setCouponIds(null);
        } else {
            List<String> couponIds = new ArrayList<>();
            couponIds.add(ticketId);
            tradeProductsBean.setCouponIds(couponIds);
        }
        stroePreTradeDataModule.getStoreCreateTrade(tradeProductsBean,
                new StroePreTradeDataModule.IOnCreateListener() {
                    @Override
                    public void IOnSuccess(PreTradeProductResp.ResultBean result) {
                        judgeFooterView(result, stroePreTradeDataModule);
                    }

                    @Override
                    public void IOnFailed(String msg) {
                        ToastUtil.show(ChooseSeatsActivity.this, msg);
                    }
                });
    }

    /**
     * Shows each footer row only when the quote offers something for it, then fills in the values.
     */
    private void judgeFooterView(PreTradeProductResp.ResultBean result, final StroePreTradeDataModule stroePreTradeDataModule) {
        int avaiableCoupons = result.getAvailableCoupons().size();
        int avaiableCoin = result.getAvailableCredits();
        if (ticketFl != null) {
            ticketFl.setVisibility(avaiableCoupons == 0 ? View.GONE : View.VISIBLE);
        }
        if (useMoneyFl != null) {
            useMoneyFl.setVisibility(avaiableCoin == 0 ? View.GONE : View.VISIBLE);
        }
        blindFooterData(result, stroePreTradeDataModule);
    }

    private void blindFooterData(final PreTradeProductResp.ResultBean result, final StroePreTradeDataModule stroePreTradeDataModule) {
        /**
         * 1、咪币可用
         */
        int payCredits;
        // Caps usable credits at the total, e.g. 50 credits against a total of 300: 500 ≥ 300, so
        // 30 credits are offered, and the text shows "30" and "3.0".
        if (result.getAvailableCredits() * 10 >= result.getTrade().getTotalAmount()) {
            payCredits = result.getTrade().getTotalAmount() / 10;
        } else {
            payCredits = result.getAvailableCredits();
        }
        canUsedMoneyTv.setText(String.format(getString(R.string.can_use_mirical_money),
                payCredits + "", Double.parseDouble(payCredits + "") / 10 + ""));
        /**
         * 2、优惠券
         */
        if (result.getAvailableCoupons().size() != 0) {
            // popAdapter exists only after the popup has been opened once; before that, the list
            // is passed in when the popup is built.
            if (popAdapter != null) {
                popAdapter.setNewData(stroePreTradeDataModule.getConvertList(result.getAvailableCoupons()));
            }
        }

        /**
         * 3、到底应该付款多少钱
         * 判断完优惠券之后计算
         */
        seAmountCoin = result.getTrade().getSettlementAmount();//需要支付的金额
        // E.g. 50 credits become 500. With a settlement of 300 they are limited to 300.
        creaditCoin = result.getAvailableCredits() * 10;//可用的咪币
        if (creaditCoin >= seAmountCoin) {//如果可用的咪币比要支付的咪币多，就是要使用的咪币等于要支付的咪币，反之就是可用的咪币
            creaditCoin = seAmountCoin;
        }
        shouldPayCoin = result.getTrade().getPayAmount();//要支付的
        /**
         * 4、设置要支付的钱
         */
        payMoneyTv.setText(String.format(getString(R.string.money_unit),
                (Double.parseDouble(shouldPayCoin + "")) / 100 + ""));
        // Redraws the list so that the footer shows the updated views.
        chooseSeatsAdapter.notifyDataSetChanged();
        // Set again on every quote, so the popup gets the coupon list from the latest result.
        couponTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(stroePreTradeDataModule.getConvertList(result.getAvailableCoupons()));
            }
        });
    }


    private PopupWindow popupWindow;

    /**
     * Builds the popup once and reuses it afterwards. The window is dimmed to half while it shows
     * and set back to full by the dismiss listener.
     */
    private void showPopupWindow(List<OrderComPopBean> availableCoupons) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_order_comfirm, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            initPop(view, availableCoupons);
            popupWindow.setAnimationStyle(R.style.pw_animation);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            // A background drawable is set together with outside-touchable so that touching
            // outside the popup can close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        setBackgroundAlpha(0.5f);
        // Anchored to the address row and placed at the bottom of the window.
        popupWindow.showAtLocation(findViewById(R.id.location_rl), Gravity.BOTTOM, 0, 0);
    }

    OrderComPopAdapter popAdapter;

    private void initPop(View view, List<OrderComPopBean> availableCoupons) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        popAdapter = new OrderComPopAdapter();
        rv.setAdapter(popAdapter);
        popAdapter.setNewData(availableCoupons);
        Button btnCancelNotebook = (Button) view.findViewById(R.id.cancle_btn);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.coupon_title));
        btnCancelNotebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popAdapter.setIOnItemListener(new OrderComPopAdapter.IOnItemChecked() {
            @Override
            public void OnChecked(final int position, boolean isChecked) {
                // Clears every coupon's check in the data before checking the chosen one.
                for (OrderComPopBean bean : popAdapter.getData()) {
                    bean.setChecked(false);
                }
                popAdapter.getItem(position).setChecked(true);
                popAdapter.notifyItemChanged(position);
                // The 200 ms delay lets the check mark show before the popup closes and a new
                // quote is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                        couponTypeTv.setText(popAdapter.getData().get(position).getCouponName());
                        updateShouldPay(popAdapter.getData().get(position));
                    }
                }, 200);
            }
        });
    }

    private String ticketId;

    private void updateShouldPay(OrderComPopBean orderComPopBean) {
        // The fixed label marks the entry for using no coupon; it maps to an empty ticketId, which
        // getRePayAccount sends as null.
        if (orderComPopBean.getCouponName().equals("不使用优惠卷")) {
            ticketId = "";
        } else {
            ticketId = orderComPopBean.getId();
        }
        couponTypeTv.setText(orderComPopBean.getCouponName());
        countMoney();
    }

    /**
     * Changes the alpha of the whole activity window, which dims it behind the popup.
     */
    private void setBackgroundAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }


    private void wxPay() {
        PurchaseWx purchaseWx = getPurchaseWx();
        if (purchaseWx != null) {
            preSenter.getData(purchaseWx);
        }
    }

    /**
     * Counts the contact rows. With none, it shows a toast and returns null, which stops both the
     * quote and the payment. Otherwise it also updates the total count text.
     */
    private PurchaseWx getPurchaseWx() {
        int account = 0;
        for (int i = 0; i < chooseSeatsAdapter.getData().size(); i++) {
            if (chooseSeatsAdapter.getItem(i).getSeatsType().equals(SeatsType.USERCONTACT)) {
                account = account + 1;
            }
        }
        if (account == 0) {
            ToastUtil.show(this, getString(R.string.please_add_customer));
            return null;
        } else {
            totalTv.setText(String.format(getString(R.string.total_num), account + ""));
            int courseId = getIntent().getIntExtra(COURSEID, 0);
            List<PersonItemBean> personItems = new ArrayList<>();
            getSeats(personItems);
            CourseWx courseWx = new CourseWx();
            courseWx.setAppId("YOUR_WX_APP_ID");
            PurchaseWx purchaseWx = new PurchaseWx();
            purchaseWx.setCourseId(courseId);
            purchaseWx.setItems(personItems);
            purchaseWx.setSponsorId("");
            purchaseWx.setWx(courseWx);
            // Uses the same credit rule as the quote request, so the order matches the amount
            // shown.
            if (useMoneyCb.isChecked()) {
                purchaseWx.setCredits(creaditCoin / 10 + "");
            } else {
                purchaseWx.setCredits("");
            }
            // ticketId is null until a coupon is chosen or a seat or contact change resets it to
            // "".
            purchaseWx.setCouponIds(ticketId);
            return purchaseWx;
        }
    }

    /**
     * Walks the list in order and remembers the last selected seat's id. Seat rows come before the
     * contact rows, so each contact gets the selected seat, e.g. seats 7 and 9 (9 selected)
     * followed by contacts X and Y give X and Y seatId "9"; if no seat is selected, the id is 0.
     */
    private void getSeats(List<PersonItemBean> personItems) {
        int seatId = 0;
        for (int i = 0; i < chooseSeatsAdapter.getData().size(); i++) {
            if (chooseSeatsAdapter.getItem(i).isSelect()) {
                seatId = chooseSeatsAdapter.getItem(i).getId();
            }
            if (chooseSeatsAdapter.getItem(i).getSeatsType().equals(SeatsType.USERCONTACT)) {
                PersonItemBean personItemBean = new PersonItemBean();
                personItemBean.setIdentity("");
                personItemBean.setMobile(
                        chooseSeatsAdapter.getItem(i).getDetail());
                personItemBean.setName(chooseSeatsAdapter.getItem(i).getTitle());
                personItemBean.setSeatId(seatId + "");
                personItems.add(personItemBean);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; for these, data is expected to carry the SeatsBean.
        if (resultCode == Activity.RESULT_OK) {
            SeatsBean bean = (SeatsBean) data.getSerializableExtra(ChooseSeatsActivity.ITEMDATA);
            if (requestCode == REQUESTADDCODE) {//添加选手信息
                // A new contact takes the selected seat's title as its area and changes the
                // quantity, so the quote is refreshed.
                bean.setSeatsType(SeatsType.USERCONTACT);
                bean.setArea(getAreaStr());
                chooseSeatsAdapter.addData(bean);
                updateButtomData();
            } else if (requestCode == REQUESTEDITCODE) {//编辑选手信息
                // Copies the edited fields onto the existing row. The count does not change, so no
                // new quote is requested.
                chooseSeatsAdapter.getItem(clickPosition).setTitle(bean.getTitle());
                chooseSeatsAdapter.getItem(clickPosition).setCountryCode(bean.getCountryCode());
                chooseSeatsAdapter.getItem(clickPosition).setDetail(bean.getDetail());
                chooseSeatsAdapter.getItem(clickPosition).setArea(getAreaStr());
                chooseSeatsAdapter.notifyItemChanged(clickPosition);
            }
        }
    }

    /**
     * Returns the title of the first selected row, or "" if none is selected.
     */
    private String getAreaStr() {
        for (int i = 0; i < chooseSeatsAdapter.getData().size(); i++) {
            if (chooseSeatsAdapter.getItem(i).isSelect()) {
                return chooseSeatsAdapter.getItem(i).getTitle();
            }
        }
        return "";
    }


    /**
     * 选座信息更改
     */
    private void updateButtomData() {
        // A seat or contact change makes the chosen coupon stale, so it is cleared before the new
        // quote.
        ticketId = "";
        if (couponTypeTv != null) {
            couponTypeTv.setText("");
        }
        countMoney();
    }

    private void setButtomData(String account, String moeny) {
        totalTv.setText(String.format(getString(R.string.total_num), account));
        payMoneyTv.setText(String.format(getString(R.string.money_unit), moeny));
    }

    /**
     * The area comes from the first incoming seat, which is also the one selected by default.
     */
    private void addCustomer(List<SeatsBean> data) {
        UserBean user = UserInforUtils.getUser();
        SeatsBean customerBean = new SeatsBean();
        customerBean.setSeatsType(SeatsType.USERCONTACT);
        customerBean.setTitle(user.getNick());
        customerBean.setDetail(user.getMobile());
        if (data != null) {
            customerBean.setArea(data.get(0).getTitle());
        }
        data.add(customerBean);
    }

    /**
     * Receives the presenter's reply to the purchase. With no pay info, no external payment is
     * needed: user info is refreshed, success is shown and the main screen opens while this
     * activity stays. Otherwise a WeChat payment starts; success opens the success page and the
     * main screen, failure opens the failure page, and both then finish this activity.
     */
    public void setData(Base info) {
        PurchaseByWx result = (PurchaseByWx) info;
        if (result.getResult().getPayInfo() == null) {
            UpdateUserInfo updateUserInfo = new UpdateUserInfo();
            updateUserInfo.getUpdate();
            ToastUtil.show(this, R.string.question_buy_success);
            Intent it = new Intent(this, MainActivity.class);
            startActivity(it);
        } else {
            wxPayModule.sendRequest(this, result.getResult().getPayInfo(), new WxPayModule.IOnPayListener() {
                @Override
                public void IOnSuccess() {
                    wxPayModule.jumpWxPaySuccess(ChooseSeatsActivity.this);
                    Intent it = new Intent(ChooseSeatsActivity.this, MainActivity.class);
                    startActivity(it);
                    finish();
                }

                @Override
                public void IOnFailed() {
                    wxPayModule.jumpWxPayFailed(ChooseSeatsActivity.this);
                    finish();
                }
            });
        }
    }
}
