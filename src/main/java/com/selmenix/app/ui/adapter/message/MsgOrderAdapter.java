/*
 * Binds every pushed message to the single article layout, filling the date, avatar, user name,
 * display title type, title and content. A row tap reports the bound layout position to the
 * IOnItemClickListener set via setIOnItemClick.
 */
package com.selmenix.app.ui.adapter.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.message.MsgOrderDetailBean;
import com.selmenix.app.ui.activity.message.MsgConvert;

/**
 * Function:  推送订单消息的适配器
 */
public class MsgOrderAdapter extends BaseQuickAdapter<MsgOrderDetailBean, BaseViewHolder> {

    private IOnItemClickListener mListener;

    public MsgOrderAdapter() {
        super(R.layout.item_msg_order_article);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MsgOrderDetailBean item) {
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.date_tv, item.getDate());
        Glide.with(mContext).load(item.getAvater()).into((ImageView) helper.getView(R.id.avater_civ));
        helper.setText(R.id.title_tv, item.getUserName());
        // Falls back to the raw title type when MsgConvert returns null or an empty name.
        String nameMap = MsgConvert.getTypeNameMap(item.getTitleType());
        if (TextUtils.isEmpty(nameMap)) {
            nameMap = item.getTitleType();
        }
        helper.setText(R.id.title_type_tv, nameMap);   //设置标题类型
        helper.setText(R.id.content_title_tv, item.getTitle());
        // Content is shown as given; unlike the article rows of MsgMutiOrderAdapter, no HTML tags
        // are stripped.
        helper.setText(R.id.content_tv, item.getContent());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured at bind time, so the callback receives the layout position
                // the row had when it was last bound.
                mListener.IOnClick(position);
            }
        });
    }

    public void setIOnItemClick(IOnItemClickListener listener) {
        mListener = listener;
    }

    public interface IOnItemClickListener {
        void IOnClick(int position);
    }
}
