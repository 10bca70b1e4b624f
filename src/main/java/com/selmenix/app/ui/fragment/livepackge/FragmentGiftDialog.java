/*
 * Bottom dialog that shows a grid of gifts, lets the user select one, and reports either a send or
 * a recharge request to a listener. newInstance stores the gift list and the starting balance.
 * onCreate reads them back, onCreateView builds a four-column grid and the two buttons, and
 * sendGift checks the selection and the balance before calling onSend. The selected index lives in
 * mSelectPosition, which the adapter reads when it binds rows. setCoin changes the shown balance
 * while the view exists.
 */
package com.selmenix.app.ui.fragment.livepackge;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selmenix.app.R;
import com.selmenix.app.bean.Gift;
import com.selmenix.app.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 直播间送礼物弹窗：选择礼物后发送，余额不足时去充值
 */
public class FragmentGiftDialog extends DialogFragment {

    private static final String KEY_GIFTS = "gifts";
    private static final String KEY_COIN = "coin";
    private static final int SPAN_COUNT = 4;

    /**
     * It starts empty so that sendGift and the adapter still work when no gift list was passed in.
     */
    private ArrayList<Gift> mGifts = new ArrayList<>();
    private int mCoin;
    /**
     * -1 means nothing is selected. sendGift treats any index outside the list as no selection.
     */
    private int mSelectPosition = -1;
    private OnGiftListener mListener;

    private TextView balanceTv;
    private GiftAdapter mAdapter;

    /**
     * 礼物发送/充值回调
     */
    public interface OnGiftListener {
        /**
         * 发送礼物
         */
        void onSend(Gift gift);

        /**
         * 充值奇迹币
         */
        void onBuy();
    }

    /**
     * @param gifts 本场直播可送的礼物
     * @param coin  当前奇迹币余额
     */
    public static FragmentGiftDialog newInstance(ArrayList<Gift> gifts, int coin) {
        FragmentGiftDialog dialog = new FragmentGiftDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_GIFTS, gifts);
        args.putInt(KEY_COIN, coin);
        dialog.setArguments(args);
        // The field is set here as well, because onCreate reads the coin argument only on
        // recreation. The argument holds only this starting value, since setCoin never writes it.
        // So a recreated dialog shows the balance given to newInstance.
        dialog.mCoin = coin;
        return dialog;
    }

    public void setOnGiftSendListener(OnGiftListener listener) {
        this.mListener = listener;
    }

    /**
     * 刷新余额（送礼扣币或充值后）
     */
    public void setCoin(int coin) {
        mCoin = coin;
        // refreshBalance does nothing before the view exists or after it is destroyed. A call made
        // at those times only updates the field, and onCreateView shows the value later.
        refreshBalance();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<Gift> gifts = (ArrayList<Gift>) args.getSerializable(KEY_GIFTS);
            if (gifts != null) {
                mGifts = gifts;
            }
            //重建时恢复余额
            if (savedInstanceState != null) {
                mCoin = args.getInt(KEY_COIN);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_dialog, container, false);
        view.setBackgroundColor(Color.WHITE);
        RecyclerView giftRv = (RecyclerView) view.findViewById(R.id.gift_rv);
        balanceTv = (TextView) view.findViewById(R.id.gift_balance_tv);
        TextView rechargeTv = (TextView) view.findViewById(R.id.gift_recharge_tv);
        TextView sendTv = (TextView) view.findViewById(R.id.gift_send_tv);

        giftRv.setLayoutManager(new GridLayoutManager(getActivity(), SPAN_COUNT));
        mAdapter = new GiftAdapter();
        giftRv.setAdapter(mAdapter);
        mAdapter.setNewData(mGifts);
        giftRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // notifyDataSetChanged rebinds every row. This clears the old highlight and draws
                // the new one, because convert compares each row against mSelectPosition.
                mSelectPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });

        rechargeTv.setText("充值");
        sendTv.setText("发送");
        rechargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBuy();
                }
            }
        });
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
        refreshBalance();
        return view;
    }

    private void sendGift() {
        // This covers no selection (-1) and an index left over after the list got shorter.
        if (mSelectPosition < 0 || mSelectPosition >= mGifts.size()) {
            ToastUtil.show(getActivity(), "请选择礼物");
            return;
        }
        Gift gift = mGifts.get(mSelectPosition);
        // A balance equal to the price is enough: a 10-coin gift with 10 coins goes to onSend. The
        // balance is not lowered here, so the caller must call setCoin afterwards.
        if (gift.getCoin() > mCoin) {
            //余额不足去充值
            ToastUtil.show(getActivity(), "奇迹币余额不足，请先充值");
            if (mListener != null) {
                mListener.onBuy();
            }
            return;
        }
        if (mListener != null) {
            mListener.onSend(gift);
        }
    }

    private void refreshBalance() {
        if (balanceTv != null && isAdded()) {
            // The balance is turned into a string and put into the rest_money format resource.
            balanceTv.setText(String.format(getString(R.string.rest_money), "" + mCoin));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //底部弹出，宽度占满屏幕
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // getDialog can be null, for example when the fragment is shown without a dialog. In that
        // case the window settings are skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.pw_animation);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes refreshBalance skip once the view is gone.
        balanceTv = null;
    }

    /**
     * 礼物列表
     */
    private class GiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

        GiftAdapter() {
            super(R.layout.item_live_gift);
        }

        @Override
        protected void convert(BaseViewHolder helper, Gift item) {
            helper.setText(R.id.gift_name_tv, item.getName());
            helper.setText(R.id.gift_price_tv, item.getCoin() + "奇迹币");
            // Layout positions count header rows, but mSelectPosition holds a data index. With one
            // header, layout position 3 is data index 2.
            boolean isSelect = helper.getLayoutPosition() - getHeaderLayoutCount() == mSelectPosition;
            helper.setBackgroundColor(R.id.gift_item_ll, isSelect
                    ? getResources().getColor(R.color.common_touch_bg)
                    : getResources().getColor(R.color.transparent));
        }
    }
}
