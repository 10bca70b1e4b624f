/*
 * Lets the user top up coins through WxPayModule. A click on one of five price views is mapped to
 * a coin amount. postStoreBuy stores that amount in mCoin and asks BuyCoinActivityPresenter to
 * place the order. onPostStoreBuy then passes the returned pay info to WxPayModule. When payment
 * succeeds, the stored amount is added to the cached user's balance through UserInforUtils; on
 * failure only a toast is shown. A separate service view opens ContactCustomerDialog.
 */
package com.selmenix.app.ui.activity.me_center;

import android.os.Bundle;
import android.view.View;

import com.selmenix.app.R;
import com.selmenix.app.bean.net.course.PurchaseByWx;
import com.selmenix.app.bean.ui.course.CourseWx;
import com.selmenix.app.prsenter.BuyCoinActivityPresenter;
import com.selmenix.app.ui.base.BaseActivity;
import com.selmenix.app.ui.module.WxPayModule;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.dialog.ContactCustomerDialog;

/**
 * 充值
 */
public class BuyCoinActivity extends BaseActivity
{
    BuyCoinActivityPresenter presenter;

    private WxPayModule wxPayModule;

    /**
     * Coin amount of the current order: it is written by postStoreBuy before the request goes out
     * and read again in IOnSuccess.
     */
    private int mCoin=0;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = new BuyCoinActivityPresenter(this);
        wxPayModule = new WxPayModule();
        setContentView(R.layout.activity_buy_coin);
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();
        setTitleBarDividerVisibility(View.GONE);
        setTitle("充值");
        initView();
    }

    private void initView()
    {
        OnBuyClickListener onBuyClickListener = new OnBuyClickListener();
        findViewById(R.id.tv_buy_6).setOnClickListener(onBuyClickListener);
        findViewById(R.id.tv_buy_30).setOnClickListener(onBuyClickListener);
        findViewById(R.id.tv_buy_128).setOnClickListener(onBuyClickListener);
        findViewById(R.id.tv_buy_258).setOnClickListener(onBuyClickListener);
        findViewById(R.id.tv_buy_698).setOnClickListener(onBuyClickListener);

        findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactCustomerDialog.show(getSupportFragmentManager(), BuyCoinActivity.this);
            }
        });

    }


    public void onPostStoreBuy(PurchaseByWx info)
    {
        // The pay info comes from the presenter's result, and the local balance is changed only
        // after WxPayModule reports success.
        wxPayModule.sendRequest(this, info.getResult().getPayInfo(), new WxPayModule.IOnPayListener()
        {
            @Override
            public void IOnSuccess() {
                wxPayModule.toastWxPaySuccess(BuyCoinActivity.this);
                // The new balance is the cached coin count plus the amount bought; for example,
                // 100 held and 300 bought gives 400.
                int restCoin = UserInforUtils.getUser().getCoin() + mCoin;
                // 设置余额
                UserInforUtils.setCoin(restCoin);
            }

            @Override
            public void IOnFailed() {
                wxPayModule.toastWxPayFailed(BuyCoinActivity.this);
            }
        });
    }



    public void postStoreBuy(int coin)
    {
        // Saved before the request so that the success callback in onPostStoreBuy knows how many
        // coins to add.
        mCoin = coin;
        CourseWx courseWx = new CourseWx();
        courseWx.setAppId("YOUR_WX_APP_ID");
        presenter.postStoreBuy(coin, courseWx);
    }

    /**
     * One listener serves all five price views and tells them apart by view id.
     */
    class OnBuyClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // Each id maps to ten times the number in its name, for example tv_buy_30 gives 300
            // coins. Any other id leaves coin at 0, and a purchase is still posted.
            int coin = 0;
            switch (v.getId())
            {
                case R.id.tv_buy_6:
                    coin = 60;
                    break;
                case R.id.tv_buy_30:
                    coin = 300;
                    break;
                case R.id.tv_buy_128:
                    coin = 1280;
                    break;
                case R.id.tv_buy_258:
                    coin = 2580;
                    break;
                case R.id.tv_buy_698:
                    coin = 6980;
                    break;
                default:
                    break;
            }
            postStoreBuy(coin);
        }
    }
}
