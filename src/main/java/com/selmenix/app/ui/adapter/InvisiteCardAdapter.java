/*
 * Shows InvisitCardBean cards, setting each card's image background from the bean's icon resource.
 * convert attaches a click handler to every row, and it reports the row's position to the listener
 * given through setIOnItemClickListener.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.InvisitCardBean;

public class InvisiteCardAdapter extends BaseQuickAdapter<InvisitCardBean, BaseViewHolder> {
    public InvisiteCardAdapter() {
        super(R.layout.item_invisit_card);
    }

    @Override
    public InvisitCardBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, InvisitCardBean item) {
        helper.setBackgroundRes(R.id.img_iv, item.getIconImgRes());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct after rows move.
                mListenter.IOnItemClick(helper.getLayoutPosition());
            }
        });
    }

    public interface IOnItemClick {
        void IOnItemClick(int position);
    }

    private IOnItemClick mListenter;

    public void setIOnItemClickListener(IOnItemClick l) {
        this.mListenter = l;
    }
}
