/*
 * Lists coupon names, each with a checkbox whose checked state and background follow the item's
 * checked flag, and reports a box becoming checked to the listener with its layout position.
 * Unchecking a box sends nothing. The adapter never writes item flags back, so keeping them in
 * step and rebinding is left to the listener.
 */
package com.selmenix.app.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.OrderComPopBean;

public class OrderComPopAdapter extends BaseQuickAdapter<OrderComPopBean, BaseViewHolder> {
    private IOnItemChecked mListener;

    public OrderComPopAdapter() {
        super(R.layout.item_order_com_pop);

    }



    @Override
    protected void convert(final BaseViewHolder helper, OrderComPopBean item) {
        helper.setText(R.id.name_tv, item.getCouponName());
        CheckBox checkBox = helper.getView(R.id.select_cb);
        // Removes the old listener before setChecked, so restoring a reused box's state does not
        // fire the listener from its previous row.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setBackgroundResource(item.isChecked() ? R.mipmap.icon_pay_select : R.drawable.shape_white_circle);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is passed on.
                if (isChecked) {
                    mListener.OnChecked(helper.getLayoutPosition(), isChecked);
                }
            }
        });
    }

    public void setIOnItemListener(IOnItemChecked listener) {
        this.mListener = listener;
    }

    public interface IOnItemChecked {
        void OnChecked(int position, boolean isChecked);
    }
}
