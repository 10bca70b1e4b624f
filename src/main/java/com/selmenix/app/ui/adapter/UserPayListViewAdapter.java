/*
 * Lists a fixed set of three payment options for a ListView, each with an icon and a label taken
 * from two arrays by the same index. getCount uses the label array's length, so icons must have at
 * least as many entries. getView recycles row views by keeping a ButterKnife-bound ViewHolder in
 * each view's tag.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selmenix.app.R;

public class UserPayListViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Read at the same index as payMethod in getView.
     */
    private int[] icons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private String[] payMethod = {"微信支付", "支付宝", "银联在线支付"};

    public UserPayListViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return payMethod.length;
    }

    /**
     * Returns the label string for the row.
     */
    @Override
    public Object getItem(int position) {
        return payMethod[position];
    }

    /**
     * Row ids are just the positions, which holds because the option list never changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A new row is inflated and bound only when no recycled view is passed in. Otherwise the
        // holder stored in the tag is reused.
        if (converView == null) {
            converView = LayoutInflater.from(mContext).inflate(R.layout.item_userpay_listview, viewGroup, false);
            viewHolder = new ViewHolder(converView);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }

        viewHolder.mIvItemUserPayIcon.setImageResource(icons[position]);
        viewHolder.mTvItemUsetPay.setText(payMethod[position]);
        return converView;

    }

    /**
     * ButterKnife.inject fills the annotated fields from the row view, using the ids in the
     * annotations.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_item_user_pay_icon)
        ImageView mIvItemUserPayIcon;
        @InjectView(R.id.tv_item_uset_pay)
        TextView mTvItemUsetPay;
        @InjectView(R.id.rb_item_user_pay)
        RadioButton mRbItemUserPay;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
