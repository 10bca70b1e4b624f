/*
 * Binds live-stream cards with title, location, cover and trainer, then switches on the stream
 * state to set the badge, the info line and the remind button. Only preview cards show the remind
 * button and register it for child clicks, so a tap on it reaches the host through the
 * BaseQuickAdapter child-click callback.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.DateUtil;

/**
 * 直播专区列表（直播/回放/预告）的直播卡片，预告的“提醒我”按钮通过onItemChildClick回调
 */
public class LiveListAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public LiveListAdapter(Context context) {
        super(R.layout.item_live_list);
        mContext = context;
    }

    @Override
    public LiveBean getItem(int position) {
        // Only delegates to the base class and returns the same item.
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        helper.setText(R.id.tv_live_title, item.getTitle());
        helper.setText(R.id.tv_live_location, item.getLocality());
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_live_cover));
        // Without a trainer the name is blanked; the avatar image view is not touched in that
        // branch.
        if (item.getTrainer() != null) {
            helper.setText(R.id.tv_live_teacher, item.getTrainer().getName());
            Glide.with(mContext).load(item.getTrainer().getAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .into((ImageView) helper.getView(R.id.iv_live_teacher));
        } else {
            helper.setText(R.id.tv_live_teacher, "");
        }

        TextView stateTv = helper.getView(R.id.tv_live_state);
        //直播状态 1：预告（默认） 2：在线 3：回放
        switch (item.getState()) {
            case 2:
                stateTv.setText(mContext.getString(R.string.onliving));
                stateTv.setBackgroundResource(R.drawable.shape_orange_circle);
                // A live card shows the current viewer count, e.g. joinNum 35 becomes "35人".
                helper.setText(R.id.tv_live_time, item.getJoinNum() + "人");
                helper.setVisible(R.id.btn_remind, false);
                break;
            case 3:
                stateTv.setText("回放");
                stateTv.setBackgroundResource(R.drawable.shape_prevue_circle_gray);
                // A replay card shows the total view count in place of a time.
                helper.setText(R.id.tv_live_time, item.getVisitNum() + "次观看");
                helper.setVisible(R.id.btn_remind, false);
                break;
            case 1:
            default:
                stateTv.setText("预告");
                stateTv.setBackgroundResource(R.drawable.shape_prevue);
                // An empty start time leaves the line blank instead of passing it to DateUtil;
                // otherwise the formatted time gets the "开播" suffix.
                helper.setText(R.id.tv_live_time, TextUtils.isEmpty(item.getStartAt()) ? ""
                        : DateUtil.getFormatDate16FromString(item.getStartAt()) + "开播");
                // The button is made visible again here because a recycled holder may come from a
                // live or replay card where it was hidden.
                helper.setVisible(R.id.btn_remind, true);
                initRemindBtn((TextView) helper.getView(R.id.btn_remind), item.getRemind());
                helper.addOnClickListener(R.id.btn_remind);
                break;
        }
    }

    /**
     * 是否已设置提醒 0未提醒(默认) 1已提醒
     */
    private void initRemindBtn(TextView btnRemind, int remind) {
        // Selected state, label, text color and left drawable switch together so the button's look
        // matches the remind flag; any value other than 1 counts as not reminded.
        if (remind == 1) {
            btnRemind.setSelected(true);
            btnRemind.setText("已提醒");
            btnRemind.setTextColor(CommonUtils.getColorById(R.color.common_text_green));
            btnRemind.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_remind_sel, 0, 0, 0);
        } else {
            btnRemind.setSelected(false);
            btnRemind.setText("提醒我");
            btnRemind.setTextColor(CommonUtils.getColorById(R.color.white));
            btnRemind.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_remind_nor, 0, 0, 0);
        }
    }
}
