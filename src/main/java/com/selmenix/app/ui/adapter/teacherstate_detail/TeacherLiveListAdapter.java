/*
 * Binds each TeacherLiveListBean into a live-session row with a title, a state badge with a remind
 * button, and a cover loaded as a bitmap that falls back to a fixed drawable on failure. Taps on
 * the row and on the remind button are passed to the IOnClickListener given through
 * setIOnClickListener. Both click handlers call that listener directly, so it has to be set before
 * any row can be clicked. The badge and the remind button are set up only when the item has a
 * non-empty start time.
 */
package com.selmenix.app.ui.adapter.teacherstate_detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.TeacherLiveListBean;
import com.selmenix.app.utils.CommonUtils;
import com.selmenix.app.utils.DateUtil;
import com.selmenix.app.utils.DateUtils;

public class TeacherLiveListAdapter extends BaseQuickAdapter<TeacherLiveListBean, BaseViewHolder> {
    private IOnClickListener mListener;

    public TeacherLiveListAdapter() {
        super(R.layout.item_teacherstate_live);
    }

    @Override
    public TeacherLiveListBean getItem(int i) {
        return super.getItem(i);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeacherLiveListBean item) {
        // A null item leaves the recycled row exactly as it was, including its old click listener.
        if (null == item)
            return;

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time, not bind time, so the position follows
                // the row if it has moved since binding.
                mListener.IOnKnowMoreClickListener(helper.getLayoutPosition());
            }
        });

        //初始化标题文字
        helper.setText(R.id.title_tv, item.getTitle());
        //初始化直播状态
        initState(helper, item);
        //头部大图
        Glide.with(mContext).load(item.getImg()).asBitmap().into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.cover_iv)) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The loaded bitmap is written into cover_iv through the holder instead of through
                // the target's default handling.
                helper.setImageBitmap(R.id.cover_iv, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // After the default failure handling runs, wether_bg replaces whatever error
                // drawable was shown.
                helper.setImageResource(R.id.cover_iv, R.drawable.wether_bg);
            }
        });
    }


    /**
     * When getStartAt is empty, nothing here runs. The row then keeps the badge text, remind
     * visibility and remind handler from whatever item was last bound to it.
     */
    private void initState(final BaseViewHolder helper, final TeacherLiveListBean item) {
        TextView btnRemind = helper.getView(R.id.remind_tv);
        if (!TextUtils.isEmpty(item.getStartAt())) {
            // The current time is formatted with the same pattern as startAt, so the helper gets
            // two strings in one format. Only state 1 displays the result.
            String hourStr = DateUtils.getComparFormatDay(item.getStartAt(), DateUtil.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // State 1 shows a countdown on a green badge with the remind button visible. State 2
            // is live on an orange badge, and state 3 is replay on a grey badge, both with the
            // remind button hidden. Any other value leaves the badge and remind visibility
            // unchanged.
            switch (item.getState()) {
                case 3:
                    //显示观看回放
                    helper.setText(R.id.status_tv, "回放");
                    //隐藏提醒
                    helper.setVisible(R.id.remind_tv, false);
                    helper.setBackgroundRes(R.id.status_tv, R.drawable.shape_grey_circle);
                    break;
                case 1:
                    //正在预告，显示提醒
                    helper.setText(R.id.status_tv, "距离开始:  " + hourStr);
                    helper.setVisible(R.id.remind_tv, true);
                    helper.setBackgroundRes(R.id.status_tv, R.drawable.shape_green_circle);
                    break;
                case 2:
                    helper.setText(R.id.status_tv, "直播中");
                    //隐藏提醒
                    helper.setVisible(R.id.remind_tv, false);
                    //直播中样式
                    helper.setBackgroundRes(R.id.status_tv, R.drawable.shape_orange_circle);
                    break;

            }
            //显示是否已提醒我
            if (item.getRemind() == 1) {
                //已提醒，置为已提醒状态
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
            btnRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current remind value is passed on, and this tap does not change the
                    // button itself. Its look changes only when the row is rebound with a new
                    // remind value.
                    mListener.IOnRemind(helper.getLayoutPosition(), item.getId(), item.getRemind());
                }
            });
        }
    }


    public void setIOnClickListener(IOnClickListener iOnClickListener) {
        mListener = iOnClickListener;
    }

    /**
     * Of these four callbacks, this adapter calls IOnKnowMoreClickListener on a row tap and
     * IOnRemind on a remind tap.
     */
    public interface IOnClickListener {
        void IOnKnowMoreClickListener(int position);

        void IOnShareClickListener(String url);

        void IOnLikeListener(int id, int position);

        void IOnRemind(int position, int id, int remind);
    }
}
