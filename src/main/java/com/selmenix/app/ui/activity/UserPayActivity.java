/*
 * Shows a payment screen. onCreate sets the layout, binds the annotated view fields through
 * ButterKnife, then attaches a UserPayListViewAdapter to the list view. Clicks on the address row,
 * the goods-detail row and the buy text all arrive at one onClick, which branches on the view id.
 */
package com.selmenix.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selmenix.app.R;
import com.selmenix.app.ui.adapter.UserPayListViewAdapter;

public class UserPayActivity extends AppCompatActivity {

    /**
     * Annotated fields stay package-visible because the injector in this package assigns them
     * directly. Each id must exist in activity_user_pay, or injection fails.
     */
    @InjectView(R.id.tv_user_pay_receiver)
    TextView mTvUserPayReceiver;
    @InjectView(R.id.tv_user_pay_name)
    TextView mTvUserPayName;
    @InjectView(R.id.tv_user_pay_adress)
    TextView mTvUserPayAdress;
    @InjectView(R.id.tv_user_pay_adress_content)
    TextView mTvUserPayAdressContent;
    @InjectView(R.id.iv_user_pay_adress)
    ImageView mIvUserPayAdress;
    @InjectView(R.id.iv_user_pay_back)
    ImageView mIvUserPayBack;
    @InjectView(R.id.tv_user_pay_tel)
    TextView mTvUserPayTel;
    @InjectView(R.id.rl_user_pay_name_and_adress)
    RelativeLayout mRlUserPayNameAndAdress;
    @InjectView(R.id.lv_user_pay_method)
    ListView mLvUserPayMethod;
    @InjectView(R.id.iv_user_pay_goods_img)
    ImageView mIvUserPayGoodsImg;
    @InjectView(R.id.tv_user_pay_goods_desc)
    TextView mTvUserPayGoodsDesc;
    @InjectView(R.id.tv_user_pay_goods_price)
    TextView mTvUserPayGoodsPrice;
    @InjectView(R.id.tv_user_pay_goods_num)
    TextView mTvUserPayGoodsNum;
    @InjectView(R.id.rl_user_pay_goods_detail)
    RelativeLayout mRlUserPayGoodsDetail;
    @InjectView(R.id.tv_user_pay_price)
    TextView mTvUserPayPrice;
    @InjectView(R.id.tv_user_pay_distribution)
    TextView mTvUserPayDistribution;
    @InjectView(R.id.tv_user_pay_total_price)
    TextView mTvUserPayTotalPrice;
    @InjectView(R.id.tv_user_pay_buy_imd)
    TextView mTvUserPayBuyImd;
    private UserPayListViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pay);
        // Must follow setContentView, since binding searches the content just set; the view fields
        // stay null until this returns.
        ButterKnife.inject(this);
        mAdapter = new UserPayListViewAdapter(this);
        // Relies on the inject above; without it mLvUserPayMethod would still be null here.
        mLvUserPayMethod.setAdapter(mAdapter);
    }


    /**
     * Each id listed here gets a listener that calls this method, and the switch below matches on
     * the same three ids.
     */
    @OnClick({R.id.rl_user_pay_name_and_adress, R.id.rl_user_pay_goods_detail, R.id.tv_user_pay_buy_imd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_pay_name_and_adress:

                break;
            case R.id.rl_user_pay_goods_detail:

                break;
            case R.id.tv_user_pay_buy_imd:

                break;
        }
    }
}
