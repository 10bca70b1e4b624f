/*
 * Shows each SimpDataBean as a one-line text row in item_simple_bottom, colouring selected items
 * orange and the others with the title colour, and forwards row taps to the listener set through
 * setIOnItemClickListener.
 */
package com.selmenix.app.ui.adapter.listen;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.SimpDataBean;

public class BottomSimpleAdapter extends BaseQuickAdapter<SimpDataBean, BaseViewHolder> {


    public BottomSimpleAdapter() {
        super(R.layout.item_simple_bottom);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SimpDataBean item) {
            helper.setText(R.id.content_tv, item.getTitle());
        helper.setTextColor(R.id.content_tv,item.isSelect()?mContext.getResources().getColor(R.color.orange):mContext.getResources().getColor(R.color.text_title));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Position is read at tap time, so it reflects the row's current place in the list.
            mListener.IOnSelect(helper.getLayoutPosition());
            }
        });

    }
    public OItemClickListener mListener;
    public interface OItemClickListener {
        void IOnSelect(int position);
    }
    public void setIOnItemClickListener(OItemClickListener listener) {
        mListener = listener;
    }
}
