/*
 * Binds push-message items into rows of the item_push_message layout, filling the icon, title,
 * content and date and showing an unread-count bubble. A click on any bound row passes that row's
 * position to the listener given to setIOnItemClickListener. The listener is called directly, so
 * it is expected to be set before any row is clicked.
 */
package com.selmenix.app.ui.adapter.relax;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.ui.message.MessagePushItemBean;

/**
 * 推送
 */

public class RelaxAdapter extends BaseQuickAdapter<MessagePushItemBean,BaseViewHolder> {
    private IOnItemClickListener mListener;

    public RelaxAdapter() {
        super(R.layout.item_push_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessagePushItemBean item) {
        // The position is captured when the row is bound, so a click reports the position the row
        // had at bind time.
        final int position = helper.getLayoutPosition();
        helper.setBackgroundRes(R.id.icon_iv,item.getIconType());
        helper.setText(R.id.title_tv,item.getTitle());
        helper.setText(R.id.intro_tv,item.getContent());
        helper.setText(R.id.date_tv,item.getDate());
        showUnReadMsg(helper, item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnItemClickListener(position);
            }
        });
    }

    public void setIOnItemClickListener(IOnItemClickListener mListener){
        this.mListener = mListener;
    }

    public interface IOnItemClickListener{
        void IOnItemClickListener(int id);
    }
    /**
     * Counts above 99 show "99", and counts from 1 to 99 show the number itself, so 5 shows "5".
     * Zero or negative counts hide the bubble.
     */
    private void showUnReadMsg(BaseViewHolder helper, MessagePushItemBean item) {
        // The bubble is made visible first so that a recycled row hidden on an earlier bind shows
        // it again; only the last branch hides it.
        helper.setVisible(R.id.msg_noread_tv, true);
        Log.i("001", "进入适配器,显示气泡数量" + item.getCountNum());
        if (item.getCountNum() > 99) {
            helper.setText(R.id.msg_noread_tv, "99");
        } else if (item.getCountNum() > 0 && item.getCountNum() <= 99) {
            helper.setText(R.id.msg_noread_tv, item.getCountNum() + "");
        } else {
            helper.setVisible(R.id.msg_noread_tv, false);
        }
    }
}
