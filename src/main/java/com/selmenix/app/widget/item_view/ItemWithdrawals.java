/*
 * Shows one withdrawal-request row: the user's withdrawable coin balance, an amount field, and a
 * "withdraw all" button whose click listener comes from outside. Amounts are kept at ten times the
 * displayed value, so the balance and a preset amount are divided by 10 for display. Typed input
 * is multiplied by 10 as it changes, and callers read it back as a whole number through
 * getWithdrawMoney.
 */
package com.selmenix.app.widget.item_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.adpter.AbsRecycleViewItem;
import com.selmenix.app.utils.UserInforUtils;

/**
 * 申请提现
 */
public class ItemWithdrawals extends AbsRecycleViewItem<ItemWithdrawals.ViewHolder> {

    private View.OnClickListener mListener;
    /**
     * Ten times the typed amount; null until set or edited, and 0 after empty or unparsable input.
     */
    private Double withdrawMoney;
    private Context mContext;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Saved here because onBindViewHolder needs a context to read the format string, so
        // binding relies on this call having run first.
        mContext = parent.getContext();
        View v = View.inflate(parent.getContext(), R.layout.item_withdrawals, null);
        return new ViewHolder(v);
    }

    public void setOnclickListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The coin count is shown divided by 10, for example 125 coins display as "12.5".
        holder.can_withdrawals_tv.setText(String.format(mContext.getString(R.string.can_draw_money_format), "" + Double.parseDouble("" + UserInforUtils.getUser().getCoin()) / 10));
        // A null amount leaves the field empty, and a stored 125.0 displays as "12.5".
        holder.edit_money.setText(withdrawMoney == null ? "" : "" + Double.parseDouble("" + withdrawMoney) / 10);
        holder.edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    withdrawMoney = 0d;
                } else {
                    try {
                        // For example, "12.5" is stored as 125.0 and "abc" falls back to 0.
                        withdrawMoney = Double.parseDouble(s.toString()) * 10;
                    } catch (NumberFormatException e) {
                        withdrawMoney = 0d;
                    }
                }
            }
        });
        // Uses whichever listener was stored at bind time; both setters write the same field.
        holder.all_withdrawals.setOnClickListener(mListener);
    }

    public int getWithdrawMoney() {
        if (withdrawMoney == null) {
            return 0;
        }
        // The int cast truncates toward zero, so 125.9 returns 125; dividing by 1.0 leaves the
        // value unchanged.
        return (int) (withdrawMoney / 1.0);
    }

    /**
     * Takes the stored ×10 unit, so passing 125 displays as 12.5 on the next bind.
     */
    public void setWithdrawMoney(int withdrawMoney) {
        this.withdrawMoney = Double.parseDouble("" + withdrawMoney);
    }

    public void setAllWithDrawClick(View.OnClickListener listener) {
        mListener = listener;
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {

        EditText edit_money;
        TextView all_withdrawals;
        TextView can_withdrawals_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            all_withdrawals = (TextView) itemView.findViewById(R.id.all_withdrawals);
            can_withdrawals_tv = (TextView) itemView.findViewById(R.id.can_withdrawals_tv);
            edit_money = (EditText) itemView.findViewById(R.id.edit_money);
        }
    }
}
