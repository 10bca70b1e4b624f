/*
 * Lists TagsBean names, one per row, and reports a tapped row only by its layout position through
 * the PopListen set with setOnPopListen. The receiver maps that position back to a tag itself, for
 * example with getItem.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.TagsBean;

public class PopSelectAdapter extends BaseQuickAdapter<TagsBean, BaseViewHolder> {

    private PopListen mListen;

    public PopSelectAdapter() {
        super(R.layout.item_pop_select);
    }

    @Override
    public TagsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TagsBean item) {
        helper.setText(R.id.content_tv, item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects the row's place then rather
                // than at bind time.
                mListen.itemListen(helper.getLayoutPosition());
            }
        });
    }

    public void setOnPopListen(PopListen listen) {
        this.mListen = listen;
    }

    public interface PopListen {
        void itemListen(int layoutPosition);
    }
}
