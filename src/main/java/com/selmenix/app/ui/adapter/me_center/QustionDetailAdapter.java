/*
 * Drives a question detail screen. The first row is a header with the question, its audio player,
 * cost, read count and favourite toggle, and each later row is a trainer card with follow and ask
 * buttons. Clicks are not handled here but forwarded to the IOnListener set through
 * setIOnAskListener. Callers then use setAttentionSuccess or setFavorSucess to flip the cached
 * bean state and rebind that row. The header's MusicPlayLayout reports playback through the
 * MusicPlayListener methods, which always update the bean at position 0.
 */
package com.selmenix.app.ui.adapter.me_center;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmenix.app.R;
import com.selmenix.app.bean.TrainerBean;
import com.selmenix.app.bean.net.me_center.AskLearnListBean;
import com.selmenix.app.bean.net.teacher_detail.QuestionBuyBean;
import com.selmenix.app.bean.ui.me_center.MeAskQusDetailBean;
import com.selmenix.app.utils.DateUtils;
import com.selmenix.app.utils.DoubleUtils;
import com.selmenix.app.utils.ToastUtil;
import com.selmenix.app.widget.MusicPlayLayout;

import java.util.List;

public class QustionDetailAdapter extends BaseMultiItemQuickAdapter<MeAskQusDetailBean, BaseViewHolder> implements MusicPlayLayout.MusicPlayListener {

    /**
     * The header uses view type 0 and every other row uses type 1.
     */
    private static final int TYPEONE = 0x0;
    private static final int TYPETWO = 0x1;
    private FragmentManager supportFragmentManager;
    /**
     * Player view of the most recently bound header. It is null until a header has been bound, so
     * onPausePlay and clearData need that to have happened first.
     */
    private MusicPlayLayout musicPlayLayout;
    /**
     * Receives every click from both row types. It must be set through setIOnAskListener before
     * any click, because the handlers call it without a null check.
     */
    private IOnListener mListener;

    public QustionDetailAdapter(List<MeAskQusDetailBean> data, FragmentManager supportFragmentManager) {
        super(data);
        this.supportFragmentManager = supportFragmentManager;
        addItemType(TYPEONE, R.layout.item_me_ask_ques_detaile_header);
        addItemType(TYPETWO, R.layout.item_mecenter_ask_learn_list);
    }

    @Override
    public MeAskQusDetailBean getItem(int position) {
        return super.getItem(position);
    }


    @Override
    protected int getDefItemViewType(int position) {
        // Chooses the type by position alone, whatever the bean holds; a list of three beans
        // yields one header and two trainer rows.
        return position == 0 ? TYPEONE : TYPETWO;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeAskQusDetailBean item) {
        switch (helper.getItemViewType()) {
            case TYPEONE:
                bindHeaderUiData(helper, item);
                break;
            case TYPETWO:
                bindIntroData(helper, item);
                break;
        }
    }

    //绑定老师介绍数据
    private void bindIntroData(final BaseViewHolder helper, final MeAskQusDetailBean itemData) {
        final int adapterPosition = helper.getPosition();
        final TrainerBean trainerBean = itemData.getDetailBean().getTrainer();
        // Rows whose bean has no trainer get no text, listeners or image set here.
        if (trainerBean != null) {
            helper.setText(R.id.name_tv, trainerBean.getName());
            helper.setText(R.id.intro_tv, trainerBean.getTitle());
            helper.setText(R.id.answer_num_tv, String.format(mContext.getString(R.string.attention_num), (trainerBean.getFollowerNum() ) + ("粉丝")));
            helper.setText(R.id.attention_num_tv, trainerBean.getCourseNum() + ("课程"));
            helper.getView(R.id.avater_civ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.IOnTeacher(itemData);
                }
            });
            Button attentionBtn = helper.getView(R.id.attention_btn);
            attentionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the trainer id as a string together with the current follow flag,
                    // where 0 means not followed.
                    mListener.IOnAttention(trainerBean.getId() + "", trainerBean.getFollowed());
                }
            });
            // A followed value of 0 picks the highlighted add-follow style, and any other value
            // shows the grey already-followed style.
            attentionBtn.setBackgroundResource(trainerBean.getFollowed() == 0 ? R.drawable.shape_attention_button : R.drawable.shape_attention_gray_button);
            attentionBtn.setText(trainerBean.getFollowed() == 0 ? mContext.getString(R.string.add_attention_decimal) : mContext.getString(R.string.already_attention));
            attentionBtn.setTextColor(trainerBean.getFollowed() == 0 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.dark_black));
            helper.setVisible(R.id.divider_iv, false);
            helper.getView(R.id.put_question_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.IOAskHim();
                }
            });
            helper.setText(R.id.answer_tv, String.format(mContext.getString(R.string.answer_num), (trainerBean.getCourseNum()) + "问答"));

            // Loads the avatar as a bitmap. If loading fails, the default avatar drawable is cast
            // to BitmapDrawable and its bitmap is shown instead.
            Glide.with(mContext).load(trainerBean.getAvatar()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    helper.setImageBitmap(R.id.avater_civ, resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.ssdk_recomm_def_avatar);
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    helper.setImageBitmap(R.id.avater_civ, bd.getBitmap());
                }

            });

        }
    }

    //关注成功
    public void setAttentionSuccess(int postion) {
        // Toggles the trainer's follow flag and moves the follower count with it, then rebinds the
        // row. Flag 0 with 10 followers becomes flag 1 with 11, and flag 1 with 11 becomes flag 0
        // with 10.
        int isAttention = getItem(postion).getDetailBean().getTrainer().getFollowed();// 是否关注 0：否 1：是
        getItem(postion).getDetailBean().getTrainer().setFollowed(isAttention == 0 ? 1 : 0);
        int num = getItem(postion).getDetailBean().getTrainer().getFollowerNum();
        getItem(postion).getDetailBean().getTrainer().setFollowerNum(isAttention == 0 ? num + 1 : num - 1);
        notifyItemChanged(postion);
    }

    private void bindHeaderUiData(BaseViewHolder helper, final MeAskQusDetailBean itemData) {
        final int position = helper.getPosition();
        // Stores this header's player so that onPausePlay and clearData act on it. Registers the
        // adapter as its listener so playback events update item 0.
        musicPlayLayout = (MusicPlayLayout) helper.getView(R.id.mpl_item_ques_detail);
        musicPlayLayout.setItemData(itemData.getDetailBean(), supportFragmentManager, position);
        musicPlayLayout.setmListener(this);

        helper.setText(R.id.user_name_tv, itemData.getDetailBean().getUser().getNick());
        helper.setText(R.id.user_content_tv, itemData.getDetailBean().getContent() + "");
        // Converts coin to a double through its string form and divides by 10 before formatting,
        // so a stored coin of 25 becomes 2.5 for the money_unit string.
        String coinStr = DoubleUtils.formatDecimal((Double.parseDouble(itemData.getDetailBean().getCoin() + "") / 10.0));
        helper.setText(R.id.coast_money_tv, String.format(mContext.getString(R.string.money_unit), coinStr + ""));

        String userAvater = itemData.getDetailBean().getUser().getAvatar();
        String teacherAvater = itemData.getDetailBean().getTrainer().getAvatar();

        if (!TextUtils.isEmpty(userAvater)) {
            final ImageView imageView = (ImageView) helper.getView(R.id.user_avater_iv);
            // Requests the user avatar at 100 by 100 and puts the bitmap straight into the
            // ImageView.
            Glide.with(mContext).load(userAvater).asBitmap().into(new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    int imageWidth = bitmap.getWidth();
                    int imageHeight = bitmap.getHeight();
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
        if (!TextUtils.isEmpty(teacherAvater)) {
            Glide.with(mContext).load(teacherAvater).into((ImageView) helper.getView(R.id.teacher_avater_iv));
        }
        String hourStr = DateUtils.getBeforeDay(itemData.getDetailBean().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.favor_tv, hourStr);
        helper.setText(R.id.answer_hour_tv, String.format(mContext.getString(R.string.heard_num), (itemData.getDetailBean().getReadNum() ) + ""));
        helper.setText(R.id.time_tv,  itemData.getDetailBean().getFavorNum() + "");
        final CheckBox favorCb = ((CheckBox) helper.getView(R.id.favor_cb));
        // Only favored == 1 counts as favourited, and the checkbox state then chooses the
        // background image.
        favorCb.setChecked(itemData.getDetailBean().getFavored() == 1);
        helper.setBackgroundRes(R.id.favor_cb, favorCb.isChecked() ? R.drawable.favor_light : R.drawable.favor_gray);
        helper.getView(R.id.favor_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the checkbox state at click time, 1 for checked and 0 otherwise. The row
                // position goes with it so setFavorSucess can later update the same row.
                boolean isFavor = favorCb.isChecked();
                mListener.IOnFavor(itemData.getDetailBean().getId(), isFavor?1:0, position);
            }
        });
    }

    //收藏成功
    public void setFavorSucess(int askLearnItemPosition) {

        AskLearnListBean itemData = getItem(askLearnItemPosition).getDetailBean();
        int favored = itemData.getFavored();//是否收藏
        int favorNum = getItem(askLearnItemPosition).getDetailBean().getFavorNum();
        // With favored 0, the count rises by one and the flag becomes 1. With favored 1, 4
        // favourites fall to 3 and the flag becomes 0.
        int num = (favored == 0 ? favorNum + 1 : favorNum - 1);
        getItem(askLearnItemPosition).getDetailBean().setFavorNum(num);
        getItem(askLearnItemPosition).getDetailBean().setFavored(favored == 1 ? 0 : 1);
        notifyItemChanged(askLearnItemPosition);
    }

    public void setIOnAskListener(IOnListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void upData(int poi) {
        // Each call advances the header bean's progress by one and rebinds the header. poi is
        // ignored, so only item 0 ever changes.
        getItem(0).getDetailBean().setProgress(getItem(0).getDetailBean().getProgress() + 1);
        notifyItemChanged(0);
    }

    @Override
    public void upState(QuestionBuyBean bean, int costCoin, int poi) {
        // Copies the bought resource's duration, size and URL into the header bean, marks it paid,
        // rebinds the header and shows a success toast. costCoin and poi are not used.
        getItem(0).getDetailBean().getResource().setDuration(bean.getResult().getDuration());
        getItem(0).getDetailBean().getResource().setSize(bean.getResult().getSize());
        getItem(0).getDetailBean().getResource().setUrl(bean.getResult().getUrl());
        getItem(0).getDetailBean().setPaid(1);
        notifyItemChanged(0);
        ToastUtil.show(mContext, mContext.getResources().getString(R.string.question_buy_success));
    }

    /**
     * Does nothing, so a pause reported by the player changes no bean state.
     */
    @Override
    public void pausePlay(int layoutPosition) {

    }

    public void onPausePlay() {
        musicPlayLayout.pausePlay();
    }

    @Override
    public void finish(int poi) {
        // Resets progress to 0 once it has reached duration - 1; with duration 60, any progress of
        // 59 or more resets. A finish reported earlier keeps its progress.
        if (getItem(0).getDetailBean().getProgress() >= getItem(0).getDetailBean().getResource().getDuration() - 1) {
            getItem(0).getDetailBean().setProgress(0);
        }
        notifyItemChanged(0);
    }


    //清楚数据
    public void clearData() {
        musicPlayLayout.clearData();
    }


    /**
     * Callbacks that hand user actions to the adapter's owner. They cover the follow toggle with
     * trainer id and current flag, the favourite toggle with question id, flag and position, the
     * ask button, and a tap on a trainer avatar.
     */
    public interface IOnListener {
        void IOnAttention(String trainer, int isAttention);

        void IOnFavor(String id, int isFavor, int position);

        void IOAskHim();

        void IOnTeacher(MeAskQusDetailBean itemData);
    }
}
