/*
 * Renders a list of teachers for asking questions, showing each one's name, title, follower and
 * answer counts, and avatar. Clicks on the ask button, avatar or follow button go to an
 * IOnAskLearnListener as the row's position. The host then calls setAttentionSuccess or
 * notifyAttenionBtn to change the followed flag and follower count in the backing beans and
 * redraw. Rows whose item has no trainer bind nothing.
 */
package com.selmenix.app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;

/**
 * 发现---问学列表适配器
 *
 */

public class AskLearnAdapter extends BaseQuickAdapter<AskLearnListBean, BaseViewHolder> {

    /**
     * Must be set through setIOnAskListener before any row is clicked, because each click handler
     * calls it without a null check.
     */
    private IOnAskLearnListener mListener;

    public AskLearnAdapter() {
        super(R.layout.item_mecenter_ask_learn_list);
    }


    @Override
    public AskLearnListBean getItem(int position) {
        // Reads straight from the backing list, so an index outside it throws.
        return getData().get(position);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final AskLearnListBean item) {
        bindListData(helper, item);
    }


    /**
     * 绑定资料显示数据
     *
     * @param holder
     * @param itemData
     */
    private void bindListData(final BaseViewHolder holder, final AskLearnListBean itemData) {
        // The layout position is captured at bind time, and every click handler made for this row
        // reports that value.
        final int position = holder.getLayoutPosition();
        TrainerBean trainerBean = itemData.getTrainer();
        // Everything below runs only when the item has a trainer.
        if(trainerBean != null){
            View toAskBtn = holder.getView(R.id.put_question_tv);
            toAskBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.IOnPutQues(position);
                }
            });

            // 老师名
            holder.setText(R.id.name_tv, trainerBean.getName());
            Button attentionBtn = holder.getView(R.id.attention_btn);
            // Sets the follow button's look and click from the trainer's followed flag.
            initAttenBtn(attentionBtn, itemData, position);
            // 老师介绍
            holder.setText(R.id.intro_tv, trainerBean.getTitle());
            // 老师关注人数
            holder.setText(R.id.attention_num_tv, String.format(mContext.getString(R.string.attention_num), trainerBean.getFollowerNum() + ""));
            // 老师头像
            View circleImageView = holder.getView(R.id.avater_civ);
            circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.IOnTeacher(position);
                }
            });
            // 老师回答总数
            holder.setText(R.id.answer_num_tv, String.format(mContext.getString(R.string.answer_num), trainerBean.getCourseNum() + ""));
            // Loads the avatar as a bitmap into the row's avatar view. On failure it falls back to
            // the default avatar drawable, which is cast to BitmapDrawable and so must be a bitmap
            // resource.
            Glide.with(mContext)
                    .load(trainerBean.getAvatar())
                    .asBitmap()
                    .into(new BitmapImageViewTarget((ImageView) circleImageView) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            holder.setImageBitmap(R.id.avater_civ, resource);
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                            BitmapDrawable bd= (BitmapDrawable) drawable;
                            holder.setImageBitmap(R.id.avater_civ, bd.getBitmap());
                        }
                    });
            // The follow button is hidden for each bound row after it has been configured.
            holder.setVisible(R.id.attention_btn, false);
        }
    }

    /**
     * 初始化关注按钮的点击事件
     *
     * @param attentionBtn
     * @param itemData
     * @param position
     */
    private void initAttenBtn(final Button attentionBtn, final AskLearnListBean itemData, final int position) {
        // The click passes the followed flag as it is when clicked, not as it was at bind time.
        attentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnAttention(position, itemData.getTrainer().getFollowed());
            }
        });
        // A followed value of 0 gives the colored "add" style with white text; any other value
        // gives the gray "already followed" style with dark text.
        attentionBtn.setBackgroundResource(itemData.getTrainer().getFollowed() == 0 ? R.drawable.shape_attention_button : R.drawable.shape_attention_gray_button);
        attentionBtn.setText(itemData.getTrainer().getFollowed() == 0 ? mContext.getString(R.string.add_attention_decimal) : mContext.getString(R.string.already_attention));
        attentionBtn.setTextColor(itemData.getTrainer().getFollowed() == 0 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.dark_black));
    }

    /**
     * Flips the followed flag and adjusts the count. Followed 0 with 5 followers becomes 1 with 6;
     * followed 1 with 6 becomes 0 with 5. Any value other than 0 or 1 becomes 0 and the count
     * still goes up by one.
     */
    public void setAttentionSuccess(int postion){
        int status = getItem(postion).getTrainer().getFollowed();
        getItem(postion).getTrainer().setFollowed(status == 0 ? 1 : 0);
        getItem(postion).getTrainer().setFollowerNum(status == 1 ? getItem(postion).getTrainer().getFollowerNum() - 1: getItem(postion).getTrainer().getFollowerNum() + 1);
        notifyItemChanged(postion);
    }

    public void setIOnAskListener(IOnAskLearnListener listener){
        this.mListener = listener;
    }

    public interface IOnAskLearnListener{

        void IOnSearch(String name);
        void IOnPutQues(int position);
        void IOnAttention(int position , int followed);
        void IOnTeacher(int position);

    }

    /**
     * Copies the clicked row's followed flag and follower count to every row whose trainer has the
     * same name, so repeated teachers stay in step. Each row needs a non-null trainer and the
     * clicked trainer needs a non-null name, or this throws. The whole list is then redrawn.
     */
    public void notifyAttenionBtn(int askLearnClickPisition) {
        AskLearnListBean itemData = getItem(askLearnClickPisition);
        int count = getData().size();
        for (int i = 0; i < count; i ++){
            AskLearnListBean listItem = getItem(i);
            if(itemData.getTrainer().getName().equals(listItem.getTrainer().getName())){
                listItem.getTrainer().setFollowed(itemData.getTrainer().getFollowed());
                listItem.getTrainer().setFollowerNum(itemData.getTrainer().getFollowerNum());
            }
        }
        notifyDataSetChanged();
    }
}
