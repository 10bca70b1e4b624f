/*
 * Shows each chat message as a speaker line and a content line, reusing recycled rows through a
 * ViewHolder kept in the row's tag; the rows come from the list set through the base class's
 * setDatas.
 */
package com.selmenix.app.adaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenix.app.R;
import com.selmenix.app.bean.Message;

/**
 * 直播间聊天消息列表适配器：发言人 + 消息内容
 */
public class MessageAdapter extends BaseListAdapter<Message> {

    public MessageAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_prevue_live_chat, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            // The holder is stored on the row, so a recycled row skips the findViewById lookups in
            // the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Message message = datas.get(position);
        // A null name shows empty text with no colon; otherwise a colon is appended, e.g. name
        // "abc" shows as "abc:".
        viewHolder.name.setText(message.name == null ? "" : message.name + ":");
        viewHolder.content.setText(message.message == null ? "" : message.message);
        return convertView;
    }

    public class ViewHolder {
        TextView name;
        TextView content;
    }
}
