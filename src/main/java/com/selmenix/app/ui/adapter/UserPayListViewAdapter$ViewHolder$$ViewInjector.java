/*
 * Fills the three view fields of UserPayListViewAdapter.ViewHolder by looking up their ids in the
 * given source view. reset clears them again. findRequiredView throws if an id is absent, and the
 * quoted field name is used in that error message.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selmenix.app.R;

public class UserPayListViewAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UserPayListViewAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_item_user_pay_icon, "field 'mIvItemUserPayIcon'");
        target.mIvItemUserPayIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_item_uset_pay, "field 'mTvItemUsetPay'");
        target.mTvItemUsetPay = (TextView) view;
        view = finder.findRequiredView(source, R.id.rb_item_user_pay, "field 'mRbItemUserPay'");
        target.mRbItemUserPay = (RadioButton) view;
    }

    public static void reset(UserPayListViewAdapter.ViewHolder target) {
        target.mIvItemUserPayIcon = null;
        target.mTvItemUsetPay = null;
        target.mRbItemUserPay = null;
    }
}
