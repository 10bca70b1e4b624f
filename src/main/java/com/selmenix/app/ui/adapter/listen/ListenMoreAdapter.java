/*
 * Sets up a two-kind list from ListenMoreListBean items, whose getTitleType picks between a title
 * layout and a content layout registered in the constructor. convert dispatches on the view type
 * to bindTitleData, which passes the item's title to blindTitle, or to bindItem; the IOnListener
 * given to setIOnClickListener is held in mListener.
 */
package com.selmenix.app.ui.adapter.listen;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.listen.ListenMoreListBean;

import java.util.List;

public class ListenMoreAdapter extends BaseMultiItemQuickAdapter<ListenMoreListBean, BaseViewHolder> {
    private IOnListener mListener;
    private final int TYPE_TITLE = 1;
    private final int TYPE_ITEM = 2;

    public ListenMoreAdapter(List<ListenMoreListBean> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_listen_more_title);
        addItemType(TYPE_ITEM, R.layout.item_listen_more_content);

    }

    @Override
    public ListenMoreListBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The bean's value must be 1 or 2, matching TYPE_TITLE or TYPE_ITEM, since only those have
        // layouts registered.
        return getItem(position).getTitleType();
    }

    @Override
    protected void convert(BaseViewHolder helper, ListenMoreListBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_TITLE:
                bindTitleData(helper, item);


                break;
            case TYPE_ITEM:
                bindItem(helper, item);

                break;
        }
    }

    private void bindItem(BaseViewHolder helper, ListenMoreListBean item) {

    }

    private void blindTitle(BaseViewHolder helper, String title) {
    }

    private void bindTitleData(BaseViewHolder helper, ListenMoreListBean item) {
        blindTitle(helper, item.getTitle());
    }

    public void setIOnClickListener(IOnListener listener) {
        mListener = listener;
    }

    public interface IOnListener {
        void IOnPay(int position);

        void IOnSeeAll(int position);
    }
}
