/*
 * Renders a single button row for withdrawal requests; only the button, not the whole row,
 * receives the caller's click listener. The listener is read at bind time, so it must be set
 * before the row is bound to take effect.
 */
package com.selmenix.app.widget.item_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.adpter.AbsRecycleViewItem;

/**
 * 申请的提现
 */
public class ItemWithdrawalsButton extends AbsRecycleViewItem<ItemWithdrawalsButton.ViewHolder> {

    private View.OnClickListener mListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = View.inflate(parent.getContext(), R.layout.item_withdrawals_button, null);
        return new ViewHolder(v);
    }

    public void setOnclickListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Unlike the icon-text row, a null listener is passed through here, clearing any earlier
        // handler on a reused button.
        holder.withdrawals_button.setOnClickListener(mListener);
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {

        Button withdrawals_button;

        public ViewHolder(View itemView) {
            super(itemView);
            withdrawals_button = (Button) itemView.findViewById(R.id.withdrawals_button);
        }
    }
}
