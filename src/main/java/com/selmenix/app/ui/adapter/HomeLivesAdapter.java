/*
 * Binds live-session cards for the home screen. It first fills the title, location and trainer
 * name and loads the cover and trainer avatar with Glide. The remind button's selected flag,
 * label, text color and left icon then follow whether the remind value is 1. Last, the state value
 * decides whether the time row or the join view is visible, what the badge says and how it is
 * drawn, and what the time and person texts show. Views a state does not touch keep what an
 * earlier binding of a recycled holder gave them.
 */
package com.selmenix.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.LiveBean;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.DateUtil;

public class HomeLivesAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    private Context mContext;

    public HomeLivesAdapter(Context context) {
        super(R.layout.item_interact);
        mContext = context;
    }

    @Override
    public LiveBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveBean item) {

        // The trainer is read unconditionally here and again for the avatar, so every item must
        // carry one.
        helper.setText(R.id.teacherName, item.getTrainer().getName());
        helper.setText(R.id.live_title_tv, item.getTitle());
        helper.setText(R.id.tv_interact_location, item.getLocality());
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_interact_bg));
        Glide.with(mContext).load(item.getTrainer().getAvatar()).into((ImageView) helper.getView(R.id.iv_interact_teacherIcon));
        int state = item.getState();
        RelativeLayout mRl_interact_state = helper.getView(R.id.rl_interact_state);
        TextView tv_interact_joinnum = helper.getView(R.id.tv_interact_onlive);
        TextView mTvInteractTime = helper.getView(R.id.tv_interact_time);
        TextView tv_interact_person = helper.getView(R.id.tv_interact_person);
        TextView mTvShpeState = helper.getView(R.id.tv_shpe_state);
        // tv_interact_joinnum points at tv_interact_onlive, while tv_interact_person is the view
        // that gets the join count.
        TextView btnRemind = helper.getView(R.id.btn_remind);


        //是否已设置提醒 0未提醒(默认) 1已提醒
        if (item.getRemind() == 1) {
            btnRemind.setSelected(true);
            btnRemind.setText("已提醒");
            btnRemind.setTextColor(CommonUtils.getColorById(R.color.common_text_green));
            // Only the left drawable is set; the zero ids leave the top, right and bottom empty.
            btnRemind.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_remind_sel, 0, 0, 0);


        } else {
            btnRemind.setSelected(false);
            btnRemind.setText("提醒我");
            btnRemind.setTextColor(CommonUtils.getColorById(R.color.white));
            btnRemind.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_remind_nor, 0, 0, 0);
        }

        switch (state) {
            //直播状态 1：预告（默认） 2：在线 3：回放
            case 1: //1预告
                //显示预计开始时间
                mRl_interact_state.setVisibility(View.VISIBLE);
                tv_interact_joinnum.setVisibility(View.GONE);
                mTvInteractTime.setText(DateUtil.getFormatDate2FromString(item.getStartAt()));

                // The remind button is hidden in every state that is handled, whatever the remind
                // styling above set.
                helper.setVisible(R.id.btn_remind, false);
                helper.setVisible(R.id.tv_interact_person, false);
                // Registers btn_remind as a child click target, so its clicks go to the adapter's
                // item-child click listener rather than the row's.
                helper.addOnClickListener(R.id.btn_remind);
                //预告图标
                mTvShpeState.setText("预告");
                mTvShpeState.setBackgroundResource(R.drawable.shape_prevue);

                break;
            case 2: //2在线

                //当前正在直播着， 将数据修为live_title_tv 直播中
                tv_interact_joinnum.setVisibility(View.VISIBLE);
                mRl_interact_state.setVisibility(View.GONE);
                // The join count gets "人" appended, so 120 shows as "120人".
                tv_interact_person.setText(item.getJoinNum() + "人");

                helper.setVisible(R.id.btn_remind, false);
                helper.setVisible(R.id.tv_interact_person, true);
                // This overwrites the session title set at the top of convert, so a live card
                // shows the fixed label instead of its title.
                helper.setText(R.id.live_title_tv, "直播中");
                break;
            case 3: //3回放
                mRl_interact_state.setVisibility(View.VISIBLE);
                tv_interact_joinnum.setVisibility(View.GONE);
                mTvShpeState.setText("回放");
                helper.setVisible(R.id.btn_remind, false);
                mTvShpeState.setBackgroundResource(R.drawable.shape_prevue_circle_gray);
                // Replay reuses the time view for the visit count, so 35 shows as "35次观看".
                mTvInteractTime.setText(item.getVisitNum()+ "次观看");

                helper.setVisible(R.id.tv_interact_person, false);
            // Case 3 runs on into default, which only breaks, so the result is the same as an
            // explicit break. Any other state value changes nothing in the status area.
            default:
                break;
        }

    }

}
