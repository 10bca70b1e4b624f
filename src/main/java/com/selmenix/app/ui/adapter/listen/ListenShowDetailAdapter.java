/*
 * Lays out ListenShowDetailBean items as title or content rows chosen by each bean's getType, and
 * writes the bean's content into des_tv whatever the row kind.
 */
package com.selmenix.app.ui.adapter.listen;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.listen.ListenShowDetailBean;

import java.util.List;

public class ListenShowDetailAdapter extends BaseMultiItemQuickAdapter<ListenShowDetailBean, BaseViewHolder> {
/**
 * Values a bean's getType must return; both layouts must contain des_tv because convert sets it on
 * every row.
 */
public static final int KEY_TITLE = 1;
    public static final int KEY_CONTENT = 2;

    public ListenShowDetailAdapter(List<ListenShowDetailBean> data) {
        super(data);
        addItemType(KEY_TITLE, R.layout.item_listen_show_detail_title);
        addItemType(KEY_CONTENT, R.layout.item_listen_show_detail_content);

    }

    @Override
    public ListenShowDetailBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    protected void convert(BaseViewHolder helper, ListenShowDetailBean item) {

        helper.setText(R.id.des_tv, item.getContent());

    }
}
