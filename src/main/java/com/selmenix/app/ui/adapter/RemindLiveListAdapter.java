/*
 * Renders LiveBean items through BaseQuickAdapter into the adapter_remind_live layout. Each row
 * shows a time label that depends on the live state, the title, and a background that alternates
 * from row to row. convert runs for each bound row and also attaches a click handler to the row
 * container. That handler reports the row's layout position to the listener set through
 * setItemClickListener.
 */
package com.selmenix.app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.utils.DateUtil;

public class RemindLiveListAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    private OnRemindLiveItemClickListener itemClickListener;

    public void setItemClickListener(OnRemindLiveItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public RemindLiveListAdapter() {
        super(R.layout.adapter_remind_live);
    }

    @Override
    public LiveBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LiveBean item) {

        // State 1 shows the formatted start time in the description color. State 2 shows the live
        // string in orange, and any other state shows the finished string, also in orange.
        if (item.getState() == 1) {//未开播
            helper.setText(R.id.tv_time, DateUtil.getFormatDate6FromString(item.getStartAt()));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.common_text_des));
        }else if(item.getState() == 2) {//直播中..
            helper.setText(R.id.tv_time, mContext.getResources().getString(R.string.onliving));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.orange));
        }else {
            helper.setText(R.id.tv_time, mContext.getResources().getString(R.string.live_finish));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.orange));
        }
        helper.setText(R.id.tv_course_title, item.getTitle());
        // Even layout positions get white and odd ones the touch background, so rows alternate:
        // position 0 is white, 1 is touch background, 2 is white again.
        helper.setBackgroundColor(R.id.ll_remind_course,helper.getLayoutPosition()%2==0?
                mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.common_touch_bg));

        // A new listener is set on each bind. It reads getLayoutPosition at click time instead of
        // capturing a position, so it reports where the row currently sits. itemClickListener must
        // be set before any row is clicked, since it is called without a null check.
        helper.getView(R.id.ll_remind_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemClickListener.onItemClick(helper.getLayoutPosition());
            }
        });
    }

    public interface OnRemindLiveItemClickListener {
        public void onItemClick(int position);

    }
}
