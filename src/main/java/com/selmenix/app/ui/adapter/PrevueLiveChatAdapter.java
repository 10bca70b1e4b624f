/*
 * Shows each chat Message as a name followed by a colon, with the message text in a separate view.
 */
package com.selmenix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.Message;

public class PrevueLiveChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public PrevueLiveChatAdapter() {
        super(R.layout.adapter_prevue_live_chat);
    }

    @Override
    public Message getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message message) {
        // A name of "host" is shown as "host:"; a null name is shown as "null:" by string
        // concatenation.
        helper.setText(R.id.tv_name, message.name + ":");
        helper.setText(R.id.tv_content, message.message);
    }
}
