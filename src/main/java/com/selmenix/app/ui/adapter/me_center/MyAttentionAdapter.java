/*
 * Shows the trainers the user follows in the item_my_attention_list row, each with name, title,
 * course and follower counts, avatar and a follow toggle. Pages arrive as a ResultBean: setData
 * replaces the list and add appends to it, and both keep the result's marker for asking for the
 * next page. Avatar taps and follow taps go to the IOnAskLearnListener given to setIOnAskListener.
 * Once the caller's request succeeds, setAttentionSuccess flips the item's favored flag and
 * removeData drops a row, and each of them redraws only the rows affected.
 */
package com.selmenix.app.ui.adapter.me_center;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.net.me_center.MyAttentionBean;

public class MyAttentionAdapter extends BaseQuickAdapter<MyAttentionBean.ResultBean.ListBean, BaseViewHolder> {
    private IOnAskLearnListener mListener;
    /**
     * Paging cursor from the last page result, left unchanged when a null result arrives.
     */
    private String marker;

    public MyAttentionAdapter(Context mContext) {
        super(R.layout.item_my_attention_list);
        // Stores the given context in the inherited field so convert can load resources and
        // images.
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MyAttentionBean.ResultBean.ListBean itemData) {

        holder.getView(R.id.avater_civ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.IOnTrainer(itemData);
            }
        });
        holder.setText(R.id.name_tv, itemData.getName());
        // The position is captured at bind time; removeData rebinds the rows after a removal so
        // these captured values stay in step.
        initAttenBtn((CheckBox) holder.getView(R.id.attention_btn), itemData, holder.getPosition());
        holder.setText(R.id.intro_tv, itemData.getTitle());
        holder.setText(R.id.answer_num_tv, itemData.getCourseNum() + "课程");
        holder.setText(R.id.attention_num_tv, itemData.getFollowerNum() + "关注");

        Glide.with(mContext)
                .load(itemData.getAvatar())
                .asBitmap()
                .into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.avater_civ)) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.setImageBitmap(R.id.avater_civ,resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On a failed load the default avatar is shown, and the cast requires that
                        // drawable to be a bitmap.
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                        BitmapDrawable bd = (BitmapDrawable) drawable;
                        holder.setImageBitmap(R.id.avater_civ,bd.getBitmap());
                    }
                });
    }

    public void setData(MyAttentionBean.ResultBean mDatas) {
        if (mDatas != null) {
            // The marker is updated even when the list is null, and notifyDataSetChanged runs in
            // every case.
            this.marker = mDatas.getMarker();
        }
        if (mDatas != null && mDatas.getList() != null) {
            setNewData(mDatas.getList());
        }
        notifyDataSetChanged();
    }

    public void add(MyAttentionBean.ResultBean mDatas) {
        if (mDatas != null) {
            this.marker = mDatas.getMarker();
        }
        if (mDatas != null && mDatas.getList() != null) {
            addData(mDatas.getList());
        }
        notifyDataSetChanged();
    }

    public String getMarker() {
        return this.marker;
    }


    public void setAttentionSuccess(int postion) {
        // Toggles the flag rather than setting it, so it must be called once per successful
        // request; the row then rebinds and initAttenBtn redraws the button.
        getItem(postion).setFavored(!getItem(postion).isFavored());
        notifyItemChanged(postion);
    }

    public void addItemData(MyAttentionBean.ResultBean.ListBean item) {
        addData(item);
        notifyDataSetChanged();
    }

    private void initAttenBtn(CheckBox attentionBtn, final MyAttentionBean.ResultBean.ListBean itemData, final int position) {
        attentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the state before the tap: 1 when the trainer is already followed, 0 when
                // not.
                mListener.IOnAttention(position, itemData.isFavored()?1:0);
            }
        });
        // Followed trainers get the orange background with dark text, and others the white
        // background with white text.
        attentionBtn.setBackgroundResource(itemData.isFavored() ? R.drawable.follow_orange_teacher : R.drawable.follow_white_teacher);
        attentionBtn.setTextColor(itemData.isFavored() ? mContext.getResources().getColor(R.color.dark_black) : mContext.getResources().getColor(R.color.white));
    }


    public void setIOnAskListener(IOnAskLearnListener askLearnListener) {
        this.mListener = askLearnListener;
    }

    public void removeData(int mReplyItemPosition) {
        getData().remove(mReplyItemPosition);
        this.notifyItemRemoved(mReplyItemPosition);
        // Rows after the removed one shift up, so they are rebound to refresh their captured
        // positions; for example, removing position 2 of 5 leaves 4 items and rebinds positions 2
        // and 3. Removing the last row needs no rebind.
        if(mReplyItemPosition != getData().size()) {
            this.notifyItemRangeChanged(mReplyItemPosition,getData().size()-mReplyItemPosition);
        }
    }

    public interface IOnAskLearnListener {
        void IOnSearch(String keyword);

        void IOnAttention(int postion, int state);

        void IOnTrainer(MyAttentionBean.ResultBean.ListBean listBean);
    }
}
