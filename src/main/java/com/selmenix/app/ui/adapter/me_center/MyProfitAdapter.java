/*
 * Builds a fixed list screen for withdrawing earnings from four item objects created in init and
 * registered in fillItemMap: a spacer, a withdrawal-amount row, a description text row and a
 * withdraw button. Callers attach click listeners through the two setters. setAllwithdraw puts the
 * user's whole coin balance into the amount row, and getWithdrawMoney reads the entered amount
 * back.
 */
package com.selmenix.app.ui.adapter.me_center;

import android.content.Context;
import android.view.View;

import com.selmenix.app.R;
import com.selmenix.app.ui.base.adpter.AbsRecycleViewAdapter;
import com.selmenix.app.utils.UserInforUtils;
import com.selmenix.app.widget.item_view.ItemDivider;
import com.selmenix.app.widget.item_view.ItemIconText;
import com.selmenix.app.widget.item_view.ItemWithdrawals;
import com.selmenix.app.widget.item_view.ItemWithdrawalsButton;

public class MyProfitAdapter extends AbsRecycleViewAdapter {

    private Context context;
    private ItemDivider dividerItem;//空格
    private ItemIconText introItem;//余额简介
    private ItemDivider lineItem;//线
    private ItemWithdrawals itemWithdrawals;//提现条目
    private ItemWithdrawalsButton itemWithdrawalsButton;//提现按钮

    public MyProfitAdapter(Context context) {
        super();
        this.context = context;
        // Passes null because the rows come from the item objects registered in fillItemMap, not
        // from a data list.
        setData(null);

    }


    @Override
    protected void init() {
        super.init();
        // getDimension returns a float pixel size, and the cast drops any fraction, so 1.5 becomes
        // 1.
        final int height= (int) context.getResources().getDimension(R.dimen.spacing_line);
        dividerItem=new ItemDivider((int) context.getResources().getDimension(R.dimen.spacing_big));
        lineItem=new ItemDivider(height);
        itemWithdrawals=new ItemWithdrawals();
        itemWithdrawalsButton=new ItemWithdrawalsButton();
        // Anonymous row that returns no title and takes its text from the withdraw_des resource.
        introItem = new ItemIconText() {
            @Override
            public String getTitle() {
                return null;
            }

            @Override
            public String getText() {
                return context.getString(R.string.withdraw_des);
            }
        };
    }

    @Override
    protected void fillItemMap() {
        putItem(dividerItem);
        putItem(itemWithdrawals);
        putItem(introItem);
        putItem(itemWithdrawalsButton);
    }


    @Override
    protected void preOnBindViewHolder(int position) {

    }

    public void setWithDrawAlsButtonListenre(View.OnClickListener listenre){
        itemWithdrawalsButton.setOnclickListener(listenre);
    }

    public void setWithDrawAlsAllListenre(View.OnClickListener listenre){
        itemWithdrawals.setAllWithDrawClick(listenre);
    }

    public void setAllwithdraw() {
        // Sets the amount to the current user's full coin balance. It then refreshes position 1,
        // which is itemWithdrawals because it is the second item put in fillItemMap.
        itemWithdrawals.setWithdrawMoney(UserInforUtils.getUser().getCoin());
        notifyItemChanged(1);
    }

    public int getWithdrawMoney(){
        return itemWithdrawals.getWithdrawMoney();
    }

 }
