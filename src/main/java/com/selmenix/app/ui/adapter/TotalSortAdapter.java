/*
 * Lists selectable option names and colors the selected one orange and the rest with the
 * description color, based on each bean's select flag. Tapping a row passes its current layout
 * position to the PopListen set with setOnPopListen. Updating the flags and refreshing the list
 * are up to that listener's owner.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.TotalSelectBean;

public class TotalSortAdapter extends BaseQuickAdapter<TotalSelectBean, BaseViewHolder> {

    public TotalSortAdapter() {
        super(R.layout.item_pop_select);
    }

    @Override
    public TotalSelectBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TotalSelectBean item) {

        helper.setText(R.id.content_tv, item.getName());

        // Reads the layout position at tap time, not at bind time, so the reported index stays
        // current after items move. mListen must be set before any tap.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListen.itemListen(helper.getLayoutPosition());
            }
        });
        helper.setTextColor(R.id.content_tv, item.isSelect() ? mContext.getResources().getColor(R.color.orange) : mContext.getResources().getColor(R.color.common_text_des));
    }


    private PopListen mListen;
    public void setOnPopListen(PopListen mListen){

        this.mListen=mListen;
    }

    public interface PopListen{

        void itemListen(int position);
    }
}
